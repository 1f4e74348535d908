/*
 * Load listener for one splash button image, identified by its index. On success the bitmap goes
 * to a new SavePngSplashTask thread, which saves it and signals the handler; on cancel or failure
 * the handler queue is cleared and message 3 sends the splash straight home.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class SplashImageLoadListener extends SimpleImageLoadingListener {
    int index;
    final SplashActivity activity;

    public SplashImageLoadListener(SplashActivity activity,int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onLoadingComplete(final String imageUri, View view, final Bitmap bitmap) {
        // Saving runs on its own thread so the file write stays off the thread that delivers this
        // callback.
        new Thread(new SavePngSplashTask(this,bitmap,imageUri)).start();
        super.onLoadingComplete(imageUri, view, bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.sendEmptyMessage(3);
        super.onLoadingCancelled(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.sendEmptyMessage(3);
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
