/*
 * Opens the package installer on the apk path passed in the update extra; with no path or no
 * context, nothing happens.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;

/**
 * 点击市场更新通知：安装下载好的市场apk
 */
public class MarketUpdateClickReceiverImp_ implements ReceiverInterface {

	@Override
	public void onReceive(Context context, Intent intent) {
		String savePath = intent.getStringExtra("update");
		if (!TextUtils.isEmpty(savePath) && context != null) {
			Intent newIntent = new Intent();
			newIntent.setAction(Intent.ACTION_VIEW);
			newIntent.setDataAndType(Uri.parse("file://" + savePath), "application/vnd.android.package-archive");
			// The new-task flag together with the application context lets a receiver start the
			// installer outside any activity task.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(newIntent);
		}
	}
}
