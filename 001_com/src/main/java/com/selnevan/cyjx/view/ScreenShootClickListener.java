/*
 * Click listener for one screenshot that opens ScreenShootActivity. It passes its position under
 * "position" and the activity's screenshot address list under "url".
 */
package com.selnevan.cyjx.view;

import android.content.Intent;
import android.view.View;

public final class ScreenShootClickListener implements View.OnClickListener {
  final AppDetailActivity activity;
  int position;

  public ScreenShootClickListener(AppDetailActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.activity, ScreenShootActivity.class);
    intent.putExtra("position", this.position);
    // screenshotUrls is read when tapped, not when the listener is built.
    intent.putStringArrayListExtra("url", this.activity.screenshotUrls);
    this.activity.startActivity(intent);
  }

}
