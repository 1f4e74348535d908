/*
 * Refreshes a ReceiverFragmentActivity when a package is installed or removed: an added package
 * triggers initListeners and a removed one triggers refreshContent.
 */
package com.selnevan.cyjx.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用安装/卸载广播接收
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    final ReceiverFragmentActivity activity;

    PackageChangeReceiver(ReceiverFragmentActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For these system broadcasts the data string has the form "package:<name>"; the two
        // checks are separate, and only the call for the matching action runs.
        String packageName = intent.getDataString();

        if (action.equals("android.intent.action.PACKAGE_ADDED")) {
            packageName.replace("package:", "");
            activity.initListeners();
        }

        if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
            packageName.replace("package:", "");
            activity.refreshContent();
        }
    }
}
