/*
 * Receives download callbacks from AppsUtil for an AppItemViewHolder and writes them into its
 * views: updatePro shows speed, sizes and a KB-based progress bar, normalPro resets the bar to
 * zero with the package's full size, and getState sets the status label and the download button's
 * state. Sizes come from APPDownloadService, which is checked first for an active element and then
 * for a downloaded one.
 */
package com.selnevan.cyjx.view.holder.item;

import android.text.format.Formatter;
import android.view.View;

import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AppsUtil;

final class AppDownloadListener implements AppsUtil.DownloadImp {
    final AppItemViewHolder item;

    AppDownloadListener(AppItemViewHolder holder) {
        item = holder;
    }

    @Override
    public final void updatePro(long current, long total, long speed) {
        // Speed goes into the status text as a formatted size per second.
        item.progressText.setVisibility(View.VISIBLE);
        item.statusText.setText((new StringBuilder()).append(Formatter.formatFileSize(item.context, speed)).append("/s").toString());
        // A total of 10 bytes or less counts as unknown; if the service knows the element, the row
        // shows "0.00 B/<size>" with an empty bar and returns early. Otherwise it falls through to
        // the normal path.
        if( total <= 10L )
        {
            DownloadElement de = APPDownloadService.get(item.pkgName);
            if( de == null ) {
                de = APPDownloadService.getDownloadedElement(item.pkgName);
            }
            if( de != null ) {
                item.progressText.setText(new StringBuilder("0.00 B/").append(de.getSizeStr()).toString());
                item.progressHelper.updateProgress(item.progressHelper.getProgress(), 0, false);
                item.progressHelper.setTextVisible(false);
                return;
            }
        }
        // Progress is kept in KB, e.g. total 5,242,880 and current 1,048,576 bytes give max 5120
        // and progress 1024, a bar at 20%.
        int maxKb = (int)(total / 1024L);
        int progressKb = (int)(current / 1024L);
        String currentSize = Formatter.formatShortFileSize(item.context, current);
        item.progressText.setText((new StringBuilder(currentSize)).append("/").append(Formatter.formatShortFileSize(item.context, total)).toString());
        item.progressHelper.setTextVisible(true);
        item.progressHelper.setMaxProgress(maxKb);
        DownloadElement element = APPDownloadService.get(item.pkgName);
        // Only an element that is still active can count as downloading; a finished or missing one
        // gives false.
        boolean downloading = element == null ? false: element.isDownloading();
        // The helper's own current progress is passed as the starting value, followed by the new
        // KB value and the downloading flag.
        item.progressHelper.updateProgress(item.progressHelper.getProgress(), progressKb, downloading);
    }

    @Override
    public final void normalPro() {
        // Same lookup as in updatePro: the active element first, then the downloaded one; with
        // neither, the size text is left as it was.
        DownloadElement de = APPDownloadService.get(item.pkgName);
        if( de == null ) {
            de = APPDownloadService.getDownloadedElement(item.pkgName);
        }
        if( de != null )
            item.progressText.setText(new StringBuilder("0.00 B/").append(de.getSizeStr()).toString());
        item.progressHelper.updateProgress(item.progressHelper.getProgress(), 0, false);
        item.progressHelper.setTextVisible(false);
    }

    @Override
    public final void getState(int state) {
        // Labels: 0 can update, 2 waiting, 4 paused, 5 downloaded, 6 installing, 7 installed.
        // Codes 0, 5, 6 and 7 also hide the size text, and any other code leaves the label
        // unchanged.
        switch (state) {
            case 0:
                item.statusText.setText("可更新");
                item.progressText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                item.statusText.setText("等待中");
                break;
            case 4:
                item.statusText.setText("已暂停");
                break;
            case 5:
                item.statusText.setText("已下载");
                item.progressText.setVisibility(View.INVISIBLE);
                break;
            case 6:
                item.statusText.setText("安装中");
                item.progressText.setVisibility(View.INVISIBLE);
                break;
            case 7:
                item.statusText.setText("已安装");
                item.progressText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // The button is updated for every code, including those without a label.
        AppsUtil.setDownloadBtnState(item.downloadButton, state);
    }
}
