/*
 * Keeps the loading spinner looping: each time the view's animator ends while the repeat flag is
 * set, a clone replaces it and starts. A cancel clears the flag, so the end callback that follows
 * stops the loop.
 */
package com.selnevan.cyjx.util.widgetview;

import android.animation.Animator;

class LoadingAnimatorListener implements Animator.AnimatorListener {

    final LoadingLayoutImageView view;

    LoadingAnimatorListener(LoadingLayoutImageView view) {
        this.view = view;
    }


    @Override
    public void onAnimationStart(Animator animator) {
        view.isRepeat = true;

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!view.isRepeat) {
            return;
        }

        view.animator = view.animator.clone();
        view.animator.start();

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.isRepeat = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
