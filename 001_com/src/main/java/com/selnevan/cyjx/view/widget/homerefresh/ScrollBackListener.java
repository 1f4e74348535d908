/*
 * Runs when the scroll-back animation ends. After a release in NORMAL, it notifies onRefreshEnd
 * and sets COMPLETE. After a release in READY, it sets RELEASED (the header starts spinning) and
 * calls onReleaseReady, after which the caller is expected to refresh and call refreshComplete. In
 * any other state, such as COMPLETE after refreshComplete's own animation, it does nothing.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.view.animation.Animation;

/**
 * 滑动回弹监听器，即手指从屏幕上移开后，恢复到原始位置或刷新位置...
 *
 */
final class ScrollBackListener extends AnimationListenerAdapter {
    final RefreshLayout refreshLayout;

    ScrollBackListener(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.refreshLayout.state == RefreshListener.STATE_NORMAL) {
            if (refreshLayout.refreshListener != null)
                refreshLayout.refreshListener.onRefreshEnd();
            refreshLayout.setState(RefreshListener.STATE_REFRESH_COMPLETE);

        } else if (RefreshListener.STATE_REFRESH_READY == refreshLayout.state) {
            refreshLayout.setState(RefreshListener.STATE_REFRESH_RELEASED);

            if (refreshLayout.refreshListener != null) {
                refreshLayout.refreshListener.onReleaseReady();
            }
        }

    }
}
