/*
 * Keeps one photo page's two loading indicators in step with its image load: both appear when
 * loading starts and both are hidden when it completes, fails or is cancelled. A failed load also
 * shows a toast on the PhotosActivity. The ring's value is set separately by RingProgressListener,
 * which PhotosPagerAdapter attaches alongside this listener.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;
import com.selnevan.cyjx.util.widgetview.RingProgressBar;

final class ImageLoadProgressListener implements ImageLoadingListener {
    final PhotosActivity activity;

    /**
     * PhotosPagerAdapter builds one listener per page, so these are that page's own indicators and
     * are only assigned in the constructor.
     */
    RingProgressBar ringProgress;
    ProgressBar progressBar;

    public ImageLoadProgressListener(PhotosActivity activity,
    		RingProgressBar ringProgress, ProgressBar progressBar) {
    	this.activity = activity;
    	this.ringProgress = ringProgress;
    	this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String uri, View imageView) {
        ringProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ringProgress.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        
        ToastUtils.showTextToast(this.activity, "图片加载失败",
                true, AndroidUtil.dipTopx(this.activity, 10));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    	ringProgress.setVisibility(View.GONE);
    	progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    	ringProgress.setVisibility(View.GONE);
    	progressBar.setVisibility(View.GONE);
    }

}
