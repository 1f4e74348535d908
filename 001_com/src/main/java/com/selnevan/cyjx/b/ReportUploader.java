package com.selnevan.cyjx.b;

import com.selnevan.cyjx.service.device.ReportDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects small usage events (clicks, the home shortcut) and sends them to the server as one
 * report command: when upload() is called, or once BATCH events are waiting.
 */
public class ReportUploader {

    static final int BATCH = 20;

    private static final ReportUploader instance = new ReportUploader();

    private JSONArray pending = new JSONArray();

    public static ReportUploader getInstance() {
        return instance;
    }

    public static void upload() {
        JSONArray events;
        synchronized (instance) {
            if (instance.pending.length() == 0) {
                return;
            }
            events = instance.pending;
            instance.pending = new JSONArray();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("events", events);
        } catch (JSONException e) {
            return;
        }
        ReportDispatcher.send(null, json.toString(), 3);
    }

    /**
     * Whether the home shortcut had to be created (true) or was already there (false).
     */
    public void reportCreate(boolean created) {
        add("shortcut", String.valueOf(created));
    }

    /**
     * A new download of the app with this id.
     */
    public void reportDownload(int appId) {
        add("download", String.valueOf(appId));
    }

    void add(String event, String value) {
        boolean full;
        synchronized (this) {
            JSONObject json = new JSONObject();
            try {
                json.put("event", event);
                json.put("value", value);
                json.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                return;
            }
            pending.put(json);
            full = pending.length() >= BATCH;
        }
        if (full) {
            upload();
        }
    }
}
