/*
 * Passes a command's raw answer text and request id, or its error code, straight to an optional
 * callback; with a null callback both handlers do nothing.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.request.BaseTask;

final class StringCallback implements CommandCallback {

    private APICallbackRoot<String> callback;

    public StringCallback(APICallbackRoot<String> callback) {
        this.callback = callback;
    }

    @Override
    public void receivedData(String result, BaseTask task) {
        if (callback != null)
            callback.onSucess(result, task.rid);
    }

    @Override
    public void requestError(BaseTask task, int code) {
        if (callback != null)
            callback.onError(code);
    }

}
