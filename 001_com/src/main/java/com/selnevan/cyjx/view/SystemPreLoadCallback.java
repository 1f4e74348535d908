/*
 * Loading-layout callback that makes the system pre-load activity load its items again.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.LoadingLayoutUtil.LoadingCallback;

final class SystemPreLoadCallback
implements LoadingCallback {
    final SystemPreLoadActivity activity;

    SystemPreLoadCallback(SystemPreLoadActivity systemPreLoadActivity) {
        this.activity = systemPreLoadActivity;
    }

    @Override
    public final void loadingCallback() {
        this.activity.loadItems();
    }
}
