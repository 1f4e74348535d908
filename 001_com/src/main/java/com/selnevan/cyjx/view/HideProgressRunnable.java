/*
 * Hides the web view screen's bottom bar, reaching the activity through the animation listener
 * that created it. It touches a view, so it must run on the UI thread.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class HideProgressRunnable
implements Runnable {
    final BottomBarAnimationListener owner;

    HideProgressRunnable(BottomBarAnimationListener bottomBarAnimationListener) {
        this.owner = bottomBarAnimationListener;
    }

    @Override
    public final void run() {
        this.owner.activity.bottomBar.setVisibility(View.GONE);
    }
}
