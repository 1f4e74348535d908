/*
 * Click handler that ends MipcaActivityCapture with RESULT_OK and no result Intent, so the caller
 * gets an OK code but no data.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.view.View;

final class CaptureCancelListener implements View.OnClickListener {
	private final MipcaActivityCapture capture;

	CaptureCancelListener(final MipcaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public void onClick(final View view) {
		capture.setResult(Activity.RESULT_OK, null);
		capture.finish();
	}
}
