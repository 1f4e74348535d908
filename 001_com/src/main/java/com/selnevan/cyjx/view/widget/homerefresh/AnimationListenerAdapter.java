package com.selnevan.cyjx.view.widget.homerefresh;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; subclasses override the calls they need.
 */
abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
