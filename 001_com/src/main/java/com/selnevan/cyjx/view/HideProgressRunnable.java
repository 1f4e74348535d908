package com.selnevan.cyjx.view;

final class HideProgressRunnable
implements Runnable {
    final BottomBarAnimationListener owner;

    HideProgressRunnable(BottomBarAnimationListener bottomBarAnimationListener) {
        this.owner = bottomBarAnimationListener;
    }

    @Override
    public final void run() {
        this.owner.activity.bottomBar.setVisibility(8);
    }
}
