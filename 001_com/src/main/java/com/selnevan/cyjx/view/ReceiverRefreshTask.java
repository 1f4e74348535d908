/*
 * Background task that calls AppCache.refreshPackages with the context from UIUtils.getContext(),
 * not the activity it holds.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.util.UIUtils;

final class ReceiverRefreshTask implements Runnable {
    final ReceiverFragmentActivity activity;


    ReceiverRefreshTask(ReceiverFragmentActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        AppCache.refreshPackages(UIUtils.getContext());
    }
}
