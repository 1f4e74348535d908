/*
 * Mirrors one app download on the activity reached through owner. updatePro writes the size and
 * speed text and moves the DownloadProgressHelper in kilobytes, and normalPro clears the bar.
 * getState swaps the download button for the delete and action images, or back again.
 */
package com.selnevan.cyjx.view;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.ContextUtil;

/**
 * 下载进度监听器
 */
final class DownloadProgressListener implements AppsUtil.DownloadImp {
  final UpdateStatusHandler owner;

  DownloadProgressListener(UpdateStatusHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void updatePro(long curLength, long maxLength, long lastDownloadTime) {
    // The context only feeds Formatter for the size and speed strings.
    Context context = ContextUtil.getContext();
    // The status text reads current size over total size, each in Formatter's short form.
    this.owner.activity.statusText.setText(Formatter.formatShortFileSize(context, curLength) + "/"
        + Formatter.formatShortFileSize(context, maxLength));
    // The speed line is optional, and with no progressText the speed is not shown;
    // lastDownloadTime is formatted as a byte count per second.
    if (this.owner.activity.progressText != null) {
      this.owner.activity.progressText.setText(Formatter.formatFileSize(context, lastDownloadTime)
          + "/s");
    }

    // Bytes become whole kilobytes for the int bar: max 5,242,880 and current 1,048,576 give 5120
    // and 1024, which the helper shows as 20.0%.
    if (curLength > 0L) {
      int maxKb = (int)(maxLength / 1024L);
      int curKb = (int)(curLength / 1024L);
      DownloadElement downloadEle =
          APPDownloadService.get(owner.activity.appInfo.identifier);
      // With no DownloadElement for this package, the bar jumps to the new value instead of
      // animating.
      boolean isDownloading = false;
      if (downloadEle != null) {
        isDownloading = downloadEle.isDownloading();
      }
      this.owner.activity.downloadProgress.setTextVisible(true);
      // The max must be set before updateProgress, which turns from and to into percentages of the
      // bar's current max.
      this.owner.activity.downloadProgress.setMaxProgress(maxKb);
      // Moves from the bar's present value to the new one, animating only while the download
      // element reports that it is downloading.
      this.owner.activity.downloadProgress
          .updateProgress(this.owner.activity.downloadProgress.getProgress(), curKb, isDownloading);
    } else {
      // No bytes yet: the bar drops to zero without animation and the percent label is hidden;
      // normalPro does the same reset.
      this.owner.activity.downloadProgress.updateProgress(
          this.owner.activity.downloadProgress.getProgress(), 0, false);
      this.owner.activity.downloadProgress.setTextVisible(false);
    }
  }

  @Override
  public final void normalPro() {
    this.owner.activity.downloadProgress.updateProgress(
        this.owner.activity.downloadProgress.getProgress(), 0, false);
    this.owner.activity.downloadProgress.setTextVisible(false);
  }

  @Override
  public final void getState(int state) {
    // The button state is applied first for every state. States 3 and 4 then hide the button and
    // show the delete and action images, differing only in the action icon: pause for 3, start for
    // 4.
    AppsUtil.setDownloadBtnState(this.owner.activity.downloadButton, state);

    if (state == 3) {

      this.owner.activity.deleteImage.setVisibility(View.VISIBLE);
      this.owner.activity.deleteImage.setEnabled(true);

      this.owner.activity.actionImage.setVisibility(View.VISIBLE);
      this.owner.activity.actionImage.setEnabled(true);

      // GONE frees the button's space for the images.
      this.owner.activity.downloadButton.setEnabled(false);
      this.owner.activity.downloadButton.setVisibility(View.GONE);

      this.owner.activity.downloadContainer.setEnabled(false);

      this.owner.activity.downloadContainer
          .setBackgroundResource(R.drawable.cyjx_selecter_round_58c62a_3c861c);
      this.owner.activity.actionImage.setImageResource(R.drawable.cyjx_down_all_pause);
    } else if (state == 4) {


      this.owner.activity.deleteImage.setVisibility(View.VISIBLE);
      this.owner.activity.deleteImage.setEnabled(true);

      this.owner.activity.actionImage.setVisibility(View.VISIBLE);
      this.owner.activity.actionImage.setEnabled(true);

      this.owner.activity.downloadButton.setEnabled(false);
      this.owner.activity.downloadButton.setVisibility(View.GONE);

      this.owner.activity.downloadContainer.setEnabled(false);
      this.owner.activity.actionImage.setImageResource(R.drawable.cyjx_down_all_start);
      this.owner.activity.downloadContainer
          .setBackgroundResource(R.drawable.cyjx_selecter_round_58c62a_3c861c);
    } else {
      // INVISIBLE keeps the images' space so the layout does not shift.
      this.owner.activity.deleteImage.setVisibility(View.INVISIBLE);
      this.owner.activity.deleteImage.setEnabled(false);

      this.owner.activity.actionImage.setVisibility(View.INVISIBLE);
      this.owner.activity.actionImage.setEnabled(false);

      // Any other state brings back the enabled button and gives the container its other
      // background.
      this.owner.activity.downloadButton.setEnabled(true);
      this.owner.activity.downloadButton.setVisibility(View.VISIBLE);

      this.owner.activity.downloadContainer.setEnabled(true);
      this.owner.activity.downloadContainer
          .setBackgroundResource(R.drawable.cyjx_selecter_round_3077e3_21519a);
    }
  }
}
