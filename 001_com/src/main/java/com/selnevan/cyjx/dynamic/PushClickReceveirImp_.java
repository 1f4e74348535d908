/*
 * Runs when a push notification is clicked. It reports the click, then starts the intent built by
 * PushNotifyManager; when that intent carries a topicid, it loads the topic through
 * SubjectLoadDataUtils instead of starting the intent.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnevan.cyjx.dynamic.proxyInterface.DynamicCallback;
import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.util.SubjectLoadDataUtils;

/**
 * 点击推送通知：统计后打开推送指向的页面
 */
public class PushClickReceveirImp_ implements ReceiverInterface {

	@Override
	public void onReceive(Context context, Intent intent) {
		DynamicCallback.notiReport(context, intent);
		Intent realIntent = intent.getParcelableExtra("realIntent");
		//跳转专题
		String topicid = realIntent.getStringExtra("topicid");
		if (TextUtils.isEmpty(topicid)) {
			context.startActivity(realIntent);
		} else {
			new SubjectLoadDataUtils(Integer.parseInt(topicid), "").loadSubjectData();
		}
	}
}
