package com.selnevan.cyjx.view.adapter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.view.DetailActivity;

/**
 * Opens DetailActivity for the clicked article.
 */
final class ArticleClickListener implements View.OnClickListener
{
  final ArticleAdapter owner;
  final Article article;

  ArticleClickListener(ArticleAdapter paramArticleAdapter, Article paramArticle)
  {
    this.owner = paramArticleAdapter;
    this.article = paramArticle;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner.context, DetailActivity.class);
    localIntent.addFlags(268435456);
    // The id is sent as a String under "articalId"; the key and the type must match what
    // DetailActivity reads.
    localIntent.putExtra("articalId", "" + this.article.articleId);
    this.owner.context.startActivity(localIntent);
  }
}
