/*
 * Action-button listener for rows of the ignored-updates list. It records an analytics click
 * tagged with the row's position, then hands off to the shared download and update behavior of
 * AppsUtil.DButtonListener.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AppsUtil;

final class DownloadClickListener extends AppsUtil.DButtonListener {
    final int position;

    DownloadClickListener(AppSummary app, Context context, Boolean isAllowed,
            Boolean isUpdate, ImageView anim, AppsUtil.CompaCallback callback, String sortname,
            int pos) {
        super(app, context, isAllowed, isUpdate, null, callback, sortname);
        this.position = pos;
    }

    public void onClick(View v) {
        // The position is zero-based, so the event suffix is one-based: row 0 reports "_1".
        AnalysisReporter.onClick("下载中心_忽略更新_更新_" + (position + 1));
        super.onClick(v);
    }
}
