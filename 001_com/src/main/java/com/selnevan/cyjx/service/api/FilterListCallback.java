package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selnevan.cyjx.service.request.BaseTask;

public final class FilterListCallback implements CommandCallback {

    private APICallbackRoot<String> callback;

    /**
     * filters must be non-null, since iterating null throws outside the JSONException catch. An
     * empty list sends an empty array under command 112. A null type sends no type.
     */
    public final void requestFilters(String type, List<String> filters, APICallbackRoot<String> callback) {
        // One instance keeps only the most recent callback.
        this.callback = callback;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            JSONArray array = new JSONArray();
            for (String str : filters)
                array.put(str);
            jsonObject.put("filters", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandRequest.send(this, jsonObject.toString(), 112);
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
