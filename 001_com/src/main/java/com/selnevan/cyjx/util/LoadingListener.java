/*
 * Image-loader listener that shows a circular progress bar when a load starts and hides it when
 * the load completes, fails or is cancelled.
 */
package com.selnevan.cyjx.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selnevan.cyjx.util.widgetview.HoloCircularProgressBar;

public class LoadingListener implements ImageLoadingListener {
	private HoloCircularProgressBar progressBar;
	
	public LoadingListener(HoloCircularProgressBar loading) {
		this.progressBar = loading;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The bar must be non-null; every callback uses it without a check.
		progressBar.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		progressBar.setVisibility(View.GONE);
		
	}

}
