/*
 * Success path of a logged-in restore, run on the UI thread. It closes the progress dialog, slides
 * the row out, and re-queues the app if it is newer than the installed copy.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

final class RestoreSuccessRunnable implements Runnable {
    final UpdateApiCallback callback;

    RestoreSuccessRunnable(UpdateApiCallback updateApiCallback) {
        this.callback = updateApiCallback;
    }

    public final void run() {
        if (callback.adapter.progressDialog != null) {callback.adapter.progressDialog.dismiss();}
        callback.adapter.animateOut(callback.view, callback.position);
        IgnoreUpdateAdapter.recordPendingUpdate(callback.app);
    }
}
