/*
 * Handles a tap on a splash ad button: type "go" just leaves for home via goHome, while any other
 * type opens HomeActivity with the button's type and value, closes the splash and saves an
 * advanced show position.
 */
package com.selnevan.cyjx.view;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.BannerButton;
import com.selnevan.cyjx.util.SetPreferences;

final class SplashAdClickListener implements View.OnClickListener {
    final SplashActivity activity;

    private BannerButton splashItem;

    public SplashAdClickListener(SplashActivity activity,BannerButton splash) {
        this.activity = activity;
        splashItem = splash;
    }

    public final void onClick(View v) {
        if (splashItem.getType().equals("go")) {
            SplashActivity.goHome(activity);
        }
        else {
            Intent splashIntent = new Intent(activity,HomeActivity.class);
            splashIntent.putExtra("splash_type", splashItem.getType());
            splashIntent.putExtra("splash_val", splashItem.getValue());
            activity.startActivity(splashIntent);
            activity.finish();
            // Pre-increment stores the new value, so a showPosition of 2 is saved as 3.
            SetPreferences.setSplashShowPosition(this.activity, ++activity.showPosition);
        }
    }
}
