/*
 * Keeps the app's user settings in one lazily created instance backed by SharedPreferences, stored
 * as a single JSON string under SETTING_INFO. On first creation it parses that JSON, or, when it
 * is absent, reads the older one-key-per-flag layout and migrates it into the JSON form. The field
 * initializers give the defaults that remain when a stored value cannot be read.
 */
package com.selnevan.cyjx.service.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.selnevan.cyjx.service.api.UserSettingsApi;

public class AppConfig extends PreferencesBase {

	public boolean autoDelete = true;
	public boolean onlyWifi = true;
	public boolean reaninTips = true;
	public boolean compatibleTips = true;
	// 是否启用粉丝权限功能
	public boolean fansPermissions = true;
	// 设置信息是否有过改变
	public boolean modified = false;

	/**
	 * volatile lets the double-checked locking in getInstance hand a fully built object to other
	 * threads.
	 */
	private static volatile AppConfig instance;

	private AppConfig() {
		// prefs and editor are already set here, because the PreferencesBase constructor runs
		// before this body.
		String settingJson = prefs.getString("SETTING_INFO", "");
		if (TextUtils.isEmpty(settingJson)) {
			// compatible old data
			autoDelete = prefs.getBoolean("AUTODELETE", true);
			onlyWifi = prefs.getBoolean("ONLYWIFI", true);
			reaninTips = prefs.getBoolean("REANINTIPS", true);
			compatibleTips = prefs.getBoolean("COMPATIBLETIPS", true);
			fansPermissions = prefs.getBoolean("FANSPERMISSIONS", true);
			modified = prefs.getBoolean("SETTINGMODIFY", true);
			String str = toJson();
			// The legacy keys are removed only when serialization worked, so a null toJson result
			// leaves the old layout for the next start.
			if (!TextUtils.isEmpty(str)) {
				editor.putString("SETTING_INFO", str);
				editor.remove("AUTODELETE");
				editor.remove("ONLYWIFI");
				editor.remove("REANINTIPS");
				editor.remove("COMPATIBLETIPS");
				editor.remove("FANSPERMISSIONS");
				editor.remove("SETTINGMODIFY");
				editor.commit();
			}
		} else {
			try {
				JSONObject root = new JSONObject(settingJson);
				// getBoolean throws when a key is missing or not a boolean; flags read before the
				// failure keep their parsed values and the rest keep their defaults.
				autoDelete = root.getBoolean("AUTO_DELETE");
				onlyWifi = root.getBoolean("ONLY_WIFI");
				reaninTips = root.getBoolean("REANIN_TIPS");
				compatibleTips = root.getBoolean("COMPATIBLE_TIPS");
				fansPermissions = root.getBoolean("FANS_PERMISSIONS");
				modified = root.getBoolean("SETTING_MODIFY");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null if serializing fails; these key names must match the ones read in the
	 * constructor.
	 */
	private String toJson() {
		 JSONObject nodeJson = new JSONObject();
		 try {
		 nodeJson.put("AUTO_DELETE", autoDelete);
		 nodeJson.put("ONLY_WIFI", onlyWifi);
		 nodeJson.put("REANIN_TIPS", reaninTips);
		 nodeJson.put("COMPATIBLE_TIPS", compatibleTips);
		 nodeJson.put("FANS_PERMISSIONS", fansPermissions);
		 nodeJson.put("SETTING_MODIFY", modified);
		 return nodeJson.toString();
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		 return null;
	}
	
	/**
	 * The outer check skips locking once the instance exists; the inner check stops two threads
	 * that both saw null from each building one.
	 */
	public static AppConfig getInstance() {
		 if (instance == null) {
		 synchronized (AppConfig.class) {
		 if (instance == null) {
		 instance = new AppConfig();
		 }
		 }
		 }
		 return instance;
	}

	public final void setCompatibleTips(boolean compatibleTips) {
		// Only a real change sets modified and triggers the sync call; the value is changed in
		// memory and this method writes nothing to the preferences.
		if (this.compatibleTips != compatibleTips) {
			modified = true;
			this.compatibleTips = compatibleTips;
			UserSettingsApi.syncSettings(null);
		}
	}

	@Override
	public String toString() {
		return "SettingInfo{" +
				"autoDelete=" + autoDelete +
				", onlyWifi=" + onlyWifi +
				", reaninTips=" + reaninTips +
				", compatibleTips=" + compatibleTips +
				", fansPermissions=" + fansPermissions +
				", isModify=" + modified +
				'}';
	}
}
