/*
 * Checks the public fields and sends them as one JSON report through ReportDispatcher with command
 * 3; nothing is sent when a check fails.
 */
package com.selnevan.cyjx.b;

import com.selnevan.cyjx.a.ValidationException;
import com.selnevan.cyjx.service.device.ReportDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a download (type 1) or an install (type 2) of an app to the market's server, as a
 * report command.
 */
public class ShareRequest {

    /** The app's id. */
    public int status;
    public int type;
    public int level;
    public int targetId;
    public String appVersion;

    /**
     * Throws before anything is sent when status is not positive or type is neither 1 nor 2. For
     * example, status 7, type 2, level 0, targetId 0 and a non-null appVersion give only appid,
     * type and version.
     */
    public void validateAndSubmit() throws ValidationException {
        if (status <= 0) {
            throw new ValidationException("no app id");
        }
        if (type != 1 && type != 2) {
            throw new ValidationException("unknown report type " + type);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("appid", status);
            json.put("type", type);
            if (level != 0) {
                json.put("level", level);
            }
            if (targetId != 0) {
                json.put("shareid", targetId);
            }
            json.put("version", appVersion);
        } catch (JSONException e) {
            throw new ValidationException(e.getMessage());
        }
        ReportDispatcher.send(null, json.toString(), 3);
    }
}
