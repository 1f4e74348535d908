/*
 * A RefreshLayout whose content is a ListView with a DefaultFooterView attached, which adds
 * automatic paging to pull-to-refresh. The base constructor calls createContentView. That method
 * builds the list, registers this object as the list's scroll listener and creates the footer.
 * onScroll then calls loadMore when the last row is on screen and the footer's flags allow it.
 * Callers report load results back through getFooterListener(); the footer's state decides when
 * the next automatic load can happen.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

/**
 * 待刷新列表
 *
 */
public class PullRefreshListView extends RefreshLayout implements
        OnScrollListener {

    /**
     * This field is assigned in createContentView while the super constructor is still running. It
     * has no initializer here, because an initializer would run afterwards and overwrite that
     * value.
     */
    private DefaultFooterView footerView;

    /***
     * 加载更多监听器
     */
    private LoadMoreListener loadMoreListener;

    /***
     *
     * @param loadMoreListener 加载更多监听器
     */
    public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        // The listener is shared with the footer, so a load can start from either scrolling or a
        // tap.
        this.loadMoreListener = loadMoreListener;
        footerView.setLoadMoreListener(loadMoreListener);
    }

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createContentView() {
        // The list fills the layout, has no dividers or overscroll glow, and reports scrolling
        // back to this class.
        ListView listView = new ListView(getContext());
        listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A fully transparent cache colour hint.
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        listView.setDividerHeight(0);
        listView.setDrawSelectorOnTop(false);
        listView.setFooterDividersEnabled(true);
        listView.setHeaderDividersEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(this);

        footerView = new DefaultFooterView(getContext());
        // The same footer object is also kept as a FooterListener for callers.
        footer = footerView;
        listView.addFooterView(footerView);
        return listView;
    }

    private FooterListener footer;

    public final FooterListener getFooterListener() {
        return footer;
    }

    /**
     * {@link OnScrollListener#onScrollStateChanged(AbsListView, int)}
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    /**
     * Auto-load condition, for example: firstVisibleItem 5, visibleItemCount 6, totalItemCount 11
     * gives 5 + 6 = 11, so the end is visible. firstVisibleItem must be above 0, so a list that
     * never scrolls never loads automatically.
     */
    @Override
    /**
     * {@link OnScrollListener#onScroll(AbsListView, int, int, int)}
     * @param firstVisibleItem 表示界面上第一项的索引
     * @param visibleItemCount 表示屏幕上显示的item的个数
     * @param totalItemCount 表示listview加载的全部的数据
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount)
    {
        Log.i("REFRESH_DEBUG","firstVisibleItem:"+firstVisibleItem+",visibleItemCount:"+visibleItemCount+",totalItemCount:"+totalItemCount);
        if (firstVisibleItem > 0 && totalItemCount > 0
                && (firstVisibleItem + visibleItemCount == totalItemCount))
        {
            Log.i("REFRESH_DEBUG","footerView.isLoading:"+footerView.isLoading+",footerView.hasMore:"+footerView.hasMore);

            // An automatic load requires a listener, no load in progress, more data reported, and
            // no unhandled failure.
            if (loadMoreListener != null && !footerView.isLoading && footerView.hasMore && !footerView.loadFailed) {

                loadMoreListener.loadMore();
            }
        }

        if(footerView != null){
            // When every row fits on screen, the footer button is hidden; otherwise it is shown
            // again.
            if (totalItemCount <= visibleItemCount)
            {
                footerView.hideButton();
            }
            else
            {
                footerView.showButton();
            }
        }


    }
}
