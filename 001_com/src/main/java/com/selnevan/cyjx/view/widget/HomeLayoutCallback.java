package com.selnevan.cyjx.view.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0, two seconds after the first touch, hides the network warning.
 */
final class HomeLayoutCallback implements Handler.Callback {
    final HomeActivityLayout layout;

    HomeLayoutCallback(HomeActivityLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 0 && layout.netWorkWarn != null) {
            layout.netWorkWarn.scheduleHide();
        }
        return true;
    }
}
