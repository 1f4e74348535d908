package com.selnevan.cyjx.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screenshot viewer at the clicked index.
 */
public final class ScreenShootClickListener implements View.OnClickListener {
  final AppDetailActivity activity;
  int position;

  public ScreenShootClickListener(AppDetailActivity paramAppDetailActivity, int paramInt) {
    this.activity = paramAppDetailActivity;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView) {
    Intent localIntent = new Intent(this.activity, ScreenShootActivity.class);
    localIntent.putExtra("position", this.position);
    // The list is read at click time, so later changes to screenshotUrls are passed on.
    localIntent.putStringArrayListExtra("url", this.activity.screenshotUrls);
    this.activity.startActivity(localIntent);
  }

}
