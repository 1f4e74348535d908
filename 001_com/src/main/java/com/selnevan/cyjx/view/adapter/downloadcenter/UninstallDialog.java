/*
 * Content and actions for the uninstall confirmation shown by MyDialogActivity. The title and
 * message come from string resources, and confirming starts the uninstall, whose outcome goes to
 * UninstallCommandListener. The loading dialog is created once per adapter and kept there, so
 * later confirms reuse it. Cancel and the other dialog hooks do nothing.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.AppInstallUtil;
import com.selnevan.cyjx.util.idialog.DialogImp;
import com.selnevan.cyjx.view.widget.ConfirmDialog;

public final class UninstallDialog implements DialogImp {
    final InstalledAdapter adapter;
    AppVersion app;
    int p;
    /**
     * Row view captured at click time; UninstallCommandListener animates this view when the
     * uninstall completes.
     */
    View view;

    public UninstallDialog(InstalledAdapter adapter, View view,AppVersion app, int position) {
        this.adapter = adapter;
        this.app = app;
        this.p = position;
        this.view = view;
    }

    public final void dialogCancle() {}

    public final void dialogConfirm() {
        // Created on the first confirm only. Outside taps do not dismiss it.
        if (adapter.loadingDialog == null) {
            adapter.loadingDialog = new ConfirmDialog(adapter.context,
                    adapter.context.getResources().getString(
                            R.string.app_detail_uninstall_dialog_loading));
            adapter.loadingDialog.setCanceledOnTouchOutside(false);
        }
        AppInstallUtil.unInstallApp(app.packageName, adapter.context,
                new UninstallCommandListener(this), adapter.loadingDialog);
    }

    public final void dialogGoLogin() {}

    public final void dialogFinish() {}

    public final String getDialogTitle() {
        return adapter.context
                .getResources()
                .getString(R.string.app_detail_uninstall_dialog_title);
    }

    public final String getDialogContent() {
        return adapter.context
                .getResources()
                .getString(R.string.app_detail_uninstall_dialog_content);
    }

    public final void dialogExtra() {}

    public final int getLayoutHeight() {
        // Constant height value given to the dialog host.
        return 60;
    }
}
