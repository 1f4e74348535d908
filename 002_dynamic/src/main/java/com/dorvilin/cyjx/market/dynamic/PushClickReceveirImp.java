/*
 * Handles a notification click. It reports the click, then starts the Intent in the realIntent
 * extra. If that Intent has a topicid, it loads the topic data through SubjectLoadDataUtils
 * instead.
 */
package com.dorvilin.cyjx.market.dynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxyInterface.DynamicCallback;
import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;
import com.selnevan.cyjx.util.SubjectLoadDataUtils;

public class PushClickReceveirImp implements ReceiverInterface {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ReceveirImp","PushClickReceveirImp 动态加载了...");
        DynamicCallback.notiReport(context , intent);
        Intent realIntent = intent.getParcelableExtra("realIntent");
        //跳转专题
        String topicid = realIntent.getStringExtra("topicid");
        if(TextUtils.isEmpty(topicid)){
            context.startActivity(realIntent);
        }else{
            // topicid must be a decimal integer string for parseInt.
            new SubjectLoadDataUtils(Integer.parseInt(topicid), "").loadSubjectData();
        }
    }
}
