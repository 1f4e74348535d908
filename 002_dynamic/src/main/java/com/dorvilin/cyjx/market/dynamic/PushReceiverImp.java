/*
 * Binds the push service through HYApplication on any broadcast; the intent's action and extras
 * are not read.
 */
package com.dorvilin.cyjx.market.dynamic;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.util.HYApplication;

/**
 * 绑定推送服务通道
 */
public class PushReceiverImp implements ReceiverInterface {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ReceveirImp","PushReceiverImp 动态加载了...");
        HYApplication.bindPushService(context);
    }
}
