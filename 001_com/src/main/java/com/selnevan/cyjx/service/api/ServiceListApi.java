/*
 * Fetches the splash list as command 97 with no payload and delivers it to the callback as parsed
 * SplashInfo entries.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.SplashInfo;
import com.selnevan.cyjx.service.device.CommandRequest;

import java.util.List;
import com.selnevan.cyjx.service.request.BaseTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceListApi implements CommandCallback {

    private APICallbackRoot<List<SplashInfo>> callback;

    /**
     * The callback is replaced on each call, so overlapping fetches report to the latest one.
     */
    public final void fetchServiceList(APICallbackRoot<List<SplashInfo>> callback) {
        this.callback = callback;
        CommandRequest.send(this, null, 97);
    }

    /**
     * The answer holds the splash entries under "list"; parsing them with true keeps the raw array
     * for SetPreferences.setSplashInfo.
     */
    @Override
    public void receivedData(String result, BaseTask task) {
        JSONArray list = null;
        try {
            list = new JSONObject(result).optJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a callback the answer is dropped. A missing list or an unparsable answer becomes
        // error 0.
        if (callback == null)
            return;
        if (list == null)
            callback.onError(0);
        else
            callback.onSucess(SplashInfo.parseList(list, true), task.rid);
    }

    @Override
    public void requestError(BaseTask task, int code) {
        if (callback != null)
            callback.onError(code);
    }

}
