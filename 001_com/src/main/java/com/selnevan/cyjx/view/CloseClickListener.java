/*
 * Closes the screenshot viewer: any click finishes the activity that owns the given pager.
 */
package com.selnevan.cyjx.view;

import android.view.View;

/**
 * 关闭图片
 */
final class CloseClickListener implements View.OnClickListener {
    final ScreenShootActivity.ScreenViewPager pager;

    CloseClickListener(ScreenShootActivity.ScreenViewPager pager) {
        this.pager = pager;
    }

    public final void onClick(View v) {
        pager.activity.finish();
    }
}
