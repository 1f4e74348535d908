/*
 * Reacts to download outcomes: on success it shows the install notification for the saved file
 * through OwenUpdate, and on success or failure it clears OwenUpdate.checkIng so a later
 * startCheck can run.
 */
package com.selnevan.cyjx.util.ownupdate;

import android.content.Context;

import com.selnevan.cyjx.util.ownupdate.Downloader.StateChangeHandler;

final class DisplayHandler implements StateChangeHandler {
    final Context context;

    DisplayHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(String filePath) {
        OwenUpdate.goToDisplay(context, filePath);
        OwenUpdate.checkIng = false;
    }

    @Override
    public final void onFail() {
        OwenUpdate.checkIng = false;
    }

    @Override
    public final void onBegin() {
    }

    @Override
    public final void onProcessing(long total, long completed) {
    }
}
