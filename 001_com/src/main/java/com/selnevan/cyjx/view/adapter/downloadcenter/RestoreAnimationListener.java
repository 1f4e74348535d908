package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.os.Message;
import android.view.animation.Animation;

/**
 * When a restored row has slid out, asks the activity's handler to drop it from the list
 * (message 2 with the app id).
 */
final class RestoreAnimationListener implements Animation.AnimationListener {
    final IgnoreUpdateAdapter adapter;
    final int position;

    RestoreAnimationListener(IgnoreUpdateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = "" + adapter.getApp(position).appId;
        adapter.activity.handler.sendMessage(msg);
    }
}
