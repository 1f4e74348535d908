/*
 * Click listener that opens DetailActivity for the one article it was built with.
 */
package com.selnevan.cyjx.view.adapter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.view.DetailActivity;

final class ArticleClickListener implements View.OnClickListener
{
  final ArticleAdapter owner;
  final Article article;

  ArticleClickListener(ArticleAdapter owner, Article article)
  {
    this.owner = owner;
    this.article = article;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.owner.context, DetailActivity.class);
    // owner.context may be a non-Activity context, and starting an activity from one requires
    // FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The id is sent as a String, so 42 becomes "42".
    intent.putExtra("articalId", "" + this.article.articleId);
    this.owner.context.startActivity(intent);
  }
}
