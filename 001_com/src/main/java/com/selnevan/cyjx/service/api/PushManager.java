/*
 * Keeps the device's push registration. isRegistered checks ServiceConfig and falls back to the
 * ummarket-config preferences. register sends the device details as command 1 through
 * DeviceInfoCallback, which saves the returned registerid and password, and fetchRegisterInfo
 * sends command 2 with no payload.
 */
package com.selnevan.cyjx.service.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;
import com.selnevan.cyjx.util.ContextUtil;

public final class PushManager {

    public static boolean isRegistered() {
        // A registration counts only with a non-empty, all-digit registerid other than "0" and a
        // non-empty token; e.g. "0" or "12a" fails, while "42" with any token passes.
        if (TextUtils.isEmpty(ServiceConfig.registerId) || !TextUtils.isDigitsOnly(ServiceConfig.registerId) || "0".equals(ServiceConfig.registerId) || TextUtils.isEmpty(ServiceConfig.deviceToken)) {
            SharedPreferences sf = ContextUtil.getContext().getSharedPreferences("ummarket-config", Context.MODE_PRIVATE);
            // The stored values replace the in-memory ones even when they turn out invalid too, so
            // later calls read the preferences again.
            ServiceConfig.registerId = sf.getString("registerid", "");
            ServiceConfig.deviceToken = sf.getString("password", "");

            if (TextUtils.isEmpty(ServiceConfig.registerId) || !TextUtils.isDigitsOnly(ServiceConfig.registerId) || "0".equals(ServiceConfig.registerId) || TextUtils.isEmpty(ServiceConfig.deviceToken))
                return false;
        }

        return true;
    }

    public static void register(Context context, APICallbackRoot<String> callback) {
        DeviceInfoCallback appCallback = new DeviceInfoCallback(context, callback);
        CommandRequest.send(appCallback, appCallback.toJson(), 1);
    }

    public static void fetchRegisterInfo(APICallbackRoot<String> callback) {
        StringCallback appCallback = new StringCallback(callback);
        CommandRequest.send(appCallback, null, 2);
    }

}
