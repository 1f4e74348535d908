/*
 * Background task that writes a downloaded splash bitmap to a file path and signals the splash
 * activity's handler with message 1 on success. The path it receives is the image URI as given by
 * SplashImageCallback.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;

import com.selnevan.cyjx.util.AndroidUtil;

final class ImageSaveTask
implements Runnable {
    final Bitmap bitmap;
    final String path;
    final SplashImageCallback splashImageCallback;

    ImageSaveTask(SplashImageCallback splashImageCallback, Bitmap bitmap, String path) {
        this.splashImageCallback = splashImageCallback;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            AndroidUtil.savePngSplash(this.bitmap, this.path);
            this.splashImageCallback.activity.handler.sendEmptyMessage(1);
        }
        catch (Exception e) {
            // On any failure, all queued handler work is dropped first, so message 4 is the one
            // left pending.
            this.splashImageCallback.activity.handler.removeCallbacksAndMessages(null);
            this.splashImageCallback.activity.handler.sendEmptyMessage(4);
        }
    }
}
