/*
 * Sends a list of app ids with the user's uid and access key as command 69, and hands the raw
 * answer text or the error code to the callback.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selnevan.cyjx.service.request.BaseTask;

public final class IdListCallback implements CommandCallback {

    private APICallbackRoot<String> callback;

    /**
     * appIds must be non-null, since reading its length throws outside the JSONException catch.
     * Command 69 carries uid and accesskey.
     */
    public final void requestIdList(int uid, String accessKey, int[] appIds, APICallbackRoot<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The callback is set before the task is queued, so the answer arriving on the command
        // thread finds it. A later call on the same instance replaces it.
        this.callback = callback;
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("accesskey", accessKey);
            JSONArray array = new JSONArray();
            // Ids keep their array order, e.g. {3, 8} becomes [3,8]; an empty array sends an empty
            // idlist.
            for (int i = 0; i < appIds.length; ++i)
                array.put(appIds[i]);
            jsonObject.put("idlist", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandRequest.send(this, jsonObject.toString(), 69);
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
