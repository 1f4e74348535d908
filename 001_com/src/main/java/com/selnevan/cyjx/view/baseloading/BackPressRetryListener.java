/*
 * Handles the empty page's back text the same way as the error page: it calls onBackPressed on the
 * pager's context, which must be an Activity.
 */
package com.selnevan.cyjx.view.baseloading;

import android.app.Activity;
import android.view.View;

/**
 * 描述：空页面点击返回上一页面
 */

final class BackPressRetryListener implements View.OnClickListener{
    final LoadingPager pager;


    BackPressRetryListener(LoadingPager pager) {
        this.pager=pager;
    }

    @Override
    public final void onClick(View view) {
        if(pager.context != null){
            ((Activity)pager.context).onBackPressed();
        }
    }
}
