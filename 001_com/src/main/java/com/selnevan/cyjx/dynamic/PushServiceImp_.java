package com.selnevan.cyjx.dynamic;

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

public class PushServiceImp_ implements ServiceInterface, APICallbackRoot<String> {
    static Intent serviceIntent;
    static ServiceConnection connection;
    private static final String TAG = "PushServiceImp";
    private static final int DEFAULT_DELAY = 120;
    public static String key = "PUSH_DATA";
    public static String push_channel = "PUSH_CHANNEL";

    @Override
    public void onCreate() {

    }

    @Override
    public IBinder onBind(Intent intent) {

        // 每秒检查 HostService 是否在运行，未运行则重新绑定
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            Context mContext = ContextUtil.getContext();
                            if (mContext != null) {
                                String serviceName = HostService.class.getName();
                                if (!AndroidUtil.isServiceRun(mContext, serviceName)) {
                                    if (serviceIntent == null) {
                                        serviceIntent = new Intent(mContext, HostService.class);
                                    }

                                    if (connection == null) {
                                        connection = new ServiceConnection() {
                                            @Override
                                            public void onServiceDisconnected(ComponentName name) {

                                            }

                                            @Override
                                            public void onServiceConnected(ComponentName name, IBinder service) {
                                            }
                                        };
                                    }
                                    mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 1000, 1000);

        requestMgr();
        return null;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    public void requestMgr() {//请求推送接口
        int delay = DEFAULT_DELAY;
        if (!PushNotifyManager.isNeedTry) {
            int push_delay = PushModel.delayTime; // 推送延时时间
            if (push_delay > 0) {
                delay = push_delay;
            }
        }
        Log.i("LIAM", "requestMgr delay:" + delay);

        try {
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("LIAM", "postDelayed start");
                        Context mContext = ContextUtil.getContext();
                        if (!AndroidUtil.isConnected(mContext)) {
                            requestMgr();
                            return;
                        }

                        Log.i("LIAM", "postDelayed start " + DynamicCallback.getDeviceRegisterID());
                        if (!DynamicCallback.checkRegister()) {
                            DynamicCallback.requestRegister(ContextUtil.getContext(), null);
                            requestMgr();
                        } else if (PushNotifyManager.isNeedTry) { //重试
                            PushNotifyManager.getInstance().reTryNoti(mContext);
                            requestMgr();
                        } else {
                            DynamicCallback.requestPushData(UIUtils.getContext(), PushServiceImp_.this);
                        }
                    } catch (Exception e) {
                        UMLog.getInstane().e(e);
                    }
                }
            }, delay * 1000); // delay 单位s 秒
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

    public static void display(Context context, String pushData) {
        PushModel pushModel = new PushModel(pushData);
        PushModel currentPushModel = PushNotifyManager.getInstance().data;
        if (currentPushModel != null && currentPushModel.pushId != 0 && currentPushModel.pushId == pushModel.pushId) {// 同一推送正在显示
            if (PushNotifyManager.getInstance().retryCount >= 10) {
                PushNotifyManager.getInstance().retryCount = 0;
            }
            return;
        }
        if (SetPreferences.isExistPushId(pushModel.pushId)) {
            // 获取改push的推送次数是否已经达到上线
            DynamicCallback.requestPushReport(context, pushModel.pushId, new PushNotifyManager.PushReportCallback(context, pushModel.pushId));
            return;
        }

        if (pushModel.pushId > 0) {
            DynamicCallback.pushNotiReport(pushModel.pushId);
            PushNotifyManager.getInstance().loadNotiImage(context, pushModel);
        }
    }

    @Override
    public void onSucess(final String response,final int reqId) {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                Log.i("LIAM", "in onSucess 0");
                PushModel pushModel = new PushModel(response);
                if (pushModel.pushId > 0) {
                    Log.i("LIAM", "in onSucess 1");
                    Intent intent = new Intent("com.dorvilin.cyjx.market.push.receiver");
                    intent.putExtra(key, response);
                    intent.putExtra(push_channel, DynamicCallback.getOwnChannel());
                    Log.i("LIAM", "in onSucess 2 response:" + response + ",\n UMConstants.ownChannel:" + DynamicCallback.getOwnChannel());
                    ContextUtil.getContext().sendOrderedBroadcast(intent, null);
                }
                requestMgr();
            }
        });
    }

    @Override
    public void onError(int error) {
        requestMgr();
    }
}
