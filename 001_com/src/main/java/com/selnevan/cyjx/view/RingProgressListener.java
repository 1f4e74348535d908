/*
 * Maps image download progress onto the ring's range of 0 to getMax().
 */
package com.selnevan.cyjx.view;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.selnevan.cyjx.util.widgetview.RingProgressBar;

final class RingProgressListener implements ImageLoadingProgressListener {
    final PhotosActivity activity;
    RingProgressBar ringProgress;

    public RingProgressListener(PhotosActivity activity,
    		RingProgressBar ringProgress) {
        this.activity = activity;
        this.ringProgress = ringProgress;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Multiplying before dividing keeps integer precision; e.g. max 100, current 512, total
        // 2048 gives 51200 / 2048 = 25.
        ringProgress.setProgress(ringProgress.getMax() * current / total);
    }
}
