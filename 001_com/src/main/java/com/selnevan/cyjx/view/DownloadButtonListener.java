/*
 * Download button handler for the app detail screen that records an analytics click event and then
 * runs the shared download button behaviour of the parent class.
 */
package com.selnevan.cyjx.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AppsUtil;

final class DownloadButtonListener
extends AppsUtil.DButtonListener {
    final AppDetailActivity activity;

    DownloadButtonListener(AppDetailActivity appDetailActivity, AppSummary appSummary, Context context, Boolean compatible, Boolean isUpdate, ImageView imageView, AppsUtil.CompaCallback compaCallback, String source) {
        super(appSummary, context, compatible, isUpdate, null, compaCallback, source);
        this.activity = appDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The event is reported before the parent handles the click, so it is recorded before the
        // download flow runs.
        AnalysisReporter.onClick("\u5e94\u7528\u8be6\u60c5_\u4e0b\u8f7d");
        super.onClick(view);
    }
}
