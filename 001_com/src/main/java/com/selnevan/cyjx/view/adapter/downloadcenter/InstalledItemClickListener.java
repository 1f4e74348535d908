/*
 * Click handler for one installed-app row. Tapping the uninstall text logs an analytics event
 * tagged with the row's position and opens MyDialogActivity with an UninstallDialog for that app;
 * clicks on any other id, fail_status included, do nothing.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.view.MyDialogActivity;
import com.selnevan.cyjx.view.holder.item.ItemViewHolder;

final class InstalledItemClickListener implements View.OnClickListener {
    final InstalledAdapter adapter;
    AppVersion app;
    ItemViewHolder holder;
    int p;
    View convertView;

    public InstalledItemClickListener(InstalledAdapter adapter, int p, ItemViewHolder holder, View convertView) {
        this.adapter = adapter;
        this.holder = holder;
        this.p = p;
        this.app = adapter.getApp(p);
        this.convertView = convertView;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fail_status:
                break;
            case R.id.uninstall_text:
                AnalysisReporter.onClick("下载中心_已安装_卸载_" + (p + 1));
                // The dialog is handed over through a static setter before the activity starts, so
                // it has to be set first.
                MyDialogActivity.setDialog(new UninstallDialog(adapter,convertView,app,p));
                Intent intent = new Intent(adapter.context, MyDialogActivity.class);
                adapter.context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
