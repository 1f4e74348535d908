/*
 * Gathers device details (identifiers, network, screen, locale, build and app version) when
 * constructed, serializes them as a registration payload, and saves the registerid and password
 * the server answers with. PushManager.register builds one, sends toJson() as command 1, and the
 * same object then receives the answer. The saved values go into ServiceConfig and the
 * ummarket-config preferences, which PushManager.isRegistered reads back.
 */
package com.selnevan.cyjx.service.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.UserKeyProvider;
import com.selnevan.cyjx.util.AndroidUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.selnevan.cyjx.service.request.BaseTask;
import android.content.SharedPreferences;

final class DeviceInfoCallback implements CommandCallback {

    private APICallbackRoot<String> callback;

    private Context context;

    /**
     * These values are captured once in the constructor and toJson only reads them, so an existing
     * instance does not see later device changes.
     */
    private String userKey;
    private String macAddress;
    private String language;
    private String osVersion;
    private String model;
    private String appVersion;
    private String screenSize;
    private int osType;
    private String imei;
    private String imsi;
    private String brand;
    private String ipAddress;

    public DeviceInfoCallback(Context context, APICallbackRoot<String> callback) {
        this.context = context;
        this.callback = callback;

        // userKey is sent as userkey and also feeds the sign field in toJson.
        userKey = UserKeyProvider.getDeviceId2(context);
        imei = UserKeyProvider.getImei(context);
        imsi = "";

        TelephonyManager tm;
        if (context == null) {
            Log.e("IMSI", "IMSI context is null");
        } else {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null subscriber id becomes the text "null" here; without the phone-state
            // permission it stays "".
            try {
                imsi += tm.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        osVersion = Build.VERSION.RELEASE;

        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan == null ? null : wifiMan.getConnectionInfo();
        // With no wifi service or no connection info the MAC address is sent as an empty string.
        macAddress = wifiInf != null ? wifiInf.getMacAddress() : "";

        model = Build.MODEL;
        brand = Build.BRAND;

        Display display = ((WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Width and height of the default display joined by an asterisk, e.g. 1080*1920.
        screenSize = display.getWidth() + "*" + display.getHeight();

        // Language and country joined by an underscore, e.g. en_US.
        language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();

        osType = 0;

        appVersion = ServiceConfig.appVersionName;

        ipAddress = ServiceConfig.pushTitle;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userkey", userKey);
            json.put("macaddress", macAddress);
            json.put("lang", language);
            json.put("osversion", osVersion);
            json.put("model", model);
            json.put("appversion", appVersion);
            json.put("screensize", screenSize);
            json.put("ostype", osType);
            json.put("imei", imei);
            json.put("imsi", imsi);
            json.put("brand", brand);
            json.put("ipaddr", ipAddress);
            // sign is AndroidUtil.encryptionMD5 of the same userKey sent under userkey.
            json.put("sign", AndroidUtil.encryptionMD5(userKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The answer's registerid and password become ServiceConfig.registerId and deviceToken and are
     * kept where PushManager.isRegistered() reloads them from.
     */
    @Override
    public void receivedData(String result, BaseTask task) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An unparsable answer, or one whose registerid is missing or empty, is reported as error
        // 0 and leaves the stored registration untouched.
        if (json == null || json.optString("registerid").length() == 0) {
            if (callback != null)
                callback.onError(0);
            return;
        }
        ServiceConfig.registerId = json.optString("registerid");
        ServiceConfig.deviceToken = json.optString("password");
        // commit writes synchronously, so the values are on disk before the caller hears of
        // success.
        SharedPreferences sf = context.getSharedPreferences("ummarket-config", Context.MODE_PRIVATE);
        // A missing password is stored as an empty string, which PushManager.isRegistered treats
        // as not registered.
        sf.edit().putString("registerid", ServiceConfig.registerId).putString("password", ServiceConfig.deviceToken).commit();
        if (callback != null)
            callback.onSucess(result, task.rid);
    }

    @Override
    public void requestError(BaseTask task, int code) {
        if (callback != null)
            callback.onError(code);
    }

}
