/*
 * Builds the JSON payload for an app-info lookup and queues it as command 33, where
 * AppInfoCallback turns the answer into an AppVersionInfo.
 */
package com.selnevan.cyjx.service.api;

import android.text.TextUtils;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppVersionInfo;
import com.selnevan.cyjx.service.device.CommandRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppTaskRequester {

    public static void fetchAppInfo(int appId, int uid, APICallbackRoot<AppVersionInfo> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", appId);
            // A uid of zero or less is left out of the payload, so only appid is sent.
            if (uid > 0)
                jsonObject.put("uid", uid);
            String packageName = null;
            if (!TextUtils.isEmpty(packageName))
                jsonObject.put("from", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandRequest.send(new AppInfoCallback(callback), jsonObject.toString(), 33);
    }

}
