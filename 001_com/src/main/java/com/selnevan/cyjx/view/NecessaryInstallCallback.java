/*
 * Handles the reply for the app list: the JSON string is parsed into the activity's requiredApps
 * (from "soft") and optionalApps (from "game"), every parsed app is put into selectedApps, and the
 * loading pager is moved to SUCCESS, EMPTY or ERROR.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.baseloading.LoadingState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装机必备app的列表
 */
final class NecessaryInstallCallback implements APICallbackRoot {
    final NecessaryInstallActivity activity;

    NecessaryInstallCallback(NecessaryInstallActivity activity) {
        this.activity = activity;
    }

    public final void onSucess(Object content, int id) {
        try {
            // 解析json数据
            String json = (String) content;
            JSONObject obj = new JSONObject(json);
            JSONArray gameJSONArray = obj.optJSONArray("game");
            JSONArray softJSONArray = new JSONObject(json).optJSONArray("soft");

            // EMPTY only when both arrays are missing; if just one is present, the other is still
            // passed to AppSummary.parseList.
            if (gameJSONArray == null && softJSONArray == null) {
                activity.loadingPager.setState(LoadingState.EMPTY);
            } else {
                activity.requiredApps = AppSummary.parseList(softJSONArray);
                activity.optionalApps = AppSummary.parseList(gameJSONArray);
                // Clearing first means a reload replaces the earlier selection instead of adding
                // to it, and every app starts out selected.
                activity.selectedApps.clear();
                activity.selectedApps.addAll(activity.requiredApps);
                activity.selectedApps.addAll(activity.optionalApps);
                activity.loadingPager.setState(LoadingState.SUCCESS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingPager.setState(LoadingState.ERROR);
        }
    }

    public final void onError(int code) {
        activity.loadingPager.setState(LoadingState.ERROR);
    }
}
