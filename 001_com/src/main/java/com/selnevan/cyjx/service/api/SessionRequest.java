package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.request.BaseTask;

/**
 * Task for command 68. appId and token are kept as fields and are not turned into a JSON payload
 * here.
 */
final class SessionRequest extends BaseTask {

    private int appId;

    private String token;

    public SessionRequest(int appId, String token) {
        this.appId = appId;
        this.token = token;
        commandId = 68;
    }

}
