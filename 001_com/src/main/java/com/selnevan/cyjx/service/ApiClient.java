package com.selnevan.cyjx.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The market server's HTTP API. Every call is asynchronous: the answer reaches the caller's
 * Callback on OkHttp's thread, and the callbacks post to the UI themselves.
 */
public final class ApiClient {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static ApiClient instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The server's address, "http://host:port/": SetPreferences' API address and port when they are
     * set, else the app's setting (market_api_host / market_api_port).
     */
    public static String getServerUrl() {
        Context context = ContextUtil.getContext();
        String host = SetPreferences.getApiAddress();
        if (TextUtils.isEmpty(host))
            host = context.getString(R.string.market_api_host);
        int port = SetPreferences.getApiPort();
        if (port <= 0)
            port = context.getResources().getInteger(R.integer.market_api_port);
        return "http://" + host + ":" + port + "/";
    }

    /** The silent check for a newer version of the app at start. */
    public void requestData(Callback callback) {
        checkClientUpdate(callback);
    }

    public void checkClientUpdate(Callback callback) {
        get("api/client/version?versioncode=" + ServiceConfig.lastVersionCode, callback);
    }

    /** By appId when it is positive, else by package name. */
    public void queryAppDetail(String identifier, int appId, Callback callback) {
        get(appId > 0 ? "api/app/detail?appid=" + appId : "api/app/detail?identifier=" + Uri.encode(identifier), callback);
    }

    public void queryArticleDetail(String articleId, Callback callback) {
        get("api/article/detail?id=" + Uri.encode(articleId), callback);
    }

    public void loadArticleListModule1(int page, Callback callback) {
        get("api/article/list?page=" + page, callback);
    }

    public void loadAppList(int page, int pageSize, Callback callback) {
        get("api/app/list?page=" + page + "&size=" + pageSize, callback);
    }

    public void loadLessonList(int page, Callback callback) {
        get("api/lesson/list?page=" + page, callback);
    }

    public void loadShowRoomList(int page, Callback callback) {
        get("api/showroom/list?page=" + page, callback);
    }

    /**
     * Reports the installed user packages (AppCache.userPackages); the answer holds the market's
     * entries of them ("list") and those with a newer version ("updatelist").
     */
    public void reportInstalledApps(Callback callback) {
        JSONArray apps = new JSONArray();
        JSONObject report = new JSONObject();
        try {
            for (AppVersion app : AppCache.userPackages.values()) {
                JSONObject item = new JSONObject();
                item.put("identifier", app.packageName);
                item.put("versioncode", app.versionCode);
                item.put("appversion", app.versionName);
                apps.put(item);
            }
            report.put("apps", apps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(getServerUrl() + "api/app/updates")
                .post(RequestBody.create(JSON, report.toString())).build();
        client.newCall(request).enqueue(callback);
    }

    private void get(String path, Callback callback) {
        client.newCall(new Request.Builder().url(getServerUrl() + path).build()).enqueue(callback);
    }
}
