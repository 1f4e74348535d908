/*
 * Routes package broadcasts to AppsUtil: added or replaced go to packageAdded, removed go to
 * packageRemoved, and other actions are ignored.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;

/**
 * 应用安装、替换、卸载
 */
public class PackageChangeReceiverImp_ implements ReceiverInterface {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 只在主进程内处理
		if (TextUtils.equals(AndroidUtil.getProcessName(context, android.os.Process.myPid()), context.getPackageName())) {
			String action = intent.getAction();
			// A replaced package takes the same path as an added one, so AppsUtil handles an
			// update like a new install.
			if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
				AppsUtil.packageAdded(context, intent);
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				AppsUtil.packageRemoved(context, intent);
			}
		}
	}
}
