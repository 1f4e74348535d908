/*
 * Holds the cover, title and summary views of one item_info_article row. They are looked up once
 * at inflation so ArticleAdapter can rebind a recycled row without searching the view tree again.
 */
package com.selnevan.cyjx.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevan.cyjx.R;

final class ArticleViewHolder
{
  ImageView cover;
  TextView title;
  TextView summary;
  final ArticleAdapter owner;

  public ArticleViewHolder(ArticleAdapter owner, View view)
  {
    this.owner = owner;

    this.cover = ((ImageView)view.findViewById(R.id.iv_cover));
    this.title = ((TextView)view.findViewById(R.id.tv_title));
    this.summary = ((TextView)view.findViewById(R.id.tv_summary));
  }
}
