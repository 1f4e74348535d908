/*
 * Receives the result of the version request made by OwenUpdate.startCheck. On success it gives
 * the NewVersion to Downloader with a handler that shows the install notification once the file is
 * ready. Every path clears OwenUpdate.checkIng when it ends, so the next check can run.
 */
package com.selnevan.cyjx.util.ownupdate;

import android.content.Context;
import android.util.Log;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.util.ownupdate.Downloader.StateChangeHandler;

final class VersionCheckCallback implements APICallbackRoot<NewVersion> {
    final Context context;

    VersionCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSucess(NewVersion response, int statuCode) {
        // A response whose JSON state is DOWNLOADING or INSTALLING starts no download, so the flag
        // is released here and not by a handler.
        if (!response.downloading()) {
            Downloader.download(new StateChangeHandler() {
                @Override
                public void onSuccess(String filePath) {
                    OwenUpdate.goToDisplay(context, filePath);
                    OwenUpdate.checkIng = false;
                }

                @Override
                public void onFail() {
                    OwenUpdate.checkIng = false;
                }

                @Override
                public void onBegin() {
                }

                @Override
                public void onProcessing(long total, long completed) {
                }
            }, response);
        } else {
            OwenUpdate.checkIng = false;
        }
    }

    @Override
    public final void onError(int resultCode) {
        OwenUpdate.checkIng = false;
        Log.d("OwenUpdate", "update fail no reason"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
