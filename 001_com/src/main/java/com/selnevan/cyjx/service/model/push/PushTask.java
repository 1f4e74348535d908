package com.selnevan.cyjx.service.model.push;

import com.selnevan.cyjx.service.request.task.BaseTask;

public final class PushTask extends BaseTask {
    
    private int targetId;
    
    public PushTask(int type){
        requestType = 1;
    }
    
    public PushTask(int type, int id){
        requestType = 2;
        targetId = id;
    }
    
}
