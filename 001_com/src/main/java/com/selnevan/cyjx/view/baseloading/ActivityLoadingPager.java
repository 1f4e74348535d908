/*
 * Loading pager that takes its content view from a BaseActivity; its loadData does nothing, so the
 * state moves only through setState calls.
 */
package com.selnevan.cyjx.view.baseloading;

import android.content.Context;
import android.view.View;

final class ActivityLoadingPager extends LoadingPager{

    final BaseActivity activity;

    ActivityLoadingPager(BaseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final View createContentView() {
        return activity.createContentView();
    }

    @Override
    public final void loadData() {

    }
}
