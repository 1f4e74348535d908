/*
 * Handles the answer to the command-68 session request. It parses the ignored-update list, records
 * each entry in AppCache, and passes the parsed list or the error to an optional callback.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

final class ObjectCallback implements CommandCallback {

    private APICallbackRoot<Object> callback;

    public ObjectCallback(APICallbackRoot<Object> callback) {
        this.callback = callback;
    }

    /**
     * The answer lists the user's ignored updates under "list"; they join AppCache.tempApps and
     * AppCache.unupdateAppIds before the caller hears of it.
     */
    @Override
    public void receivedData(String result, BaseTask task) {
        List<AppSummary> ignored;
        try {
            ignored = AppSummary.parseList(new JSONObject(result).optJSONArray("list"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Only an unparsable answer reports error 0, and the caches then stay as they were.
            if (callback != null)
                callback.onError(0);
            return;
        }
        // tempApps is keyed by identifier, so a repeated identifier keeps the later entry.
        // unupdateAppIds is what UpdateCheckCallback checks to hold those updates back.
        for (AppSummary app : ignored) {
            AppCache.tempApps.put(app.identifier, app);
            AppCache.unupdateAppIds.add(app.appId);
        }
        if (callback != null)
            callback.onSucess(ignored, task.rid);
    }

    @Override
    public void requestError(BaseTask task, int code) {
        if (callback != null)
            callback.onError(code);
    }

}
