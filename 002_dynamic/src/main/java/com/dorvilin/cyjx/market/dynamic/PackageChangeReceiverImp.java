/*
 * Sends package added or replaced broadcasts to AppsUtil.packageAdded and package removed
 * broadcasts to AppsUtil.packageRemoved, but only in the process named after the app package.
 * ismorethanBefore compares two count strings that may end in 万.
 */
package com.dorvilin.cyjx.market.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;

public class PackageChangeReceiverImp implements ReceiverInterface {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ReceveirImp","PackageChangeReceiverImp 动态加载了...");


        // 只在主进程内处理
        if (TextUtils.equals(AndroidUtil.getProcessName(context, android.os.Process.myPid()), context.getPackageName())) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
                    intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                AppsUtil.packageAdded(context, intent);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                AppsUtil.packageRemoved(context, intent);
            }
        }
    }

    /**
     * Returns true only when downloadCunt is numerically below lastUse. Empty or null inputs count
     * as 0, and a trailing 万 becomes an E4 exponent so both strings parse as doubles. Example:
     * "9000" against "1万" compares 9000 < 10000 and returns true.
     */
    public Boolean ismorethanBefore(String downloadCunt, String lastUse) {
        if (TextUtils.isEmpty(downloadCunt)) {
            downloadCunt = "0";
        }
        if (TextUtils.isEmpty(lastUse)) {
            lastUse = "0";
        }
        // Setting empty inputs to "0" above ensures this last-character check never runs on an
        // empty string.
        if ((downloadCunt.substring(downloadCunt.length() - 1, downloadCunt.length()).equals("万"))) {
            downloadCunt = downloadCunt.substring(0, downloadCunt.length() - 1);
            downloadCunt += "E4";
        }
        if ((lastUse.substring(lastUse.length() - 1, lastUse.length()).equals("万"))) {
            lastUse = lastUse.substring(0, lastUse.length() - 1);
            lastUse += "E4";
        }


        // "1.5万" becomes 1.5E4, which parses to 15000 with its decimal kept
        if (Double.parseDouble(downloadCunt) < Double.parseDouble(lastUse)) {
            return true;
        }
        return false;
    }
}
