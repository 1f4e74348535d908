/*
 * Update listener for the percent animator: each frame formats the animated float to one decimal
 * with a percent sign, so 37.46 shows as 37.5%.
 */
package com.selnevan.cyjx.view.progress;

import android.animation.ValueAnimator;

final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
  final DownloadProgressHelper owner;

  ProgressAnimationListener(DownloadProgressHelper owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation)
  {
    this.owner.percentText.setText(this.owner.percentFormat.format(Double.parseDouble(animation.getAnimatedValue().toString())) + "%");
  }
}
