/*
 * Refreshes the progress UI of the visible download rows and reschedules itself, so once the
 * adapter posts the first message it runs every 500 ms.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.view.holder.item.AppItemViewHolder;

final class DownloadRefreshHandler implements Handler.Callback {
    DownloadAdapter adapter;

    DownloadRefreshHandler(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {

        int startPosition = adapter.listView.getFirstVisiblePosition();
        int endPosition = adapter.listView.getLastVisiblePosition();

        View convertView;
        AppItemViewHolder viewHolder;

        for (int i = startPosition; i <= endPosition; i++) {
            // Children are counted from the first visible row, so adapter index i maps to child i
            // minus startPosition.
            convertView = adapter.listView.getChildAt(i - startPosition);
            if (convertView != null) {
                viewHolder = (AppItemViewHolder) convertView.getTag();
                if (viewHolder != null) {
                    // Stops at the first index past the list end, and stops at once while a delete
                    // sits between its task and its animation end, when indexes and rows may not
                    // match.
                    if (i >= adapter.downloads.size() || adapter.deleting) {
                        break;
                    }

                    final DownloadElement installobj = adapter.downloads.get(i);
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
