package com.selnevan.cyjx.view.widget.homerefresh;

/***
 * 加载更多事件监听器
 */
public interface LoadMoreListener {

    /**
     * 加载更多事件
     */
    void loadMore();
}
