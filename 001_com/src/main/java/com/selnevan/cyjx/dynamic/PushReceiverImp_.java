/*
 * Every broadcast makes sure the push service is bound. Only an ACTION_PUSH broadcast also shows a
 * push, built from the string extra stored under PushServiceImp_.key.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Context;
import android.content.Intent;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.util.HYApplication;

/**
 * 绑定推送服务通道；收到推送服务（PushServiceImp_）发来的推送时显示它
 */
public class PushReceiverImp_ implements ReceiverInterface {
	public static final String ACTION_PUSH = "com.dorvilin.cyjx.market.push.receiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		HYApplication.bindPushService(context);
		if (ACTION_PUSH.equals(intent.getAction())) {
			PushServiceImp_.display(context, intent.getStringExtra(PushServiceImp_.key));
		}
	}
}
