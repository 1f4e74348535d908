package com.selnevan.cyjx.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.view.widget.RatioImageView;

/**
 * Looks up the banner's views once per inflated item.
 */
final class BannerViewHolder
{
  RatioImageView image;
  TextView summary;
  RelativeLayout footer;
  TextView title;
  final BannerAdapter owner;

  public BannerViewHolder(BannerAdapter paramBannerAdapter, View paramView)
  {
    this.owner = paramBannerAdapter;

    this.image = ((RatioImageView)paramView.findViewById(R.id.iv_item_banner_image));
    this.summary = ((TextView)paramView.findViewById(R.id.tv_item_banner_summary));
    this.footer = ((RelativeLayout)paramView.findViewById(R.id.rl_item_banner_footer));
    this.title = ((TextView)paramView.findViewById(R.id.tv_item_banner_title));
  }
}
