/*
 * Removes one deleted entry from the adapter's list after its row finishes sliding out, clears its
 * notification, and refreshes the list, the empty view and the tab titles.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.animation.Animation;

import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.download.DownloadNotifier;

final class DeleteSingleAnimListener implements Animation.AnimationListener {
    DeleteSingleTask task;
    Integer position;

    DeleteSingleAnimListener(DeleteSingleTask task, Integer position) {
        this.task = task;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // intValue() selects remove(int), so this removes by index rather than searching for
            // an equal Integer; an index past the end throws and is caught, and the refresh below
            // still runs.
            DownloadElement downtemp = task.adapter.downloads.remove(position.intValue());
            if (null != downtemp) {
                DownloadNotifier.removeNotify(task.adapter.context,downtemp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        task.adapter.notifyDataSetChanged();
        task.adapter.deleting = false;
        task.adapter.updateEmptyView();
        task.adapter.activity.updateTabTitles();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
