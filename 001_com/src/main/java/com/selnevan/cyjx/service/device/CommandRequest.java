/*
 * Generic queued task. send builds one for the given command id, attaches the callback and payload
 * text, and puts it on TaskDispatcher; getPayload then returns that text for the command thread.
 */
package com.selnevan.cyjx.service.device;

import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.service.request.TaskDispatcher;

public final class CommandRequest extends BaseTask {

    private String payload;

    private CommandRequest(int commandId) {
        this.commandId = commandId;
    }

    public static void send(CommandCallback callback, String payload, int commandId) {
        CommandRequest task = new CommandRequest(commandId);
        task.setCallback(callback);
        // The command thread sends a null payload as an empty body.
        task.payload = payload;
        TaskDispatcher.enqueue(task);
    }

    @Override
    public String getPayload() {
        return payload;
    }

}
