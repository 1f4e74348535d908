/*
 * Writes download callbacks from AppsUtil into an AppDownloadCardHolder. updatePro shows speed,
 * sizes and KB progress, normalPro resets the bar to zero, and getState sets the status label and
 * the card's action button state.
 */
package com.selnevan.cyjx.view.holder.item;

import android.text.format.Formatter;
import android.view.View;

import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AppsUtil;

final class CardDownloadListener implements AppsUtil.DownloadImp {
    final AppDownloadCardHolder card;

    CardDownloadListener(AppDownloadCardHolder holder) {
        card = holder;
    }

    @Override
    public final void updatePro(long current, long total, long speed) {
        card.progressText.setVisibility(View.VISIBLE);
        // The status text shows speed, formatted as a size followed by "/s".
        card.statusText.setText((new StringBuilder()).append(Formatter.formatFileSize(card.context, speed)).append("/s").toString());
        // Sizes become whole KB, e.g. a total of 10,485,760 bytes with 3,145,728 done gives max
        // 10240 and progress 3072. A total under 1024 bytes gives a max of 0, since there is no
        // small-total fallback.
        int maxKb = (int)(total / 1024L);
        int progressKb = (int)(current / 1024L);
        String currentSize = Formatter.formatShortFileSize(card.context, current);
        card.progressText.setText((new StringBuilder(currentSize)).append("/").append(Formatter.formatShortFileSize(card.context, total)).toString());
        card.progressHelper.setTextVisible(true);
        card.progressHelper.setMaxProgress(maxKb);
        DownloadElement e = APPDownloadService.get(card.pkgName);
        // Without an active element in the service, the bar is updated as not downloading.
        boolean downloading = e == null ? false: e.isDownloading();
        card.progressHelper.updateProgress(card.progressHelper.getProgress(), progressKb, downloading);
    }

    @Override
    public final void normalPro() {
        // Only the bar and its text visibility are reset; progressText keeps its last value.
        card.progressHelper.updateProgress(card.progressHelper.getProgress(), 0, false);
        card.progressHelper.setTextVisible(false);
    }


    @Override
    public final void getState(int state) {

        // Status labels: 0 can update, 2 waiting, 4 paused, 5 downloaded, 6 installing, 7
        // installed; 0, 5, 6 and 7 also hide progressText, and unknown codes change no label.
        switch (state) {
            case 0:
                card.statusText.setText("可更新");
                card.progressText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                card.statusText.setText("等待中");
                break;
            case 4:
                card.statusText.setText("已暂停");
                break;
            case 5:
                card.statusText.setText("已下载");
                card.progressText.setVisibility(View.INVISIBLE);
                break;
            case 6:
                card.statusText.setText("安装中");
                card.progressText.setVisibility(View.INVISIBLE);
                break;
            case 7:
                card.statusText.setText("已安装");
                card.progressText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // The button state is set whatever the code, after the label switch.
        AppsUtil.setDownloadBtnState(this.card.actionButton, state);
    }
}
