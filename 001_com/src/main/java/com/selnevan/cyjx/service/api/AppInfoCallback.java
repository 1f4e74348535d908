/*
 * Turns the server's answer to an app-info command into an AppVersionInfo for the caller's
 * callback. It reports an error code when the answer cannot be parsed, has no app object, or the
 * request failed.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppVersionInfo;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.service.model.AppSummary;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppInfoCallback implements CommandCallback {

    private APICallbackRoot<AppVersionInfo> callback;

    public AppInfoCallback(APICallbackRoot<AppVersionInfo> callback) {
        this.callback = callback;
    }

    /**
     * The answer holds the app under "app"; it reaches the caller as an AppVersionInfo.
     */
    @Override
    public void receivedData(String result, BaseTask task) {
        JSONObject app = null;
        try {
            app = new JSONObject(result).optJSONObject("app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a callback the answer is dropped after parsing. A parse failure leaves app null,
        // which is reported as error 0.
        if (callback == null)
            return;
        if (app == null) {
            callback.onError(0);
            return;
        }
        // Wraps the single app object in a one-element array so the list parser can be reused,
        // then takes its only entry.
        AppSummary summary = AppSummary.parseList(new JSONArray().put(app)).get(0);
        callback.onSucess(new AppVersionInfo(summary), task.rid);
    }

    @Override
    public void requestError(BaseTask task, int code) {
        if (callback != null)
            callback.onError(code);
    }

}
