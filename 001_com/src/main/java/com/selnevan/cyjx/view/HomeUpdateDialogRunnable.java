/*
 * Posted by HomeVersionCallback when a newer version is reported: sets the shared
 * ServiceConfig.dialogShowing flag, then shows an UpdateDialog built from the version info with
 * the home activity as its context.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.model.gsonmodel.NewVersionInfo;
import com.selnevan.cyjx.view.widget.UpdateDialog;

final class HomeUpdateDialogRunnable implements Runnable {
	private final HomeVersionCallback callback;
	private final NewVersionInfo info;

	HomeUpdateDialogRunnable(final HomeVersionCallback callback, final NewVersionInfo info) {
		this.callback = callback;
		this.info = info;
	}

	@Override
	public void run() {
		// 新版本弹出框
		ServiceConfig.dialogShowing = true;
		UpdateDialog dialog = new UpdateDialog(callback.activity, R.style.UpdateDialog, 0, info);
		dialog.show();
	}
}
