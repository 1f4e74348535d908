/*
 * Chains animation stages of the dialog: the scale layout becomes visible as the animation starts,
 * and once it ends the dialog's slide step is played.
 */
package com.selnevan.cyjx.view.widget;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener {
    final UpdateDialog dialog;

    PanelAnimationListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shown at start, not before, so the layout appears together with its animation.
        dialog.scaleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starting here makes the slide begin only after this animation finishes.
        dialog.playStep(dialog.stepSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
