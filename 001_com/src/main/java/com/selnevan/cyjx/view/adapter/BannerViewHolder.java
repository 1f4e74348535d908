/*
 * Holds the four views of one item_lesson_card row, found once at inflation: the ratio image, the
 * title, the summary, and the footer layout. BannerAdapter gives the footer its own click
 * listener, and recycled rows rebind without new lookups.
 */
package com.selnevan.cyjx.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.view.widget.RatioImageView;

final class BannerViewHolder
{
  RatioImageView image;
  TextView summary;
  RelativeLayout footer;
  TextView title;
  final BannerAdapter owner;

  public BannerViewHolder(BannerAdapter owner, View view)
  {
    this.owner = owner;

    this.image = ((RatioImageView)view.findViewById(R.id.iv_item_banner_image));
    this.summary = ((TextView)view.findViewById(R.id.tv_item_banner_summary));
    this.footer = ((RelativeLayout)view.findViewById(R.id.rl_item_banner_footer));
    this.title = ((TextView)view.findViewById(R.id.tv_item_banner_title));
  }
}
