package com.selnevan.cyjx.view.adapter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.view.DetailActivity;

/**
 * Opens DetailActivity for the banner's article.
 */
final class BannerItemClickListener
  implements View.OnClickListener
{
  final BannerAdapter owner;
  final Article article;

  BannerItemClickListener(BannerAdapter paramBannerAdapter, Article paramArticle)
  {
    this.owner = paramBannerAdapter;
    this.article = paramArticle;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner.context, DetailActivity.class);
    localIntent.addFlags(268435456);
    // The id is sent as a String under "articalId".
    localIntent.putExtra("articalId", "" + this.article.articleId);
    this.owner.context.startActivity(localIntent);
  }
}
