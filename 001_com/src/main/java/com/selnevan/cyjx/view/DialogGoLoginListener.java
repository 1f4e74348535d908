/*
 * Go-login click for MyDialogActivity: finishes the activity first, then calls dialogGoLogin on
 * the shared static ServiceConfig.dialog if set, and clears the slot so later clicks skip it.
 */
package com.selnevan.cyjx.view;

import android.view.View;

import com.selnevan.cyjx.service.ServiceConfig;

final class DialogGoLoginListener implements View.OnClickListener {
	final MyDialogActivity activity;

	DialogGoLoginListener(final MyDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (ServiceConfig.dialog != null) {
			ServiceConfig.dialog.dialogGoLogin();
		}
		ServiceConfig.dialog = null;
	}
}
