/*
 * Result handler for the logged-in restore request sent from IgnoreItemClickListener. On success
 * it drops the app from AppCache's ignore structures and posts RestoreSuccessRunnable to the UI
 * thread. On error it dismisses the progress dialog and posts RestoreFailRunnable.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.View;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.UIUtils;

final class UpdateApiCallback implements APICallbackRoot {

    final IgnoreUpdateAdapter adapter;
    final AppSummary app;
    final View view;
    final int position;

    UpdateApiCallback(IgnoreUpdateAdapter adapter, AppSummary app, View convertView, int position) {
        this.adapter = adapter;
        this.app = app;
        this.view = convertView;
        this.position = position;
    }

    @Override
    public final void onSucess(Object response, int status) {
        // The cache is updated before the runnable is posted, so the data has already changed when
        // the row animates out.
        AppCache.unupdateAppIds.remove(app.appId);
        AppCache.tempApps.remove(app.identifier);
        UIUtils.post(new RestoreSuccessRunnable(this));
    }

    @Override
    public final void onError(int status) {
        if (adapter.progressDialog != null) {adapter.progressDialog.dismiss();}
        UIUtils.post(new RestoreFailRunnable(this));
    }
}
