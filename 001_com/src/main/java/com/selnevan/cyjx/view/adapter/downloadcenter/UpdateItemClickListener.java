/*
 * Routes clicks on an update-list row by view id: the container opens the detail screen, the
 * ignore button removes the entry and slides the row out, and the show-update area toggles the
 * row's checked state.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.holder.item.AppDownloadHolder;

final class UpdateItemClickListener implements View.OnClickListener {
    private AppDownloadHolder holder;
    private int position;
    private AppSummary summary;
    private View itemView;
    final DownloadCenterAdapter adapter;

    public UpdateItemClickListener(DownloadCenterAdapter apdapter, AppDownloadHolder holder, int position, View itemView) {
        this.adapter = apdapter;
        this.holder = holder;
        this.position = position;
        // The summary is fetched once here, so later clicks use the entry that held this position
        // when the row was bound.
        this.summary = adapter.getSummary(position);
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.download_center_update_list_container) {
            // Row numbers in the reports are one-based, so position 0 reports suffix 1.
            AnalysisReporter.onClick("下载中心_更新_应用详情_" + (position + 1));
            Intent detail = new Intent(adapter.context, AppDetailActivity.class);
            detail.putExtra("summary", summary);
            adapter.context.startActivity(detail);
        } else if (vid == R.id.c_cell_update_ignore_button) {
            AnalysisReporter.onClick("下载中心_更新_忽略更新_" + (position + 1));
            // The item is removed by position before the summary and row view are handed to
            // slideOutAndIgnore.
            adapter.summaries.remove(position);
            DownloadCenterAdapter.slideOutAndIgnore(adapter, summary, itemView);
        } else if (vid == R.id.download_center_update_list_show_update) {
            // Toggling is done by index, using the position captured at bind time.
            adapter.toggleChecked(position);
        }
    }
}
