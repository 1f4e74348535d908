/*
 * Callbacks for the pull-to-refresh cycle, plus the four state values stored in
 * RefreshLayout.state and passed to setState.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

/**
 * 刷新监听器
 */
public interface RefreshListener {

    static final int STATE_NORMAL = 0;
    static final int STATE_REFRESH_READY = 1;
    static final int STATE_REFRESH_RELEASED = 2;
    static final int STATE_REFRESH_COMPLETE = 3;
    void onReleaseReady();

    void onPulling();

    void onRefreshStart();

    void onRefreshEnd();
}
