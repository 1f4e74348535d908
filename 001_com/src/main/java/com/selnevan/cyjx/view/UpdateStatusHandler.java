/*
 * Refreshes the detail screen's download state and schedules the next refresh 500 ms later, while
 * the activity is not finishing. Polling stops by itself once the activity finishes.
 */
package com.selnevan.cyjx.view;

import android.os.Handler;
import android.os.Message;

import com.selnevan.cyjx.util.AppsUtil;

final class UpdateStatusHandler
implements Handler.Callback {
    final AppDetailActivity activity;

    UpdateStatusHandler(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (!this.activity.isFinishing()) {
            AppsUtil.updateDownloadUI(this.activity.appInfo.identifier, this.activity.appInfo.versionCode, new DownloadProgressListener(this));
            // Refresh the download state again in half a second
            this.activity.handler.sendEmptyMessageDelayed(0, 500L);
            return true;
        }
        // Returning false reports the message as unhandled, so the handler's own handleMessage
        // also runs.
        return false;
    }
}
