/*
 * Forms the first link of the dialog's entrance animation chain. The avatar becomes visible when
 * its scale set begins. When that set ends, the dialog plays the ring step, which scales in the
 * first panel.
 */
package com.selnevan.cyjx.view.widget;

import android.view.View;
import android.view.animation.Animation;

final class AvatarAnimationListener implements Animation.AnimationListener {
    final UpdateDialog dialog;

    AvatarAnimationListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.avatarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.playStep(dialog.stepRing);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
