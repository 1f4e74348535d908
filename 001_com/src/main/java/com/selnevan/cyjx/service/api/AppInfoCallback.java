package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppVersionInfo;

/**
 * Holds the caller's app info callback, which may be null.
 */
final class AppInfoCallback implements PushService2 {

    private APICallbackRoot<AppVersionInfo> callback;

    public AppInfoCallback(APICallbackRoot<AppVersionInfo> callback) {
        this.callback = callback;
    }

}
