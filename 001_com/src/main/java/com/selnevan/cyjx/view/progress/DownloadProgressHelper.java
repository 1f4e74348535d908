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

/**
 * Drives a ProgressBar and a percent label that moves along the track.
 */
public final class DownloadProgressHelper {
  private View rootView;
  ProgressBar progressBar;
  TextView percentText;
  int trackWidth;
  private boolean visible = false;
  /**
   * Percent text has one decimal place: 37.46 shows as "37.5".
   */
  DecimalFormat percentFormat = new DecimalFormat("0.0");
  Context context;

  public DownloadProgressHelper(Context paramContext, View paramView,
      ProgressBar paramProgressBar, TextView paramTextView) {
    this.rootView = paramView;
    this.progressBar = paramProgressBar;
    this.percentText = paramTextView;
    this.context = paramContext;
    // Applies the initial hidden state: GONE, since visible starts false.
    setTextVisible(this.visible);
    // trackWidth stays 0 until the first pre-draw, so earlier offsets are 0.
    this.progressBar.getViewTreeObserver().addOnPreDrawListener(new PreDrawWidthListener(this));
  }

  public final void setMaxProgress(int paramInt) {
    if (this.progressBar != null) {
      this.progressBar.setMax(paramInt);
    }
  }

  public final int getProgress() {
    int i = 0;
    if (this.progressBar != null) {
      i = this.progressBar.getProgress();
    }
    return i;
  }

  /**
   * If there is no label, the call does nothing and visible is unchanged.
   */
  public final void setTextVisible(boolean paramBoolean) {
    if (this.percentText != null) {
      if (paramBoolean) {
        this.percentText.setVisibility(0);
      } else {
        this.percentText.setVisibility(8);
      }
      this.visible = paramBoolean;
    }
  }

  /**
   * paramInt1 is the start value and paramInt2 the target, both in the bar's max units.
   */
  public final synchronized void updateProgress(int paramInt1, int paramInt2, boolean paramBoolean) {
    // A zero target also sets max to 0 and moves the label to the track start.
    if (paramInt2 == 0) {
      this.progressBar.setMax(0);
      this.progressBar.setProgress(0);
      this.percentText.setText("0.0%");
      this.percentText.setX(calcTextOffset(0.0F));
    } else {
      float f1 = 0.0F;
      float f2 = 0.0F;
      int i = 0;
      if (this.progressBar != null) {
        i = this.progressBar.getMax();
      }
      // Percent is value×100/max: with max 2048, 512 becomes 25.0 and 1024 becomes 50.0.
      f2 = paramInt1 * 100.0F / i;
      f1 = paramInt2 * 100.0F / i;
      // The text, bar and label position animate together over the same 300 ms.
      if (paramBoolean) {
        ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[] { f2, f1 });
        localValueAnimator.setDuration(300L);
        localValueAnimator.addUpdateListener(new ProgressAnimationListener(this));

        ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofInt(
                progressBar, "progress", new int[]{paramInt1, paramInt2});
        localObjectAnimator1.setDuration(300L);
        localObjectAnimator1.setInterpolator(new LinearInterpolator());

        // This path moves the label with translationX; the direct path below uses setX.
        ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(
                percentText, "translationX",
                new float[] { calcTextOffset(f2),
                        calcTextOffset(f1) });
        localObjectAnimator2.setDuration(300L);
        localObjectAnimator2.setInterpolator(new LinearInterpolator());

        AnimatorSet localAnimatorSet = new AnimatorSet();
        localAnimatorSet.play(localValueAnimator).with(localObjectAnimator1)
                .with(localObjectAnimator2);
        localAnimatorSet.start();
      } else {
        this.progressBar.setProgress(paramInt2);
        this.percentText.setText(this.percentFormat.format(f1) + "%");
        // Label x is trackWidth×percent/100: with a width of 600, 50% becomes 300.
        float f3 = this.trackWidth * f1 / 100.0F;
        this.percentText.setX(f3);
      }
    }
  }

  /**
   * Converts a percent into a pixel offset along the measured track.
   */
  private float calcTextOffset(float paramFloat) {
    return this.trackWidth * paramFloat / 100.0F;
  }
}
