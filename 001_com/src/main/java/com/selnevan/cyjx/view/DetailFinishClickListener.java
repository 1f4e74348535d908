package com.selnevan.cyjx.view;

import android.view.View;

/**
 * Closes the detail activity on click.
 */
final class DetailFinishClickListener implements View.OnClickListener {
  final DetailActivity activity;

  DetailFinishClickListener(DetailActivity paramDetailActivity) {
    this.activity = paramDetailActivity;
  }

  @Override
  public final void onClick(View paramView) {
    this.activity.finish();
  }
}
