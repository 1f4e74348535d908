/*
 * Routes clicks on a download row by view id: the container opens the app's detail screen, and the
 * delete button starts a single-entry delete.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.view.AppDetailActivity;

final class DownloadItemClickListener implements View.OnClickListener {

    DownloadAdapter adapter;
    private int position;

    public DownloadItemClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.download_center_download_list_container) { //应用详情
            // Reported with a one-based row number, so position 0 reports suffix 1.
            AnalysisReporter.onClick("下载中心_下载_应用详情_" + (position + 1));
            Intent detail = new Intent(adapter.context,
                    AppDetailActivity.class);
            detail.putExtra("summary", adapter.downloads.get(position)
                    .toSummary());
            adapter.context.startActivity(detail);
        } else if (vid == R.id.download_center_download_list_deletebtn) { //删除
            // The task receives the position captured when the row was bound.
            new DeleteSingleTask(adapter).execute(position);
            adapter.notifyDataSetChanged();
        }
    }
}
