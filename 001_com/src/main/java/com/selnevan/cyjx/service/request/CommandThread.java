package com.selnevan.cyjx.service.request;

import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.util.UMLog;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommandThread extends Thread {

    /**
     * Created once when the class loads and shared by all threads of this type.
     */
    private static UMLog log;

    static {
        log = UMLog.getInstane();
    }

    private String tag = CommandThread.class.getName();

    public static boolean running = false;

    /**
     * Starts the one command thread, unless it runs already.
     */
    public static synchronized void startOnce() {
        if (!running) {
            running = true;
            new CommandThread().start();
        }
    }

    /**
     * Takes the tasks off TaskDispatcher one by one and sends each to the server as an HTTP POST to
     * cmd/{commandId}?rid={rid}&version={version}, the payload being the body. The answer goes to
     * the task's callback: a 2xx body to receivedData, else requestError with the HTTP status, or
     * -1 when the server was not reached.
     */
    @Override
    public void run() {
        while (running) {
            BaseTask task;
            try {
                task = TaskDispatcher.take();
            } catch (InterruptedException e) {
                break;
            }
            try {
                send(task);
            } catch (Exception e) {
                log.e(e);
            }
        }
        running = false;
    }

    private void send(BaseTask task) {
        String payload = task.getPayload();
        Request request = new Request.Builder()
                .url(ApiClient.getServerUrl() + "cmd/" + task.commandId + "?rid=" + task.rid + "&version=" + task.version)
                .post(RequestBody.create(ApiClient.JSON, payload == null ? "" : payload)).build();
        CommandCallback callback = task.getCallback();
        task.startTime = System.currentTimeMillis();
        String result;
        int code;
        try (Response response = ApiClient.getInstance().getClient().newCall(request).execute()) {
            code = response.isSuccessful() ? 0 : response.code();
            result = response.body().string();
        } catch (IOException e) {
            code = -1;
            result = null;
        }
        task.endTime = System.currentTimeMillis();
        if (callback == null)
            return;
        if (code == 0)
            callback.receivedData(result, task);
        else
            callback.requestError(task, code);
    }

}
