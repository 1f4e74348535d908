/*
 * Feeds Universal Image Loader download progress into a circular progress bar, which is reset to 0
 * on construction.
 */
package com.selnevan.cyjx.util;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.selnevan.cyjx.util.widgetview.HoloCircularProgressBar;

public class ProgressListener implements ImageLoadingProgressListener {

	private HoloCircularProgressBar progressBar;

	public ProgressListener(HoloCircularProgressBar progressBar) {
		super();
		this.progressBar = progressBar;
		this.progressBar.setProgress(0);
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {

		// Computes an integer percent first, then scales it to 0..1. For example, 512 of 2048
		// gives 25, then 0.25. Progress moves in whole-percent steps, and a total of 0 throws
		// ArithmeticException.
		progressBar.setProgress((current * 100) /  total * 0.01f);
	}

}
