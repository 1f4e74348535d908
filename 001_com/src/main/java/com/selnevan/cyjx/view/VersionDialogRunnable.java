/*
 * Shows the update dialog on the about screen for the given new version info, using the
 * UpdateDialog style and passing 0 as the third argument.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.gsonmodel.NewVersionInfo;
import com.selnevan.cyjx.view.widget.UpdateDialog;

final class VersionDialogRunnable
implements Runnable {
    final NewVersionInfo info;
    final AboutVersionCallback updateHandler;

    VersionDialogRunnable(AboutVersionCallback aboutVersionCallback, NewVersionInfo newVersionInfo) {
        this.updateHandler = aboutVersionCallback;
        this.info = newVersionInfo;
    }

    @Override
    public final void run() {
        new UpdateDialog(this.updateHandler.aboutActivity, R.style.UpdateDialog, 0, this.info).show();
    }
}
