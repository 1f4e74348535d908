/*
 * Copies a row checkbox's state onto its DownloadElement and reports the new selected total to the
 * activity.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.widget.CompoundButton;

import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.view.DownLoadCenterActivity;

final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {

    DownloadAdapter adapter;
    /**
     * getView removes this listener before it resets the checkbox, so a recycled row's setChecked
     * is never written to a stale element.
     */
    final DownloadElement element;

    DownloadCheckListener(DownloadAdapter adapter, DownloadElement element) {
        this.adapter = adapter;
        this.element = element;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        element.selectedInListView = isChecked;
        // The count is recomputed over the whole list rather than adjusted, so repeated events for
        // the same element cannot make it drift.
        int selectCount = 0;
        for (DownloadElement d : adapter.downloads) {
            if (d.selectedInListView) {
                selectCount++;
            }
        }
        if (adapter.context instanceof DownLoadCenterActivity) {
            ((DownLoadCenterActivity) adapter.context)
                    .updateSelectedCount(selectCount);
        }
    }
}
