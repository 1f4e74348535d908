/*
 * Finishes ignoring an update once its row's slide-out ends: it cancels any download for that
 * summary, drops the summary from the list, and refreshes the adapter and its listener.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.animation.Animation;

import com.selnevan.cyjx.service.model.AppSummary;

final class UpdateRemoveListener implements Animation.AnimationListener {
    DownloadCenterAdapter adapter;
    AppSummary summary;

    UpdateRemoveListener(DownloadCenterAdapter adapter, AppSummary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.cancelDownload(summary);
        // remove(Object) takes out the first equal entry and leaves the list unchanged when none
        // is present.
        adapter.summaries.remove(summary);
        adapter.updateEmptyView();
        adapter.listener.refresh();
        adapter.notifyDataSetChanged();
    }
}
