/*
 * Handles clicks inside one ignored-update row: the card opens the app detail screen, the restore
 * text puts the app back among pending updates, and the arrow toggles the changelog. Restoring is
 * done locally when the user is logged out, and through a server request handled by
 * UpdateApiCallback when the user is logged in. The app is read once in the constructor, so the
 * listener stays bound to the row position it was created for.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.api.IdListCallback;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.holder.item.AppDownloadCardHolder;

final class IgnoreItemClickListener implements View.OnClickListener {
    final IgnoreUpdateAdapter adapter;
    private int p;
    private View convertView;
    private AppDownloadCardHolder holder;
    private AppSummary app;

    public IgnoreItemClickListener(IgnoreUpdateAdapter adapter, int p, AppDownloadCardHolder holder, View convertView) {
        this.adapter = adapter;
        this.holder = holder;
        this.p = p;
        this.app = adapter.getApp(p);
        this.convertView = convertView;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_card_main_layout:
                 //itemCardmainLayout外层点击事件
                 AnalysisReporter.onClick("下载中心_忽略更新_应用详情_" + (p+1));
                 Intent detailIntent = new Intent(adapter.context, AppDetailActivity.class);
                 // AppDetailActivity receives the full AppSummary under the "summary" key.
                 detailIntent.putExtra("summary", app);
                 adapter.context.startActivity(detailIntent);
                 break;
            case R.id.restore_text:
                // 恢复按钮点击事件
                AnalysisReporter.onClick("下载中心_忽略更新_恢复_" + (p+1));
                AppSummary app = adapter.getApp(p);
                // Logged out: the app is dropped from AppCache's ignore structures, the display
                // name is saved to preferences again, the app is re-queued for update if it is
                // newer than the installed copy, and the row slides out at once.
                if(!AppCache.getInstance().loggedIn) {
                    AppCache.unupdateAppIds.remove(app.appId);
                    AppCache.tempApps.remove(app.identifier);
                    SetPreferences.getEdit(adapter.context).putString("LOCAL_USER_INFO", AppCache.getInstance().getDisplayName()).commit();
                    IgnoreUpdateAdapter.recordPendingUpdate(app);
                    adapter.animateOut(convertView, p);
                }else {
                    // The dialog cannot be cancelled, so it stays up until the success or failure
                    // path of UpdateApiCallback closes it.
                    adapter.progressDialog.show();
                    int[] appIds = {app.appId};
                    new IdListCallback().requestIdList(
                            AppCache.getInstance().uid,
                            AppCache.getInstance().accessKey, appIds,
                            new UpdateApiCallback(adapter, app, convertView, p));
                }
                break;
            case R.id.arrow_icon:
                //点击下拉按钮
                adapter.toggleChecked(p);
                break;
        }
    }
}
