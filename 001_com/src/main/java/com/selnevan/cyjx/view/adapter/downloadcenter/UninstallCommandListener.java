/*
 * Receives the outcome of the uninstall command started by UninstallDialog. Termination, exception
 * and completion each dismiss the shared loading dialog if it is showing. Only completion also
 * slides the row left by its full width over 300 ms and hands the end of that animation to
 * UninstallAnimationListener with the app's package name. Output lines are ignored.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.selnevan.cyjx.util.AppInstallUtil;

final class UninstallCommandListener implements AppInstallUtil.CommandListenter {
    final UninstallDialog dialog;

    UninstallCommandListener(UninstallDialog dialog){
        this.dialog = dialog;
    }
    public final void onOutput(String line) {}

    public final void onTerminated(String msg) {
        if (dialog.adapter.loadingDialog != null && dialog.adapter.loadingDialog.isShowing()) {
            dialog.adapter.loadingDialog.dismiss();
        }
    }

    public final void onException(String msg) {
        if (dialog.adapter.loadingDialog != null && dialog.adapter.loadingDialog.isShowing()) {
            dialog.adapter.loadingDialog.dismiss();
        }
    }

    public final void onCompleted() {
        if (dialog.adapter.loadingDialog != null && dialog.adapter.loadingDialog.isShowing()) {
            dialog.adapter.loadingDialog.dismiss();
        }
        // 应用列表卸载动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        // This uses the same 300 ms as the restore slide-out in IgnoreUpdateAdapter.animateOut.
        translateAnimation.setDuration(300);
        dialog.view.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new UninstallAnimationListener(
                dialog.adapter, dialog.app.packageName));
    }
}
