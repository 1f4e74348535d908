package com.selnevan.cyjx.service.request;

import com.selnevan.cyjx.service.api.CommandCallback;

public abstract class BaseTask extends RequestHeader {

    /**
     * Static counter for request numbers: the first task gets 10, the next 11, and so on.
     */
    private static int nextRid = 10; // 总是从10 开始

    private CommandCallback callback;

    public int retryCount = 0;

    public long startTime = 0;

    public long endTime = 0;

    /**
     * rid is never set before this point, so every new task takes the next number from the
     * counter.
     */
    public BaseTask() {
        if (rid == 0)
            rid = nextRid++;
    }

    public final void setCallback(CommandCallback callback) {
        this.callback = callback;
    }

    public final CommandCallback getCallback() {
        return callback;
    }

    /**
     * The JSON text the command thread sends with the task, or null for none.
     */
    public String getPayload() {
        return null;
    }

}
