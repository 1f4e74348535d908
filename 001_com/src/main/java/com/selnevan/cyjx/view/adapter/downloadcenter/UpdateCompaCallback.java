/*
 * Handles the answer to a compatibility prompt from an update-list button: it saves the choice in
 * AppConfig, then plays BadgeFlyView from that button.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.widget.Button;

import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.view.widget.BadgeFlyView;

final class UpdateCompaCallback implements AppsUtil.CompaCallback {

    Button button;
    DownloadCenterAdapter adapter;

    UpdateCompaCallback(DownloadCenterAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void isContinue(Boolean isContinue) {
        AppConfig.getInstance().setCompatibleTips(isContinue);
        // The animation starts from the button passed in at construction.
        new BadgeFlyView(adapter.context, button, null, null);
    }
}
