/*
 * Links InfoFragment's pull-to-refresh events to its header holder. Pulling pauses the header's
 * auto-scroll, refresh start and end resume it, and onReleaseReady starts a load with state 2.
 */
package com.selnevan.cyjx.view.fragment;

import com.selnevan.cyjx.view.widget.homerefresh.RefreshListener;

final class InfoRefreshListener implements RefreshListener {
    InfoRefreshListener(InfoFragment fragment) {
            this.fragment = fragment;
    }

    final InfoFragment fragment;

    @Override
    public final void onRefreshEnd() {
        // headHolder may be null, so each call checks it before use.
        if (fragment.headHolder != null) {
            fragment.headHolder.resumeAutoScroll();
        }

    }

    @Override
    public final void onReleaseReady() {
            fragment.onLoadStart(2);
            }

    @Override
    public final void onPulling() {
            if (fragment.headHolder != null) {
            fragment.headHolder.pauseAutoScroll();
                }
        }


    @Override
    public final void onRefreshStart() {
            if (fragment.headHolder != null) {
            fragment.headHolder.resumeAutoScroll();
                }
        }
}
