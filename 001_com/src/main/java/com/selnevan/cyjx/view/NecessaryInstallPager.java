/*
 * Loading pager for NecessaryInstallActivity that hands both LoadingPager hooks to the activity's
 * static methods: loadData calls requestNecessaryApps and createContentView returns the activity's
 * content view.
 */
package com.selnevan.cyjx.view;

import android.content.Context;
import android.view.View;

import com.selnevan.cyjx.view.baseloading.LoadingPager;

final class NecessaryInstallPager extends LoadingPager {
    final NecessaryInstallActivity activity;

    NecessaryInstallPager(NecessaryInstallActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void loadData() {
        NecessaryInstallActivity.requestNecessaryApps(activity);
    }

    @Override
    public final View createContentView() {
        return NecessaryInstallActivity.createContentView(activity);
    }
}
