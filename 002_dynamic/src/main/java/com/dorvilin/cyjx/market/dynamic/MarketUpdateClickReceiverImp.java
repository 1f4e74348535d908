package com.dorvilin.cyjx.market.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;

public class MarketUpdateClickReceiverImp implements ReceiverInterface {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("ReceveirImp","MarketUpdateClickReceiverImp 动态加载了...");
        String savePath = intent.getStringExtra("update");
        // The receiver does nothing if the path is empty or missing or the context is null.
        if (!TextUtils.isEmpty(savePath) && context != null) {
            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_VIEW);
            newIntent.setDataAndType(Uri.parse("file://" + savePath), "application/vnd.android.package-archive");
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(newIntent);
        }
    }
}
