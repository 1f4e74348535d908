package com.selnevan.cyjx.service.api;

import android.content.Context;

import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.service.request.TaskDispatcher;
import com.selnevan.cyjx.util.UIUtils;

import okhttp3.Callback;

/**
 * Entry points for two server calls. dispatchUpdate reports installed apps through ApiClient, with
 * an UpdateCheckCallback that refreshes the app caches before forwarding to the delegate.
 * requestWithCallback queues a command-68 SessionRequest whose answer ObjectCallback records in
 * the ignored-update caches.
 */
public final class DesktopRemSender {

    /**
     * Wraps the delegate so its calls are forwarded after the update caches are rebuilt.
     */
    public static void dispatchUpdate(Callback delegate, boolean silent) {
        Context context = UIUtils.getContext();
        UpdateCheckCallback callback = new UpdateCheckCallback(context, delegate, silent);
        ApiClient.getInstance().reportInstalledApps(callback);
    }

    public static void requestWithCallback(int appId, String token, APICallbackRoot<Object> callback) {
        ObjectCallback objectCallback = new ObjectCallback(callback);
        BaseTask req = new SessionRequest(appId, token);
        req.setCallback(objectCallback);
        TaskDispatcher.enqueue(req);
    }

    /**
     * Sends the same request with no callback; ObjectCallback still updates the caches from the
     * answer.
     */
    public static void request(int appId, String token) {
        requestWithCallback(appId, token, null);
    }

}
