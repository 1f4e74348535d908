/*
 * Loading pager whose content is a full-size RecyclerView laid out in a two-column grid, built
 * once in the constructor.
 */
package com.selnevan.cyjx.view.baseloading;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 描述：RecyclerView实现的LoadingPager
 */

public class BackGroundSkinLoadingPager extends LoadingPager{

    private LoadingCallback callback;
    public RecyclerView recyclerView;

    public BackGroundSkinLoadingPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));//内容区域无边距填充
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);//2列
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public final void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final View createContentView() {
        // Always the same RecyclerView instance; UpdateViewRunnable removes it and adds it back on
        // each refresh in the success state.
        return recyclerView;
    }

    @Override
    public final void loadData() {
        //没有回调时显示错误页
        if(callback == null){
            // Without a callback the error page is shown; with one set, loadData does nothing and
            // the pager stays loading until setState is called.
            setState(LoadingState.ERROR);
        }
    }

}
