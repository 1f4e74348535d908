/*
 * Runs the push-polling loop once the host service is bound. onBind starts a one-second timer that
 * binds HostService whenever it is not running, and starts requestMgr. requestMgr waits a delay,
 * then retries registration or a pending notification, or asks for push data. Every reply, success
 * or error, schedules the next requestMgr, so the loop keeps itself going. onSucess removes
 * duplicate pushes by pushId before reporting or showing them.
 */
package com.dorvilin.cyjx.market.dynamic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxy.HostService;
import com.selnevan.cyjx.dynamic.proxy.notify.PushNotifyManager;
import com.selnevan.cyjx.dynamic.proxyInterface.DynamicCallback;
import com.selnevan.cyjx.dynamic.proxyInterface.ServiceInterface;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.push.PushModel;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.UMLog;

import java.util.Timer;
import java.util.TimerTask;

public class PushServiceImp implements ServiceInterface, APICallbackRoot<String> {
    /**
     * Both are created on the first tick that finds HostService stopped and reused by later binds.
     */
    private ServiceConnection connection;
    private Intent serviceIntent;

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.w(TAG, "PushServiceImp onbind");
        // First runs after 1000 ms, then every 1000 ms, and this class never cancels it. The work
        // is passed to UIUtils.post, so the bind happens there and not on the timer thread.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Context context = ContextUtil.getContext();
                            if(!AndroidUtil.isServiceRun(context,HostService.class.getName())){
                                if(serviceIntent==null){
                                    serviceIntent = new Intent(context, HostService.class);
                                }
                                if(connection==null){
                                    connection = new ServiceConnection() {
                                        @Override
                                        public void onServiceConnected(ComponentName name, IBinder service) {

                                        }

                                        @Override
                                        public void onServiceDisconnected(ComponentName name) {

                                        }
                                    };
                                }
                                context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 1000, 1 * 1000);
        requestMgr();
        // Returns null, so clients receive no binder to call into.
        return null;
    }

    /**
     * Chooses the wait in seconds. It uses DEFAULT_DELAY while a notification retry is pending,
     * otherwise PushModel.delayTime, falling back to DEFAULT_DELAY when that is zero or negative.
     * Example: delayTime 0 gives 120 s, posted as 120000 ms.
     */
    public void requestMgr() {
        int delay ;
        if (PushNotifyManager.isNeedTry) {
            delay = DEFAULT_DELAY;
        } else {
            delay = PushModel.delayTime;
            if(delay<=0){
                delay = DEFAULT_DELAY;
            }
        }
        Log.i("LIAM", "requestMgr delay:" + delay);
        try {
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("LIAM", "postDelayed start");
                        // Being offline, being unregistered or having a retry pending each
                        // schedule another round. Only the last branch ends the chain here, and
                        // onSucess or onError starts the next round.
                        if (!AndroidUtil.isConnected(UIUtils.getContext())) {
                            requestMgr();
                        }else if(!DynamicCallback.checkRegister()){
                            // Registration is requested with a null callback; the next round
                            // checks checkRegister again.
                            DynamicCallback.requestRegister(ContextUtil.getContext(), null);
                            requestMgr();
                        }else if(PushNotifyManager.isNeedTry){
                            PushNotifyManager.getInstance().reTryNoti(UIUtils.getContext());
                            requestMgr();
                        }else{
                            DynamicCallback.requestPushData(UIUtils.getContext(), PushServiceImp.this);
                        }
                    } catch (Exception e) {
                        UMLog.getInstane().e(e);
                    }
                }
            }, delay * 1000);
        } catch (Exception e) {
            UMLog.getInstane().e(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

    }


    @Override
    public void onSucess(final String response, int state) {

        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                // Three cases by pushId. If the id is nonzero and matches the model
                // PushNotifyManager already holds, retryCount is reset to 0 once it has reached
                // 10. If the id is already saved in preferences, it is reported through
                // requestPushReport. Any other positive id is reported and its notification image
                // is loaded.
                PushModel pushModel = new PushModel(response);
                PushModel oldModel = PushNotifyManager.getInstance().data;
                if (oldModel != null && oldModel.pushId != 0 && oldModel.pushId == pushModel.pushId) {
                    if (PushNotifyManager.getInstance().retryCount >= 10) {
                        PushNotifyManager.getInstance().retryCount = 0;
                    }
                } else if (SetPreferences.isExistPushId(pushModel.pushId)) {
                    DynamicCallback.requestPushReport(UIUtils.getContext(), pushModel.pushId, new PushNotifyManager.PushReportCallback(UIUtils.getContext(), pushModel.pushId));
                } else {
                    if (pushModel.pushId > 0) {
                        DynamicCallback.pushNotiReport(pushModel.pushId);
                        PushNotifyManager.getInstance().loadNotiImage(UIUtils.getContext(), pushModel);
                    }
                }
                // Rescheduling after every parsed reply keeps polling going; onError does the same
                // without parsing.
                requestMgr();
            }
        });

    }

    @Override
    public void onError(int state) {
        requestMgr();
    }

    private static final String TAG = "PushServiceImp";
    /**
     * In seconds; multiplied by 1000 before postDelayed.
     */
    private static final int DEFAULT_DELAY = 120;
}
