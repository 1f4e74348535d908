package com.selnevan.cyjx.service.model.push;

import com.selnevan.cyjx.service.request.BaseTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushTask extends BaseTask {
    
    /**
     * 1: ask for the next push, 2: ask about push targetId. Push tasks keep command id 0; the type
     * travels in the payload.
     */
    private int requestType;

    private int targetId;
    
    public PushTask(int type){
        requestType = 1;
    }
    
    public PushTask(int type, int id){
        requestType = 2;
        targetId = id;
    }

    @Override
    public String getPayload() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", requestType);
            if (requestType == 2)
                jsonObject.put("id", targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    
}
