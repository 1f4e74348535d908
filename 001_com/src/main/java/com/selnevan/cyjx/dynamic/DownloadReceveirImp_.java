/*
 * Handles a click on a download notification. The intent carries the DownloadElement under
 * AD_INFO, and the action, matched against app-specific names from AndroidUtil, chooses between
 * installing the saved apk and starting the installed app's launcher activity.
 */
package com.selnevan.cyjx.dynamic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AndroidUtil;

import java.util.List;

/**
 * 下载通知的点击：安装下载好的apk，或打开已安装的应用
 */
public class DownloadReceveirImp_ implements ReceiverInterface {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DownloadElement downloadElement = null;
		try {
			// A missing or wrongly typed extra is caught here and leaves downloadElement null, so
			// the click is ignored.
			downloadElement = (DownloadElement) intent.getSerializableExtra("AD_INFO");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (downloadElement == null) {
			return;
		}
		if (AndroidUtil.getActionName(context, "ads.INSTALL").equals(action)) {
			AndroidUtil.installPackage(context, downloadElement.getSavePath());
		} else if (AndroidUtil.getActionName(context, "ads.OPEN").equals(action)) {
			PackageManager pManager = context.getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.setPackage(downloadElement.getPackageName());
			// Limiting the launcher query to the element's package finds that app's entry
			// activities; when there are none, as when the app is not installed, nothing starts.
			List<ResolveInfo> apps = pManager.queryIntentActivities(mainIntent, 0);
			if (apps == null || apps.isEmpty()) {
				return;
			}
			ResolveInfo ri = apps.get(0);
			Intent launch = new Intent(Intent.ACTION_MAIN);
			launch.addCategory(Intent.CATEGORY_LAUNCHER);
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launch.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
			context.startActivity(launch);
		}
	}
}
