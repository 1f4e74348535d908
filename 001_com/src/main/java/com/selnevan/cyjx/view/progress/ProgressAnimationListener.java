package com.selnevan.cyjx.view.progress;

import android.animation.ValueAnimator;

/**
 * Writes each animated percent into the label.
 */
final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
  final DownloadProgressHelper owner;

  ProgressAnimationListener(DownloadProgressHelper paramDownloadProgressHelper)
  {
    this.owner = paramDownloadProgressHelper;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // The value is formatted through its string form, keeping one decimal place.
    this.owner.percentText.setText(this.owner.percentFormat.format(Double.parseDouble(paramValueAnimator.getAnimatedValue().toString())) + "%");
  }
}
