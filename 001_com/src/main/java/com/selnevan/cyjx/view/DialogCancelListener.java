/*
 * Cancel click for MyDialogActivity: calls dialogCancle on the shared static ServiceConfig.dialog
 * if one is set, clears that slot so later clicks skip it, then finishes.
 */
package com.selnevan.cyjx.view;

import android.view.View;

import com.selnevan.cyjx.service.ServiceConfig;

final class DialogCancelListener implements View.OnClickListener {
	final MyDialogActivity activity;

	DialogCancelListener(final MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ServiceConfig.dialog != null) {
			ServiceConfig.dialog.dialogCancle();
		}
		ServiceConfig.dialog = null;
		activity.finish();
	}
}
