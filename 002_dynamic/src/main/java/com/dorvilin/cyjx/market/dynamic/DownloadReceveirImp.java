/*
 * Handles two broadcast actions whose names AndroidUtil.getActionName builds from the context. For
 * the install action it passes the save path of the DownloadElement in the AD_INFO extra to
 * AndroidUtil.installPackage. For the open action it starts that element's package through its
 * launcher activity. Any other action is ignored.
 */
package com.dorvilin.cyjx.market.dynamic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AndroidUtil;

import java.util.List;

public class DownloadReceveirImp implements ReceiverInterface {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ReceveirImp","DownloadReceveirImp 动态加载了...");
        // The intent must carry a non-null action, because equals is called on it directly.
        String action = intent.getAction();
        //安装
        if (action.equals(AndroidUtil.getActionName(context, "ads.INSTALL"))) {
            DownloadElement downloadElement = null;
            // A failed cast or deserialization is only logged; downloadElement then stays null and
            // the branch does nothing.
            try {
                downloadElement = (DownloadElement) intent.getSerializableExtra("AD_INFO");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (downloadElement != null) {
                AndroidUtil.installPackage(context, downloadElement.getSavePath());
            }
        } else if (action.equals(AndroidUtil.getActionName(context, "ads.OPEN"))) {
            DownloadElement downloadElement = null;
            try {
                downloadElement = (DownloadElement) intent.getSerializableExtra("AD_INFO");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (downloadElement != null) {
                String pkgName = downloadElement.getPackageName();
                PackageManager pManager = context.getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mainIntent.setPackage(pkgName);
                // Limiting the launcher query to the element's package returns only that app's
                // entry activities. If there are none, because the app is missing or has no
                // launcher, the method returns without starting anything.
                List<ResolveInfo> apps = pManager.queryIntentActivities(mainIntent,
                        0);
                if (apps == null || apps.isEmpty()) {
                    return;
                }
                // When the package has several launcher activities, the first match is used.
                ResolveInfo ri = apps.get(0);
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent launch = new Intent(Intent.ACTION_MAIN);
                launch.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK is required because the receiver's context is not an Activity.
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName, className);
                launch.setComponent(cn);
                context.startActivity(launch);
            }
        }
    }

}
