/*
 * Each call replaces the previous notification because the tag and id stay fixed, and
 * FLAG_UPDATE_CURRENT puts the newest path into the pending broadcast.
 */
package com.selnevan.cyjx.dynamic.proxy.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.dynamic.proxy.MarketUpdateClickReceiver;

/**
 * 市场新版本下载完成的通知，点击安装（MarketUpdateClickReceiver）
 */
public class MarketNotifyUtil {
	private static final String TAG = "MarketNotifyUtil";
	/**
	 * Shares id 1 with APPUpdateNotify, but the tags differ, so the two notifications do not
	 * replace each other.
	 */
	private static final int NOTIFY_ID = 1;

	public static void displayNotify(Context context, String filePath) {
		Intent intent = new Intent(context, MarketUpdateClickReceiver.class);
		intent.putExtra("update", filePath);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.cyjx_default_apk_icon).setContentTitle(context.getString(R.string.app_name))
				.setContentText("新版本已下载完成，点击安装").setAutoCancel(true).setContentIntent(pIntent);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(TAG, NOTIFY_ID, builder.build());
	}
}
