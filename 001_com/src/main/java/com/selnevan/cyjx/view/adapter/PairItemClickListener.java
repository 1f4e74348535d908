package com.selnevan.cyjx.view.adapter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.ArticleSlots;
import com.selnevan.cyjx.view.DetailActivity;

/**
 * Opens the detail for one slot of a two-article row.
 */
final class PairItemClickListener implements View.OnClickListener {
  final TwoItemAdapter owner;
  final ArticleSlots row;
  final int index;

  PairItemClickListener(TwoItemAdapter paramTwoItemAdapter, ArticleSlots paramArticleSlots,
      int paramInt) {
    this.owner = paramTwoItemAdapter;
    this.row = paramArticleSlots;
    this.index = paramInt;
  }

  @Override
  public final void onClick(View paramView) {
    Intent localIntent = new Intent(this.owner.context, DetailActivity.class);
    localIntent.addFlags(268435456);
    // The slot is read at click time from the row object.
    localIntent.putExtra("articalId", "" + this.row.slots[index].articleId);
    this.owner.context.startActivity(localIntent);
  }
}
