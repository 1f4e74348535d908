/*
 * Handles the answer to the compatibility prompt for one row's action button. It saves the user's
 * choice as the compatible-tips setting in AppConfig, then starts a BadgeFlyView from that button
 * in the adapter's context.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.widget.Button;

import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.view.widget.BadgeFlyView;

final class ContinueCallback implements AppsUtil.CompaCallback {
    final IgnoreUpdateAdapter adapter;
    final Button button;

    ContinueCallback(IgnoreUpdateAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    public final void isContinue(Boolean isContinue) {
        AppConfig.getInstance().setCompatibleTips(isContinue);
        new BadgeFlyView(adapter.context, button, null, null);
    }
}
