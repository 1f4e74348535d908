/*
 * API callback that fills the shared app cache from the JSON string it receives. Errors are
 * ignored and leave the cache as it was.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppCache;

final class SplashSaveCallback
implements APICallbackRoot {
    final SplashActivity activity;

    private SplashSaveCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    SplashSaveCallback(SplashActivity splashActivity, byte ignored) {
        this(splashActivity);
    }

    @Override
    public final void onError(int code) {
    }

    @Override
    public final void onSucess(Object result, int code) {
        // The result is cast to String, so any other type throws ClassCastException.
        String data = (String) result;
        AppCache.fillFromJson(AppCache.getInstance(), data);
    }
}
