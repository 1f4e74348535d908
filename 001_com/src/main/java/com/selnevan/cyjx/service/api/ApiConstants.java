/*
 * Shared static default type value, plus a command callback whose answer and error handlers both
 * do nothing.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.request.BaseTask;

public final class ApiConstants implements CommandCallback {

    public static int defaultType = 1;

    @Override
    public void receivedData(String result, BaseTask task) {
    }

    @Override
    public void requestError(BaseTask task, int code) {
    }

}
