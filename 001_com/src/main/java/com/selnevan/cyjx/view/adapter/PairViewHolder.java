/*
 * Holds two parallel sets of container, image and title views for an item_showroom_pair row. Index
 * 0 is the first slot and index 1 the second, matching ArticleSlots.slots, so TwoItemAdapter binds
 * both in one loop.
 */
package com.selnevan.cyjx.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.view.widget.RatioImageView;

final class PairViewHolder
{
  View[] containers;
  RatioImageView[] images;
  TextView[] titles;
  final TwoItemAdapter owner;

  public PairViewHolder(TwoItemAdapter owner, View view)
  {
    this.owner = owner;

    // The size of 2 matches the adapter's loop bound.
    this.containers = new View[2];
    this.images = new RatioImageView[2];
    this.titles = new TextView[2];

    this.containers[0] = view.findViewById(R.id.ll_slot_1_container);
    this.containers[1] = view.findViewById(R.id.ll_slot_2_container);

    this.images[0] = ((RatioImageView)view.findViewById(R.id.iv_slot_1_image));
    this.images[1] = ((RatioImageView)view.findViewById(R.id.iv_slot_2_image));

    this.titles[0] = ((TextView)view.findViewById(R.id.tv_slot_1_title));
    this.titles[1] = ((TextView)view.findViewById(R.id.tv_slot_2_title));
  }
}
