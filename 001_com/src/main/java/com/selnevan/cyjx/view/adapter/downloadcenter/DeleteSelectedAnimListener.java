/*
 * Finishes a multi-row delete once the slide-out animation ends: it drops every removed element
 * from the adapter's list, refreshes the list and the tab titles, reports the remaining selection
 * count and clears the deleting flag.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.animation.Animation;

import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.view.DownLoadCenterActivity;

final class DeleteSelectedAnimListener implements Animation.AnimationListener {
    DeleteSelectedTask task;

    DeleteSelectedAnimListener(DeleteSelectedTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // removeAll matches by equals, so each element the task collected is taken out wherever it
        // now sits in the list.
        task.adapter.downloads.removeAll(task.removedElements);
        task.adapter.updateEmptyView();
        task.adapter.notifyDataSetChanged();
        if (task.adapter.context instanceof DownLoadCenterActivity) {
            int selectCount = 0;
            for (DownloadElement d : task.adapter.downloads) {
                if (d.selectedInListView) {
                    selectCount++;
                }
            }
            ((DownLoadCenterActivity) (task.adapter.context))
                    .updateSelectedCount(selectCount);
        }
        task.adapter.activity.updateTabTitles();
        // Cleared last, so the refresh handler keeps skipping rows until the list and its rows
        // agree again.
        task.adapter.deleting = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
