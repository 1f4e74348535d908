package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.request.BaseTask;

/**
 * The type that every callback handed to setCallback implements: the command thread hands it the
 * server's answer to the task, or the error (an HTTP status, or -1 when the server was not reached).
 */
public interface CommandCallback {

    void receivedData(String result, BaseTask task);

    void requestError(BaseTask task, int code);
}
