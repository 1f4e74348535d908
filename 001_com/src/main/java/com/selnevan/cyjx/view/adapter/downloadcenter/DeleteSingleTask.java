/*
 * Deletes one download by index in the background, then on the UI thread slides its row out and
 * lets DeleteSingleAnimListener drop the entry from the list.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selnevan.cyjx.R;

final class DeleteSingleTask extends AsyncTask<Integer, Integer, Integer> {

    DownloadAdapter adapter;

    DeleteSingleTask(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        adapter.deleteDownload(params[0]);
        adapter.deleting = true;
        // The index is passed through unchanged so that onPostExecute can find both the row and
        // the list entry, which deleteDownload leaves in place.
        return params[0];
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        Animation anim = AnimationUtils.loadAnimation(adapter.context,
                R.anim.t_push_down_out);
        // This listener fires only if the animation runs; the else branch builds its own listener.
        anim.setAnimationListener(new DeleteSingleAnimListener(this, result));
        // A row off screen has no view to animate; its entry is removed at once.
        if (DownloadAdapter.getChildViewAt(result, adapter.listView) != null) {
            DownloadAdapter.getChildViewAt(result, adapter.listView).startAnimation(anim);
        } else {
            new DeleteSingleAnimListener(this, result).onAnimationEnd(anim);
        }
    }
}
