/*
 * Skip button handler: any click leaves the splash through SplashActivity.goHome.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        SplashActivity.goHome(activity);
    }
}
