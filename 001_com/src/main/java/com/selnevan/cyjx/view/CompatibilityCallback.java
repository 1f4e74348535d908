/*
 * Receives the compatibility answer from the download flow and stores it in the shared app
 * configuration as the compatible-tips flag. It then creates a badge fly view anchored on the
 * detail screen's download button.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.view.widget.BadgeFlyView;

final class CompatibilityCallback
implements AppsUtil.CompaCallback {
    final AppDetailActivity activity;

    CompatibilityCallback(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }

    @Override
    public final void isContinue(Boolean compatible) {
        AppConfig.getInstance().setCompatibleTips(compatible.booleanValue());
        // The new view is not stored here; only its creation matters.
        new BadgeFlyView(this.activity.downloadButton.getContext(), this.activity.downloadButton, null, null);
    }
}
