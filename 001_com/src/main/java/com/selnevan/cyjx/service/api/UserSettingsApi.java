/*
 * Queues two user-setting commands: command 43 carrying uid and accesskey, and command 57
 * uploading the current AppCache login and AppConfig preferences.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.service.device.CommandRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserSettingsApi {

	public static void setUserSettings(int uid, String accessKey, APICallbackRoot<String> callback) {
		JSONObject jsonObject = new JSONObject();
		// A uid of 0 sends nothing, and the callback is then never called.
		if (uid != 0) {
			try {
				jsonObject.put("uid", uid);
				jsonObject.put("accesskey", accessKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (uid != 0) {
			CommandRequest.send(new StringCallback(callback), jsonObject.toString(), 43);
		}
	}

	public static void syncSettings(APICallbackRoot<String> callback) {
		JSONObject jsonObject = new JSONObject();
		
		try {
			try {
				AppCache appCache = AppCache.getInstance();
				AppConfig config = AppConfig.getInstance();
				// Each payload key takes one AppCache login field or AppConfig preference field as
				// it stands.
				jsonObject.put("uid", appCache.uid);
				jsonObject.put("accesskey", appCache.accessKey);
				jsonObject.put("remindappcompatible", config.compatibleTips);
				jsonObject.put("remindremaindiskspace", config.reaninTips);
				jsonObject.put("downloadunderwifi", config.onlyWifi);
				jsonObject.put("delafterinstalled", config.autoDelete);
				jsonObject.put("visibleonlyfans", config.fansPermissions);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} finally {
			
		}

		// The answer goes to a StringCallback holding no callback, so nothing is reported back to
		// the caller.
		CommandRequest.send(new StringCallback(null), jsonObject.toString(), 57);
	}

}
