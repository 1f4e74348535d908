/*
 * Image loader listener for splash images. A completed load is handed to a background save task. A
 * cancelled or failed load clears the activity handler's queue and sends message 4.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class SplashImageCallback
extends SimpleImageLoadingListener {
    final SplashActivity activity;

    private SplashImageCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    SplashImageCallback(SplashActivity splashActivity, byte ignored) {
        this(splashActivity);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // Clearing first drops earlier delayed messages, so message 4 is the one pending.
        this.activity.handler.removeCallbacksAndMessages(null);
        this.activity.handler.sendEmptyMessage(4);
        super.onLoadingCancelled(imageUri, view);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Saving the image happens off the calling thread
        new Thread(new ImageSaveTask(this, bitmap, imageUri)).start();
        super.onLoadingComplete(imageUri, view, bitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.activity.handler.removeCallbacksAndMessages(null);
        this.activity.handler.sendEmptyMessage(4);
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
