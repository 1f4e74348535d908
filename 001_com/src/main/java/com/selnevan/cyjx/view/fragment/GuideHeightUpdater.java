/*
 * Drives the guide panel's height animation by writing each animated value into contentLayout, so
 * the strip changes height frame by frame.
 */
package com.selnevan.cyjx.view.fragment;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

 /**
  * Copies the current Integer from getAnimatedValue() into contentLayout's height each time it is called.
  */
 final class GuideHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    GuideHeightUpdater( AccessibilityGuidePanel guide) {
        this.guide = guide;
    }

    final AccessibilityGuidePanel guide;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the panel builds its animator with ofInt.
        final int height = (Integer) animation.getAnimatedValue();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)guide.contentLayout.getLayoutParams();
        layoutParams.height = height;
        // setLayoutParams is needed to request a new layout for the new height. Changing the field
        // alone would not request one.
        guide.contentLayout.setLayoutParams(layoutParams);
    }
}
