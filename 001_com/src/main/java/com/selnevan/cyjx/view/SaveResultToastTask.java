/*
 * Shows a SaveWallpaperTask's resultMessage as a toast using the application context; the message
 * is read when this runs, after the task has set it.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;

final class SaveResultToastTask implements Runnable {
    final SaveWallpaperTask task;

    SaveResultToastTask(SaveWallpaperTask task) {
        this.task = task;
    }

    public final void run() {
        ToastUtils.showTextToast(this.task.activity.getApplicationContext(),
                this.task.resultMessage, true,
                AndroidUtil.dipTopx(this.task.activity.getApplicationContext(), 10));
    }
}
