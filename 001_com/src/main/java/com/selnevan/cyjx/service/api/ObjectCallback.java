package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;

/**
 * Holds the caller's object callback. request() passes null here.
 */
final class ObjectCallback implements PushService2 {

    private APICallbackRoot<Object> callback;

    public ObjectCallback(APICallbackRoot<Object> callback) {
        this.callback = callback;
    }

}
