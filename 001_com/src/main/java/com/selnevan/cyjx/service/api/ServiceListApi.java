package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.SplashInfo;
import com.selnevan.cyjx.service.device.CommandRequest;

import java.util.List;

public final class ServiceListApi implements PushService2 {

    private APICallbackRoot<List<SplashInfo>> callback;

    /**
     * Command 97 with no payload. The instance keeps the latest callback.
     */
    public final void fetchServiceList(APICallbackRoot<List<SplashInfo>> callback) {
        this.callback = callback;
        CommandRequest.send(this, null, 97);
    }

}
