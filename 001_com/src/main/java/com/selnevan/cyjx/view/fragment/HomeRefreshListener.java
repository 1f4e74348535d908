package com.selnevan.cyjx.view.fragment;

import com.selnevan.cyjx.view.widget.homerefresh.RefreshListener;

/**
 * Only onReleaseReady starts a load, with state 2. Pull start, cancel and refresh completion are
 * ignored here.
 */
final class HomeRefreshListener implements RefreshListener {
     HomeRefreshListener(HYBaseFragment fragment) {
        this.fragment = fragment;
    }

    final HYBaseFragment fragment;

    @Override
    public final void onRefreshEnd() {
    }

    @Override
    public final void onReleaseReady() {
        fragment.onLoadStart(2);
    }

    @Override
    public final void onPulling() {
    }

    @Override
    public final void onRefreshStart() {
    }
}
