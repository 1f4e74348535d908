/*
 * Periodic refresh for the ignored-updates list. Each message redraws the download state of the
 * rows on screen, then queues the next message 500 ms later.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.holder.item.AppDownloadCardHolder;

final class ListRefreshCallback implements Handler.Callback {
    final IgnoreUpdateAdapter adapter;

    ListRefreshCallback(IgnoreUpdateAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean handleMessage(Message msg) {
        int first = adapter.listView.getFirstVisiblePosition(), last = adapter.listView
                .getLastVisiblePosition(); int i = first;
        while (i <= last) {
            // getChildAt takes an index among the visible children, so adapter position i is
            // offset by the first visible position. For example, position 7 with first visible 5
            // is child 2.
            View v = adapter.listView.getChildAt(i - first);
            if (v != null) {
                AppDownloadCardHolder oldHolder = (AppDownloadCardHolder) v
                        .getTag();
                if (oldHolder != null) {
                    // Stops once the visible range reaches past the end of the apps list.
                    if (i >= adapter.apps.size()) {
                        break;
                    }
                    AppSummary app = adapter.apps.get(i);
                    if (app != null) {
                        oldHolder.refreshDownloadUI();
                    }
                }
            }
            i++;
        }
        adapter.handler.sendEmptyMessageDelayed(0, 500);
        return false;
    }
}
