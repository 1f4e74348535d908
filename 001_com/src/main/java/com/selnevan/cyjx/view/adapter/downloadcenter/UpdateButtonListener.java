/*
 * Wraps the shared download-button behaviour for rows of the update list: it reports the click,
 * clears a pending update notification for the same package, then runs the inherited download
 * action.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.dynamic.proxy.notify.APPUpdateNotify;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AppsUtil.CompaCallback;
import com.selnevan.cyjx.util.AppsUtil.DButtonListener;

/**
 * Update button of a DownloadCenterAdapter row. Reports the click with a one-based row number, so
 * position 0 reports suffix 1.
 */
final class UpdateButtonListener extends DButtonListener {

    int position;
    DownloadCenterAdapter adapter;

    UpdateButtonListener(DownloadCenterAdapter adapter, AppSummary summary, Context context,
                         Boolean m, Boolean canAutoInstall, ImageView iconImageView,
                         CompaCallback compaCallback, String bcName, int position) {
        // m and canAutoInstall go to the parent unchanged, along with the compatibility callback
        // and the analytics name.
        super(summary, context, m, canAutoInstall, null, compaCallback, bcName);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.onClick("下载中心_更新_更新_" + (position + 1));
        // Only the package whose update notification APPUpdateNotify currently shows is cancelled;
        // other notifications are left alone.
        if (summary.identifier.equals(APPUpdateNotify.getNotifyPkgName())) {
            APPUpdateNotify.cancelNotify(summary.identifier, context);
        }
        // The parent's click runs last, after the report and any notification cancel.
        super.onClick(v);
    }

}
