/*
 * Refreshes the download state of the visible update-list rows and re-posts itself every 500 ms,
 * reading the adapter's list view, summaries and handler.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.holder.item.AppDownloadHolder;

final class UpdateRefreshHandler implements Handler.Callback {
    DownloadCenterAdapter adapter;

    UpdateRefreshHandler(DownloadCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {

        int startPosition = adapter.listView.getFirstVisiblePosition();
        int endPosition = adapter.listView.getLastVisiblePosition();

        View convertView;
        AppDownloadHolder viewHolder;

        for (int i = startPosition; i <= endPosition; i++) {
            // Children are counted from the first visible row, so index i maps to child i minus
            // startPosition.
            convertView = adapter.listView.getChildAt(i - startPosition);
            if (convertView != null) {
                viewHolder = (AppDownloadHolder) convertView.getTag();
                if (viewHolder != null) {
                    // Stops at the first row whose index is past the end of summaries; unlike the
                    // download list, there is no deleting check, so rows also refresh during
                    // removal animations.
                    if (i >= adapter.summaries.size()) {
                        break;
                    }

                    final AppSummary installobj = adapter.summaries.get(i);
                    // A null summary skips only that row.
                    if (installobj == null) {
                        continue;
                    }
                    viewHolder.refreshDownloadUI();
                }
            }
        }

        // Rescheduled on every pass, including when the loop broke early.
        adapter.handler.sendEmptyMessageDelayed(0, 500);
        return false;
    }

}
