/*
 * Drives a ProgressBar with a percent label that slides along it. setMaxProgress sets the bar's
 * max, which updateProgress uses to turn from and to into percentages. updateProgress then either
 * jumps there or runs three 300 ms animations together: the bar value, the label text and the
 * label position. The label offset is trackWidth times the percentage over 100, and
 * PreDrawWidthListener fills in trackWidth before drawing.
 */
package com.selnevan.cyjx.view.progress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class DownloadProgressHelper {
  private View rootView;
  ProgressBar progressBar;
  TextView percentText;
  /**
   * The number of pixels the label can travel; it is 0 until PreDrawWidthListener sets it, so
   * offsets computed before then are 0.
   */
  int trackWidth;
  private boolean visible = false;
  /**
   * One decimal place, so 20 prints as 20.0.
   */
  DecimalFormat percentFormat = new DecimalFormat("0.0");
  Context context;

  public DownloadProgressHelper(Context context, View rootView,
      ProgressBar progressBar, TextView percentText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.context = context;
    // The label starts hidden because visible starts false.
    setTextVisible(this.visible);
    this.progressBar.getViewTreeObserver().addOnPreDrawListener(new PreDrawWidthListener(this));
  }

  public final void setMaxProgress(int max) {
    if (this.progressBar != null) {
      this.progressBar.setMax(max);
    }
  }

  /**
   * Returns 0 when there is no bar.
   */
  public final int getProgress() {
    int i = 0;
    if (this.progressBar != null) {
      i = this.progressBar.getProgress();
    }
    return i;
  }

  public final void setTextVisible(boolean visible) {
    if (this.percentText != null) {
      if (visible) {
        this.percentText.setVisibility(View.VISIBLE);
      } else {
        this.percentText.setVisibility(View.GONE);
      }
      this.visible = visible;
    }
  }

  /**
   * {@code from} is the start value and {@code to} the target, both in the bar's max units.
   */
  public final synchronized void updateProgress(int from, int to, boolean animate) {
    // A target of 0 resets everything at once, ignoring animate: max and progress go to 0, and the
    // label reads 0.0% at the start of the track.
    if (to == 0) {
      this.progressBar.setMax(0);
      this.progressBar.setProgress(0);
      this.percentText.setText("0.0%");
      this.percentText.setX(calcTextOffset(0.0F));
    } else {
      float toPercent = 0.0F;
      float fromPercent = 0.0F;
      int i = 0;
      if (this.progressBar != null) {
        i = this.progressBar.getMax();
      }
      // With max 5120, from 1024 and to 2560, these give 20.0 and 50.0 percent.
      fromPercent = from * 100.0F / i;
      toPercent = to * 100.0F / i;
      if (animate) {
        ValueAnimator percentAnimator = ValueAnimator.ofFloat(new float[] { fromPercent, toPercent });
        percentAnimator.setDuration(300L);
        // This animator only drives the label text, through ProgressAnimationListener.
        percentAnimator.addUpdateListener(new ProgressAnimationListener(this));

        // Animates the bar's progress property between the raw from and to values.
        ObjectAnimator barAnimator = ObjectAnimator.ofInt(
                progressBar, "progress", new int[]{from, to});
        barAnimator.setDuration(300L);
        barAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator labelAnimator = ObjectAnimator.ofFloat(
                percentText, "translationX",
                new float[] { calcTextOffset(fromPercent),
                        calcTextOffset(toPercent) });
        labelAnimator.setDuration(300L);
        labelAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(percentAnimator).with(barAnimator)
                .with(labelAnimator);
        animatorSet.start();
      } else {
        this.progressBar.setProgress(to);
        this.percentText.setText(this.percentFormat.format(toPercent) + "%");
        // Same offset as calcTextOffset, so trackWidth 600 at 50% puts the label at x 300.
        this.percentText.setX(this.trackWidth * toPercent / 100.0F);
      }
    }
  }

  private float calcTextOffset(float percent) {
    return this.trackWidth * percent / 100.0F;
  }
}
