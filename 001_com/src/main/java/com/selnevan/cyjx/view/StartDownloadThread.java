/*
 * Calls ForcedUpdatingActivity's updateMarket.startDownload on this thread once started, away from
 * the UI thread.
 */
package com.selnevan.cyjx.view;

final class StartDownloadThread extends Thread {
	final ForcedUpdatingActivity activity;

	StartDownloadThread(final ForcedUpdatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateMarket.startDownload();
	}
}
