/*
 * Writes download callbacks from AppsUtil into an AppDownloadHolder: updatePro shows speed, sizes
 * and KB progress, normalPro empties the bar, and getState sets the status label and the action
 * button's state.
 */
package com.selnevan.cyjx.view.holder.item;

import android.text.format.Formatter;
import android.view.View;

import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AppsUtil;

final class ButtonDownloadListener implements AppsUtil.DownloadImp {
    final AppDownloadHolder holder;

    ButtonDownloadListener(AppDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void updatePro(long current, long total, long speed) {
        holder.progressText.setVisibility(View.VISIBLE);
        // Speed appears in the status text as a formatted size per second.
        holder.statusText.setText((new StringBuilder()).append(Formatter.formatFileSize(holder.context, speed)).append("/s").toString());
        // Progress is in KB, e.g. total 2,097,152 and current 524,288 bytes give max 2048 and
        // progress 512. Unlike AppDownloadListener there is no small-total fallback, so a total
        // below 1024 bytes gives a max of 0.
        int maxKb = (int)(total / 1024L);
        int progressKb = (int)(current / 1024L);
        String currentSize = Formatter.formatShortFileSize(holder.context, current);
        holder.progressText.setText((new StringBuilder(currentSize)).append("/").append(Formatter.formatShortFileSize(holder.context, total)).toString());
        holder.progressHelper.setTextVisible(true);
        holder.progressHelper.setMaxProgress(maxKb);
        DownloadElement e = APPDownloadService.get(holder.pkgName);
        // The downloading flag is false when the service has no active element for the package.
        boolean downloading = e == null ? false: e.isDownloading();
        holder.progressHelper.updateProgress(holder.progressHelper.getProgress(), progressKb, downloading);
    }

    @Override
    public final void normalPro() {

        // The bar is reset to 0 without changing the size text.
        holder.progressHelper.updateProgress(holder.progressHelper.getProgress(), 0, false);
        holder.progressHelper.setTextVisible(false);
    }

    @Override
    public final void getState(int state) {
        // Same codes as the other listeners: 0 can update, 2 waiting, 4 paused, 5 downloaded, 6
        // installing, 7 installed; codes 0, 5, 6 and 7 hide the size text.
        switch (state) {
            case 0:
                holder.statusText.setText("可更新");
                holder.progressText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.statusText.setText("等待中");
                break;
            case 4:
                holder.statusText.setText("已暂停");
                break;
            case 5:
                holder.statusText.setText("已下载");
                holder.progressText.setVisibility(View.INVISIBLE);
                break;
            case 6:
                holder.statusText.setText("安装中");
                holder.progressText.setVisibility(View.INVISIBLE);
                break;
            case 7:
                holder.statusText.setText("已安装");
                holder.progressText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }


        // The action button gets the state for every code, even an unlabelled one.
        AppsUtil.setDownloadBtnState(holder.actionButton, state);
    }
}
