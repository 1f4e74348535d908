/*
 * Loading-layout callback that hands control back to the app detail activity, asking it to load
 * its data again each time it is invoked.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.LoadingLayoutUtil.LoadingCallback;

final class AppDetailLoadingCallback
implements LoadingCallback {
    final AppDetailActivity activity;

    AppDetailLoadingCallback(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }

    @Override
    public final void loadingCallback() {
        this.activity.loadData();
    }
}
