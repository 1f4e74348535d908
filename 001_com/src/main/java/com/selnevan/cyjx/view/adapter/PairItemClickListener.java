/*
 * Click listener for one half of an ArticleSlots row. index picks slot 0 or 1, and a tap opens
 * DetailActivity for that slot's article with a new-task flag.
 */
package com.selnevan.cyjx.view.adapter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.ArticleSlots;
import com.selnevan.cyjx.view.DetailActivity;

final class PairItemClickListener implements View.OnClickListener {
  final TwoItemAdapter owner;
  final ArticleSlots row;
  final int index;

  PairItemClickListener(TwoItemAdapter owner, ArticleSlots row,
      int index) {
    this.owner = owner;
    this.row = row;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.owner.context, DetailActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The slot is read when tapped; TwoItemAdapter only attaches this listener to non-null slots.
    intent.putExtra("articalId", "" + this.row.slots[index].articleId);
    this.owner.context.startActivity(intent);
  }
}
