/*
 * Turns download events from AppsUtil into row UI for an AppItemHolder. updatePro shows speed,
 * byte counts and a progress bar, normalPro restores the idle look, and getState styles the action
 * button. It looks up the live download by item.packageName, so the holder must already have been
 * bound.
 */
package com.selnevan.cyjx.view.holder.homeview;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.AppsUtil.DownloadImp;
import com.selnevan.cyjx.util.ContextUtil;

final class DownloadProgressListener implements DownloadImp {
	final AppItemHolder item;

	DownloadProgressListener(AppItemHolder item) {
		this.item = item;
	}

	@Override
	public final void updatePro(long localFilesizes, long totalFilesizes,
			long downloadSpeed) {
		boolean optimize;
		Context context = ContextUtil.getContext();
		DownloadElement downloadElement = APPDownloadService
				.get(item.packageName);
		if (downloadElement != null) {
			optimize = downloadElement.isDownloading();
		} else {
			optimize = false;
		}
		// Captures the original info text before progress text overwrites it, so normalPro can
		// restore it.
		if (TextUtils.isEmpty(item.sizeText) && item.infoText != null) {
			this.item.sizeText = this.item.infoText.getText().toString();
		}
		if (item.progressContainer.getVisibility() != View.VISIBLE
				&& item.infoText == null) {
			item.progressContainer.setVisibility(View.VISIBLE);
		}
		this.item.downloadProgress.setTextVisible(true);
		this.item.speedText.setText(Formatter.formatFileSize(context,
				downloadSpeed) + "/S");
		// The helper works in whole kilobytes: 5,242,880 bytes becomes 5120, and integer division
		// drops any remainder below 1024.
		int totalFilesizeskb = (int) (totalFilesizes / 1024L);
		int localFilesizeskb = (int) (localFilesizes / 1024L);
		this.item.downloadProgress.setMaxProgress(totalFilesizeskb);
		this.item.downloadProgress.updateProgress(this.item.downloadProgress.getProgress(),
				localFilesizeskb, optimize);
		this.item.progressText.setText(Formatter.formatShortFileSize(context,
				localFilesizes)
				+ "/"
				+ Formatter.formatShortFileSize(context, totalFilesizes));
		// Layouts that have an info line show speed and progress there instead of in the progress
		// container.
		if (item.infoText != null) {
			item.infoText.setText(this.item.speedText.getText()
					+ "   "
					+ this.item.progressText.getText());
		}
	}

	@Override
	public final void normalPro() {
		if (TextUtils.isEmpty(item.sizeText) && item.infoText != null) {
			item.sizeText = (String) item.infoText.getText();
		}
		// Resets the bar to zero, with the optimize flag off, from whatever progress it had.
		this.item.downloadProgress.updateProgress(this.item.downloadProgress.getProgress(), 0, false);
		this.item.downloadProgress.setTextVisible(false);
		if (this.item.infoText != null) {
			this.item.infoText.setVisibility(View.VISIBLE);
			this.item.infoText.setText(this.item.sizeText);
		}
	}

	@Override
	public final void getState(int downloadState) {
		AppsUtil.setDownloadBtnState(this.item.actionButton, downloadState);
	}
}
