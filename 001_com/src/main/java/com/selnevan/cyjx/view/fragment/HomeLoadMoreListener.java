/*
 * Forwards the refresh widget's load-more event to the fragment as onLoadStart(3), the state in
 * which callbacks skip reloading banners.
 */
package com.selnevan.cyjx.view.fragment;

import com.selnevan.cyjx.view.widget.homerefresh.LoadMoreListener;

final class HomeLoadMoreListener implements LoadMoreListener {
    HomeLoadMoreListener(HYBaseFragment fragment) {
        this.fragment = fragment;
    }

    final HYBaseFragment fragment;

    @Override
    public final void loadMore() {
        fragment.onLoadStart(3);
    }
}
