/*
 * API callback for one app info request started from the web bridge. On error it posts a fixed
 * toast message through the bridge, and on success it passes the returned app info to the bridge's
 * open-or-download logic.
 */
package com.selnevan.cyjx.view;

import android.content.Context;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppVersionInfo;

final class AppDownloadCallback
implements APICallbackRoot {
    final WebRecommendBridge owner;
    final Context context;

    AppDownloadCallback(WebRecommendBridge webRecommendBridge, Context context) {
        this.owner = webRecommendBridge;
        this.context = context;
    }

    @Override
    public final void onError(int code) {
        this.owner.showToast("\u521b\u5efa\u4efb\u52a1\u5931\u8d25", this.context);
    }

    @Override
    public final void onSucess(Object result, int code) {
        AppVersionInfo info = (AppVersionInfo) result;
        // A null result is ignored, so neither a toast nor a download follows.
        if (info != null) {
            WebRecommendBridge.openOrDownload(this.owner, info, this.context);
        }
    }
}
