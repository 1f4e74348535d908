/*
 * Builds one notification from AppCache.updateApps and remembers which package it names, so
 * cancelNotify can remove it once that single app is dealt with.
 */
package com.selnevan.cyjx.dynamic.proxy.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.DownLoadCenterActivity;

import java.util.Collection;

/**
 * 有应用可更新时的通知，点击进入下载中心
 */
public class APPUpdateNotify {
	public static final String KEY = "APPUpdateNotify_key";
	private static final String TAG = "APPUpdateNotify";
	private static final int NOTIFY_ID = 1;
	/** 通知中只有一个应用时，它的包名 */
	private static String notifyPkgName;
	private Context context;

	public APPUpdateNotify(Context context) {
		this.context = context.getApplicationContext();
	}

	public void checkNotify() {
		Collection<AppSummary> apps = AppCache.updateApps.values();
		if (apps.isEmpty()) {
			return;
		}
		AppSummary first = apps.iterator().next();
		// One app gives its title plus 有新版本; several give a count, for example 3 个应用有新版本, and then
		// notifyPkgName is cleared below.
		String title = apps.size() == 1 ? first.title + " 有新版本" : apps.size() + " 个应用有新版本";
		Intent intent = new Intent(context, DownLoadCenterActivity.class);
		intent.putExtra(KEY, KEY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The fixed request code and tag with FLAG_UPDATE_CURRENT make each check replace the
		// previous notification instead of adding another.
		PendingIntent pIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.cyjx_default_apk_icon).setContentTitle(title)
				.setContentText("点击查看更新").setTicker(title).setAutoCancel(true).setContentIntent(pIntent);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(TAG, NOTIFY_ID, builder.build());
		notifyPkgName = apps.size() == 1 ? first.identifier : null;
	}

	public static String getNotifyPkgName() {
		return notifyPkgName;
	}

	public static void cancelNotify(String pkgName, Context context) {
		// Only a package equal to the remembered one cancels. For a notification that counts
		// several apps notifyPkgName is null, so no package matches and the notification stays.
		if (pkgName != null && pkgName.equals(notifyPkgName)) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(TAG, NOTIFY_ID);
			notifyPkgName = null;
		}
	}
}
