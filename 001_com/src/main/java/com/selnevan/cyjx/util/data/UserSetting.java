/*
 * Holds four boolean user preferences in one shared instance, backed by the app's default
 * SharedPreferences under the IS_* keys. init and getInstance(Context) re-read all four from
 * storage, each with its own default. Each setter commits the new value to storage and then
 * updates the cached field, so the getters never touch storage.
 */
package com.selnevan.cyjx.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 用户设置信息
 * 
 */
public class UserSetting {

	public static final String IS_AUTO_DEL_APK = "auto_del_apk";
	/**
	 * The stored key keeps its spelling as written; renaming it would leave values saved under the
	 * old key unread.
	 */
	public static final String IS_DOWNLOAD_COMPLETE_NOTIFY = "is_download_complete_notity";
	public static final String IS_WIFI_DOWNLOAD = "is_wifi_download";
	public static final String IS_REMAINING_SPACE_NOTIFY = "is_remaining_space_notify";

	private static UserSetting userSetting;
	private boolean autoDelApk; // 自动删除安装包
	private boolean downloadCompleteNotity; // 下载完成通知用户
	private boolean onWifiDownload; // 是否使用wifi下载
	private boolean remainingSpaceNotify; // 剩余空间不足通知用户

	private UserSetting() {

	}

	/**
	 * Reads run on every call and overwrite the cached values; missing keys default to false,
	 * false, true and true, in the order below.
	 */
	public static void init(Context context) {
		if (userSetting == null) {
			userSetting = new UserSetting();
		}
		userSetting.autoDelApk = UserSetting.get(context, IS_AUTO_DEL_APK,
				false);
		userSetting.downloadCompleteNotity = UserSetting.get(context,
				IS_DOWNLOAD_COMPLETE_NOTIFY, false);
		userSetting.onWifiDownload = UserSetting.get(context, IS_WIFI_DOWNLOAD,
				true);
		userSetting.remainingSpaceNotify = UserSetting.get(context,
				IS_REMAINING_SPACE_NOTIFY, true);

	}

	/**
	 * Does not read storage: before any init, every getter returns false, including
	 * isOnWifiDownload and isRemainingSpaceNotify, whose stored defaults are true.
	 */
	public static UserSetting getInstance() {
		if (userSetting == null) {
			userSetting = new UserSetting();
		}
		return userSetting;
	}

	/**
	 * Reloads from storage on each call, so values changed directly in SharedPreferences are
	 * picked up here.
	 */
	public static UserSetting getInstance(Context context) {
		UserSetting.init(context);
		return UserSetting.getInstance();
	}

	public boolean isAutoDelApk() {
		return autoDelApk;
	}

	/**
	 * Storage is written before the field through a synchronous commit whose result is ignored, so
	 * the field changes whatever the write returns.
	 */
	public void setAutoDelApk(Context context, boolean autoDelApk) {
		UserSetting.set(context, IS_AUTO_DEL_APK, autoDelApk);
		this.autoDelApk = autoDelApk;
	}

	public boolean isDownloadCompleteNotity() {
		return downloadCompleteNotity;
	}

	public void setDownloadCompleteNotity(Context context,
			boolean downloadCompleteNotity) {
		UserSetting.set(context, IS_DOWNLOAD_COMPLETE_NOTIFY,
				downloadCompleteNotity);
		this.downloadCompleteNotity = downloadCompleteNotity;
	}

	public boolean isOnWifiDownload() {
		return onWifiDownload;
	}

	public void setOnWifiDownload(Context context, boolean onWifiDownload) {
		UserSetting.set(context, IS_WIFI_DOWNLOAD, onWifiDownload);
		this.onWifiDownload = onWifiDownload;
	}

	public boolean isRemainingSpaceNotify() {
		return remainingSpaceNotify;
	}

	public void setRemainingSpaceNotify(Context context,
			boolean remainingSpaceNotify) {
		UserSetting.set(context, IS_REMAINING_SPACE_NOTIFY,
				remainingSpaceNotify);
		this.remainingSpaceNotify = remainingSpaceNotify;
	}

	private static boolean get(Context context, String key,
			boolean defaultValue) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sp.getBoolean(key, defaultValue);
	}

	/**
	 * commit writes before returning and reports success as the boolean result.
	 */
	private static boolean set(Context context, String key, boolean value) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

}
