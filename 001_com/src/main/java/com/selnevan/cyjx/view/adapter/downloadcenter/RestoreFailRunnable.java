/*
 * Failure path of a logged-in restore, posted to the UI thread. It closes the restore progress
 * dialog if one exists and shows a toast telling the user to check the network and tap again.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;

final class RestoreFailRunnable implements Runnable {
    final UpdateApiCallback callback;

    RestoreFailRunnable(UpdateApiCallback updateApiCallback) {
        this.callback = updateApiCallback;
    }

    public final void run() {
        if (callback.adapter.progressDialog != null) {
            callback.adapter.progressDialog.dismiss();
        }
        ToastUtils.showTextToast(callback.adapter.context, "恢复失败，请检查网络后重新点击",
                true, AndroidUtil.dipTopx(callback.adapter.context, 10));
    }
}
