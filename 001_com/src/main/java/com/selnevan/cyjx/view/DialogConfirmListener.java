/*
 * Confirm click for MyDialogActivity: finishes the activity first, then calls dialogConfirm on the
 * shared static ServiceConfig.dialog if set, and clears the slot so later clicks skip it.
 */
package com.selnevan.cyjx.view;

import android.view.View;

import com.selnevan.cyjx.service.ServiceConfig;

final class DialogConfirmListener implements View.OnClickListener {
	final MyDialogActivity activity;

	DialogConfirmListener(final MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (ServiceConfig.dialog != null) {
			ServiceConfig.dialog.dialogConfirm();
		}
		ServiceConfig.dialog = null;
	}
}
