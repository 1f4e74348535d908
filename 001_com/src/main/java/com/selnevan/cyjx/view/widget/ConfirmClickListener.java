package com.selnevan.cyjx.view.widget;

import android.view.View;

import com.selnevan.cyjx.util.NetworkUtil;

/**
 * The update button: downloads the new version (one download at a time); the dialog shows its
 * progress.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    ConfirmClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!UpdateDialog.isDownloading) {
            UpdateDialog.isDownloading = true;
            UpdateDialog.downloadApk(dialog, dialog.versionInfo, NetworkUtil.getUpdateAPKSavePath(false));
        }
    }
}
