package com.selnevan.cyjx.util;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;
import com.selnevan.cyjx.util.widgetview.HoloCircularProgressBar;

/**
 * Shows the progress bar while an image loads. It is hidden on every outcome: failure, completion
 * or cancel.
 */
public class LoadingListener implements a_2 {
	private HoloCircularProgressBar progressBar;
	
	public LoadingListener(HoloCircularProgressBar loading) {
		this.progressBar = loading;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, b_2 failReason) {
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
