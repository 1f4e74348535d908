/*
 * Deletes every selected download in the background, then slides the deleted rows out on the UI
 * thread. doInBackground records each selected index and element while the adapter cancels the
 * download and deletes its file. onPostExecute animates the rows still on screen and leaves the
 * list trim to DeleteSelectedAnimListener. The entries stay in the adapter's list until that
 * listener runs, so the indexes recorded here still match the rows being animated.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.download.DownloadNotifier;

import java.util.ArrayList;
import java.util.List;

final class DeleteSelectedTask extends AsyncTask<Void, Integer, Void> {

    DownloadAdapter adapter;
    /**
     * Indexes at scan time, in ascending order; they are used only to look up row views.
     */
    List<Integer> positions = new ArrayList<Integer>();
    List<DownloadElement> removedElements = new ArrayList<DownloadElement>();

    DeleteSelectedTask(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < adapter.downloads.size(); i++) {
            DownloadElement d = adapter.downloads.get(i);
            if (d.selectedInListView) {
                positions.add(i);
                removedElements.add(d);
                adapter.deleteDownload(i);
                DownloadNotifier.removeNotify(adapter.context, d);
                // Set only when at least one row is selected, so an empty selection leaves the
                // flag unchanged.
                adapter.deleting = true;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Animation anim = AnimationUtils.loadAnimation(adapter.context,
                R.anim.t_push_down_out);
        boolean animated = false;
        for (int i = 0; i < positions.size(); i++) {
            // One Animation object is shared by every animated row, and its listener is attached
            // once, on the last pass.
            if (i == positions.size() - 1) {
                anim.setAnimationListener(new DeleteSelectedAnimListener(
                        this));
            }
            if (null != DownloadAdapter.getChildViewAt(positions.get(i), adapter.listView)) {
                DownloadAdapter.getChildViewAt(positions.get(i), adapter.listView)
                        .startAnimation(anim);
                animated = true;
            }
        }
        // With every deleted row off screen no animation ends, so the list is trimmed now.
        if (!animated) {
            new DeleteSelectedAnimListener(this).onAnimationEnd(anim);
        }
        if (adapter.loadingDialog != null && !adapter.activity.isFinishing())
            adapter.loadingDialog.dismiss();
    }
}
