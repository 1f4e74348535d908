/*
 * Reacts to two market download broadcasts for a ReceiverFragmentActivity: the downloaded action
 * calls initData, the download-begin action calls initViews, and any other action is ignored.
 */
package com.selnevan.cyjx.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MarketDownloadReceiver extends BroadcastReceiver {
    final ReceiverFragmentActivity activity;

    MarketDownloadReceiver(ReceiverFragmentActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        intent.getStringExtra("packageName");
        String action = intent.getAction();

        if (action.equals("com.dorvilin.cyjx.market.downloaded")) {
            activity.initData();
        } else if (action.equals("com.dorvilin.cyjx.market.download_begin")) {
            activity.initViews();
        }
    }
}
