package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.download.APPDownloadService;

final class DownloadCountRunnable3 implements Runnable {
	final HomeActivity activity;

	DownloadCountRunnable3(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int downloadNum = APPDownloadService.getAllDownloadElement().size();
		activity.updateDownloadNum(downloadNum);
	}
}
