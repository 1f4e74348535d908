/*
 * Handles the splash data response for the splash activity. A forced update from the update
 * manager takes priority and replaces the splash with the forced update screen. Otherwise outdated
 * splashes are pruned and, unless the activity is already navigating, the handler queue is reset.
 * The next splash is shown if the list has entries, and message 4 is sent in both cases.
 */
package com.selnevan.cyjx.view;

import android.content.Intent;

import com.selnevan.cyjx.dynamic.proxy.OwnUpdateMgr;
import com.selnevan.cyjx.service.callback.APICallbackRoot;

import java.util.List;

final class SplashDataCallback
implements APICallbackRoot {
    final SplashActivity activity;

    private SplashDataCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    SplashDataCallback(SplashActivity splashActivity, byte ignored) {
        this(splashActivity);
    }

    @Override
    public final void onError(int code) {
        // An error sends message 4 without clearing messages already queued.
        this.activity.handler.sendEmptyMessage(4);
    }

    @Override
    public final void onSucess(Object result, int code) {
        List list = (List) result;
        if (OwnUpdateMgr.getNewVersion() != null && OwnUpdateMgr.getNewVersion().force) {
            // Queued splash messages are cleared so that none fire after this activity finishes.
            this.activity.handler.removeCallbacksAndMessages(null);
            this.activity.startActivity(new Intent(this.activity, ForcedUpdatingActivity.class));
            this.activity.finish();
        } else {
            SplashActivity.removeOutdatedSplashes(this.activity, list);
            // When the activity is already navigating, the pruning above is the only effect.
            if (!this.activity.isNavigating) {
                this.activity.handler.removeCallbacksAndMessages(null);
                if (list == null || list.size() == 0) {
                    this.activity.handler.sendEmptyMessage(4);
                } else {
                    this.activity.showNextSplash();
                    this.activity.handler.sendEmptyMessage(4);
                }
            }
        }
    }
}
