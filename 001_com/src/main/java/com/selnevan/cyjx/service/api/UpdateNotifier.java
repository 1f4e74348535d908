/*
 * Sends command 12 with no payload and hands the raw answer or the error code to the caller's
 * callback, which each call replaces.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;
import com.selnevan.cyjx.service.request.BaseTask;

public final class UpdateNotifier implements CommandCallback {

    private APICallbackRoot<String> callback;

    public final void reset(APICallbackRoot<String> callback) {
        this.callback = callback;

        CommandRequest.send(this, null, 12);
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
