package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;

/**
 * Holds the caller's string callback. Several callers pass null.
 */
final class StringCallback implements PushService2 {

    private APICallbackRoot<String> callback;

    public StringCallback(APICallbackRoot<String> callback) {
        this.callback = callback;
    }

}
