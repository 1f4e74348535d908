/*
 * Click listener that finishes the owning DetailActivity when the attached view is tapped.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class DetailFinishClickListener implements View.OnClickListener {
  final DetailActivity activity;

  DetailFinishClickListener(DetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
