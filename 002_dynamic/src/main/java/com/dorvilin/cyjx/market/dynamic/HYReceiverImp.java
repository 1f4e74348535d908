/*
 * Reacts to system broadcasts. On every receipt it sends a SwitchMgr request and registers the PC
 * and push receivers, then branches on the action. Unlock or screen-on while on Wi-Fi starts the
 * own-update check and the app-update notification. A connectivity change goes to
 * connChangeHandle, which pauses the active download when offline and resumes network-paused
 * downloads on Wi-Fi. On mobile data it asks the user before resuming, unless the config restricts
 * downloads to Wi-Fi.
 */
package com.dorvilin.cyjx.market.dynamic;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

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

import java.util.Collection;

public class HYReceiverImp implements ReceiverInterface {
    /**
     * Created on the first broadcast this instance receives and reused for later ones.
     */
    private SwitchMgr switchMgr;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ReceveirImp", "HYReceiverImp 动态加载了...");
        if(switchMgr==null){
            switchMgr = new SwitchMgr();
        }
        switchMgr.request();
        HYApplication.registerPCReceiver(context.getApplicationContext(), intent);
        HYApplication.registerPushReceiver(context);

        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) || Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            if (AndroidUtil.isWifiConnected(context)) {
                OwenUpdate.startCheck(context.getApplicationContext());
                APPUpdateNotify appUpdateNotify = new APPUpdateNotify(context);
                appUpdateNotify.checkNotify();
            }
        } else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            connChangeHandle(context);
        }
    }


    /**
     * Offline: only the single element in APPDownloadService.downloadingElement is marked
     * NETWORK_TO_PAUSH. Wi-Fi: records WIFI_CONNECTED, moves network-paused downloads back to
     * waiting without asking, runs the update checks and re-sends reports through reExecuteReport.
     */
    private void connChangeHandle(final Context context) {
        if (!AndroidUtil.isConnected(context)) {
            if(APPDownloadService.downloadingElement != null){
                APPDownloadService.downloadingElement .setState(DownloadElement.State.NETWORK_TO_PAUSH);
            }
        } else {
            if (AndroidUtil.isWifiConnected(context)) {
                DynamicCallback.setConnectedType(WIFI_CONNECTED);
                APPDownloadService.changeNetworkPaushToWait(context);
                OwenUpdate.startCheck(context.getApplicationContext());
                APPUpdateNotify appUpdateNotify = new APPUpdateNotify(context);
                appUpdateNotify.checkNotify();
                DynamicCallback.reExecuteReport(context);
            } else {
                DynamicCallback.setConnectedType(MOBLIE_CONNECTED);
                // When onlyWifi is set, nothing resumes on mobile data, so the downloads stay
                // paused until Wi-Fi returns.
                if (!AppConfig.getInstance().onlyWifi) {
                    Collection<DownloadElement> downloadElements = APPDownloadService.getAllDownloadElement();
                    boolean haveNetworkPauseh = false;
                    // One network-stopped element is enough to show the dialog, so the scan stops
                    // at the first match.
                    for (DownloadElement downloadElement : downloadElements) {
                        if (downloadElement.isNetworkStop()) {
                            haveNetworkPauseh = true;
                            break;
                        }
                    }
                    if (haveNetworkPauseh) {
                        // Downloads resume only if the user confirms the data-cost warning; cancel
                        // leaves them paused.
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
    }

    /**
     * Connection-type codes passed to DynamicCallback.setConnectedType.
     */
    public static final int MOBLIE_CONNECTED = 0;
    public static final int WIFI_CONNECTED = 1;
}
