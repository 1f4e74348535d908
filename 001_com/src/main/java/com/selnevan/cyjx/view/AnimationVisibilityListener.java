/*
 * Drives a two-step animation: the cover view is shown when the animation starts, and when it ends
 * the rotate view is handed to MyDialogActivity.startAnimation with code 2.
 */
package com.selnevan.cyjx.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听
 */
final class AnimationVisibilityListener implements Animation.AnimationListener {
    final View cover;
    final View rotate;

    AnimationVisibilityListener(View cover, View rotate) {
        this.cover = cover;
        this.rotate = rotate;
    }

    public final void onAnimationStart(Animation animation) {
        cover.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        MyDialogActivity.startAnimation(2, null, null, rotate);
    }
}
