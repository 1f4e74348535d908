/*
 * Runnable posted by the web bridge to show a text toast on the handler's thread. It passes true
 * and a 10 dp value, converted to pixels for the given context.
 */
package com.selnevan.cyjx.view;

import android.content.Context;

import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;

final class ToastRunnable
implements Runnable {
    final WebRecommendBridge owner;
    final Context context;
    final String message;

    ToastRunnable(WebRecommendBridge webRecommendBridge, Context context, String message) {
        this.owner = webRecommendBridge;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        ToastUtils.showTextToast(this.context, this.message, true, AndroidUtil.dipTopx(this.context, 10.0f));
    }
}
