/*
 * Applies a LoadingPager's current state to its child views: one of the loading, error and empty
 * pages or the content view is visible, and the loading animation runs only in UNDEFINED or
 * LOADING.
 */
package com.selnevan.cyjx.view.baseloading;

import android.view.View;

/**
 * 描述：UI更新实现
 */
final class UpdateViewRunnable implements Runnable{
    final LoadingPager pager;

    UpdateViewRunnable(LoadingPager pager) {
        this.pager=pager;
    }

    @Override
    public final void run() {
        //根据状态刷新View
        //加载中的View,State加载中默认为0
        pager.loadingView.setVisibility((pager.state == LoadingPager.STATE_LOAD_UNDEFINED || pager.state == LoadingPager.STATE_LOAD_LOADING) ? View.VISIBLE : View.GONE);
        pager.errorView.setVisibility(pager.state == LoadingPager.STATE_LOAD_ERROR ? View.VISIBLE : View.GONE);
        pager.emptyView.setVisibility(pager.state == LoadingPager.STATE_LOAD_EMPTY ? View.VISIBLE : View.GONE);

        //加载中播放动画，否则停止
        if((pager.state == LoadingPager.STATE_LOAD_UNDEFINED || pager.state == LoadingPager.STATE_LOAD_LOADING)){
            pager.loadingImage.startAnimator();
        }else{
            pager.loadingImage.stopAnimator();
        }

        // In SUCCESS the content is built anew on every run, with the old view removed first when
        // there is one, so repeated refreshes never stack content views.
        if(pager.state == LoadingPager.STATE_LOAD_SUCCESS && pager.contentView == null){
            pager.contentView = pager.createContentView();
            pager.addView(pager.contentView);
        }else if(pager.state == LoadingPager.STATE_LOAD_SUCCESS && pager.contentView != null){
            pager.removeView(pager.contentView);
            pager.contentView = pager.createContentView();
            pager.addView(pager.contentView);//重置LoadingContentView
        }
        // Outside SUCCESS an existing content view stays attached but hidden.
        if(pager.contentView != null){
            pager.contentView.setVisibility(pager.state == LoadingPager.STATE_LOAD_SUCCESS ? View.VISIBLE : View.GONE);
        }
    }
}
