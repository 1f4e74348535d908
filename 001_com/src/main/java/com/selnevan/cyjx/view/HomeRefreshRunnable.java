/*
 * Reloads the home screen by calling HomeActivity.requestHomeData with the stored activity.
 */
package com.selnevan.cyjx.view;

final class HomeRefreshRunnable implements Runnable {
	final HomeActivity activity;

	HomeRefreshRunnable(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HomeActivity.requestHomeData(activity);
	}
}
