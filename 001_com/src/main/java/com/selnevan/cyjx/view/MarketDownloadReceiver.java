package com.selnevan.cyjx.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MarketDownloadReceiver extends BroadcastReceiver {
    final ReceiverFragmentActivity activity;

    MarketDownloadReceiver(ReceiverFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A finished download reloads the data and a started download rebuilds the views; the intent
     * must carry an action.
     */
    public final void onReceive(Context arg3, Intent arg4) {
        arg4.getStringExtra("packageName");
        String Action = arg4.getAction();

        if (Action.equals("com.dorvilin.cyjx.market.downloaded")) {
            activity.initData();
        } else if (Action.equals("com.dorvilin.cyjx.market.download_begin")) {
            activity.initViews();
        }
    }
}
