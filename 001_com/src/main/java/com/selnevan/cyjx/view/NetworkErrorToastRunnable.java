/*
 * Shows a short toast on the About screen, using the callback's aboutActivity as context, saying
 * the latest version could not be fetched for network reasons.
 */
package com.selnevan.cyjx.view;

import android.widget.Toast;

final class NetworkErrorToastRunnable implements Runnable {
	private final AboutVersionCallback aboutCallback;

	NetworkErrorToastRunnable(final AboutVersionCallback aboutCallback) {
		this.aboutCallback = aboutCallback;
	}

	@Override
	public void run() {
		Toast.makeText(aboutCallback.aboutActivity, "由于网络原因，获取最新版本失败!", Toast.LENGTH_SHORT).show();
	}
}
