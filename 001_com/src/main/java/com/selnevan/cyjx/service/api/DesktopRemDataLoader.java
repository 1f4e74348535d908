/*
 * Asks the server for desktop data, sending the package names of cached user apps as command 102,
 * and stores the answer in preferences. A request goes out only while no desktop data is stored,
 * so after one successful answer later calls send nothing and their callback hears nothing.
 */
package com.selnevan.cyjx.service.api;

import android.text.TextUtils;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.service.device.CommandRequest;
import com.selnevan.cyjx.util.SetPreferences;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selnevan.cyjx.service.request.BaseTask;

public final class DesktopRemDataLoader implements CommandCallback {

    private APICallbackRoot<String> callback;

    public final void requestAppList(APICallbackRoot<String> callback) {
        // The callback field is replaced on each call, so with requests in flight every answer
        // goes to the latest callback.
        this.callback = callback;

        if (TextUtils.isEmpty(SetPreferences.getDesktopRemData())) {
            Collection<AppVersion> collection = AppCache.userPackages.values();

            JSONArray array = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // Each cached user app adds its package name; an empty cache sends an empty apps
                // array.
                for (AppVersion app : collection) {
                    array.put(app.packageName);
                }
                jsonObject.put("apps", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CommandRequest.send(this, jsonObject.toString(), 102);
        }
    }

    /**
     * The answer is stored as the desktop data, which ends these requests.
     */
    @Override
    public void receivedData(String result, BaseTask task) {
        SetPreferences.setDesktopRemData(result);
        if (callback != null)
            callback.onSucess(result, task.rid);
    }

    @Override
    public void requestError(BaseTask task, int code) {
        if (callback != null)
            callback.onError(code);
    }

}
