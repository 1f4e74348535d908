/*
 * Extra-button click for MyDialogActivity: calls dialogExtra on the shared static
 * ServiceConfig.dialog if set, clears that slot so later clicks skip it, then finishes the
 * activity.
 */
package com.selnevan.cyjx.view;

import android.view.View;

import com.selnevan.cyjx.service.ServiceConfig;

final class DialogExtraListener implements View.OnClickListener {
	final MyDialogActivity activity;

	DialogExtraListener(final MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ServiceConfig.dialog != null) {
			ServiceConfig.dialog.dialogExtra();
		}
		ServiceConfig.dialog = null;
		activity.finish();
	}
}
