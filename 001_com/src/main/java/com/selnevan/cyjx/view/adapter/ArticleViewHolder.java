package com.selnevan.cyjx.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevan.cyjx.R;

/**
 * Looks up the row's views once per inflated row.
 */
final class ArticleViewHolder
{
  ImageView cover;
  TextView title;
  TextView summary;
  final ArticleAdapter owner;

  public ArticleViewHolder(ArticleAdapter paramArticleAdapter, View paramView)
  {
    this.owner = paramArticleAdapter;

    this.cover = ((ImageView)paramView.findViewById(R.id.iv_cover));
    this.title = ((TextView)paramView.findViewById(R.id.tv_title));
    this.summary = ((TextView)paramView.findViewById(R.id.tv_summary));
  }
}
