/*
 * Shared receiver for screen, unlock and connectivity broadcasts. Every broadcast first runs the
 * switch request and calls HYApplication's register methods. Then a screen-on or unlock on Wi-Fi
 * checks for updates, and a connectivity change pauses the running download when offline, resumes
 * network-paused downloads on Wi-Fi, or on mobile data asks the user before resuming them.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Context;
import android.content.Intent;

import com.selnevan.cyjx.dynamic.proxy.SwitchMgr;
import com.selnevan.cyjx.dynamic.proxy.notify.APPUpdateNotify;
import com.selnevan.cyjx.dynamic.proxyInterface.DynamicCallback;
import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.HYApplication;
import com.selnevan.cyjx.util.ownupdate.OwenUpdate;
import com.selnevan.cyjx.util.widgetview.NetWorkWindow;

/**
 * 亮屏、解锁时检查更新；网络变化时暂停或恢复下载
 */
public class HYReceiverImp_ implements ReceiverInterface {
	public static final int MOBLIE_CONNECTED = 0;
	public static final int WIFI_CONNECTED = 1;
	private SwitchMgr switchMgr;

	@Override
	public void onReceive(Context context, Intent intent) {
		// One SwitchMgr per receiver instance, created on the first broadcast; its request then
		// runs on every broadcast this instance gets.
		if (switchMgr == null) {
			switchMgr = new SwitchMgr();
		}
		switchMgr.request();
		HYApplication.registerPCReceiver(context.getApplicationContext(), intent);
		HYApplication.registerPushReceiver(context);

		String action = intent.getAction();
		if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
			if (AndroidUtil.isWifiConnected(context)) {
				checkUpdate(context);
			}
		} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			connChangeHandle(context);
		}
	}

	private void checkUpdate(Context context) {
		OwenUpdate.startCheck(context.getApplicationContext());
		new APPUpdateNotify(context).checkNotify();
	}

	private void connChangeHandle(final Context context) {
		// Offline, only the download in progress is marked as paused by the network; queued ones
		// are left as they are.
		if (!AndroidUtil.isConnected(context)) {
			if (APPDownloadService.downloadingElement != null) {
				APPDownloadService.downloadingElement.setState(DownloadElement.State.NETWORK_TO_PAUSH);
			}
		} else if (AndroidUtil.isWifiConnected(context)) {
			DynamicCallback.setConnectedType(WIFI_CONNECTED);
			APPDownloadService.changeNetworkPaushToWait(context);
			checkUpdate(context);
			DynamicCallback.reExecuteReport(context);
		} else {
			DynamicCallback.setConnectedType(MOBLIE_CONNECTED);
			if (AppConfig.getInstance().onlyWifi) {
				return;
			}
			boolean haveNetworkPaused = false;
			for (DownloadElement downloadElement : APPDownloadService.getAllDownloadElement()) {
				if (downloadElement.isNetworkStop()) {
					haveNetworkPaused = true;
					break;
				}
			}
			if (haveNetworkPaused) {
				NetWorkWindow.getInstance(context).showView(new NetWorkWindow.NetWorkListener() {
					@Override
					public void netWorkConfirm() {
						APPDownloadService.changeNetworkPaushToWait(context);
					}

					@Override
					public void netWorkCancle() {
					}
				}, "当前设备处于运营商网络下，下载可能会产生额外的流量费用，确定要继续下载吗？", "取消", "继续");
			}
		}
	}
}
