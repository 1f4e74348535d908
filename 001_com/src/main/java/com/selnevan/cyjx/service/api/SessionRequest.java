package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.request.BaseTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for command 68. appId (the user's uid) and token (the accesskey) are kept as fields and
 * become the JSON payload only when the task is sent.
 */
final class SessionRequest extends BaseTask {

    private int appId;

    private String token;

    public SessionRequest(int appId, String token) {
        this.appId = appId;
        this.token = token;
        commandId = 68;
    }

    @Override
    public String getPayload() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", appId);
            jsonObject.put("accesskey", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
