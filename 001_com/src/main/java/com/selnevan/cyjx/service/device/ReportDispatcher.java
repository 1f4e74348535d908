/*
 * Queued task like CommandRequest, but it is always built for command 3, carrying the given
 * callback and payload text to TaskDispatcher.
 */
package com.selnevan.cyjx.service.device;

import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.service.request.TaskDispatcher;

public final class ReportDispatcher extends BaseTask {

    private String payload;

    private ReportDispatcher(int commandId) {
        this.commandId = commandId;
    }

    // 命令号固定为 3，参数 commandId 不被使用
    public static void send(CommandCallback callback, String payload, int commandId) {
        ReportDispatcher task = new ReportDispatcher(3);
        task.setCallback(callback);
        task.payload = payload;
        TaskDispatcher.enqueue(task);
    }

    @Override
    public String getPayload() {
        // Returns the stored text, which the command thread sends as the request body, empty when
        // null.
        return payload;
    }

}
