package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;

import org.json.JSONException;
import org.json.JSONObject;
import com.selnevan.cyjx.service.request.BaseTask;

/**
 * Sends command 6 in two forms: a version check carrying jarvers, and a success report carrying
 * ver with action succ. The raw answer text or the error code goes to the caller's callback.
 */
public final class DynamicJarManager implements CommandCallback {

    private APICallbackRoot<String> callback;

    /**
     * Each call replaces the callback field, so one instance serving overlapping requests reports
     * every answer to the most recent callback.
     */
    public final void checkJarVersion(long jarVersion, APICallbackRoot<String> callback) {
        this.callback = callback;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jarvers", jarVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandRequest.send(this, jsonObject.toString(), 6);
    }

    /**
     * Uses the same command 6 as the version check; only the payload tells the two apart.
     */
    public final void reportUpdateSuccess(int ver, APICallbackRoot<String> callback) {
        this.callback = callback;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", ver);
            jsonObject.put("action", "succ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandRequest.send(this, jsonObject.toString(), 6);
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
