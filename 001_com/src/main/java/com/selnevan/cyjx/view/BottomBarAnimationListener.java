/*
 * Listens to the bottom bar's slide-out animation. When the animation ends, it posts a
 * HideProgressRunnable, built with this listener, to the activity's handler.
 */
package com.selnevan.cyjx.view;

import android.view.animation.Animation;

/**
 * Hides the bottom tool bar once its slide-out has ended.
 */
final class BottomBarAnimationListener
implements Animation.AnimationListener {
    final WebViewActivity activity;

    BottomBarAnimationListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the work to a later turn of the handler's message queue instead of
        // running it inside the animation callback.
        this.activity.handler.post(new HideProgressRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
