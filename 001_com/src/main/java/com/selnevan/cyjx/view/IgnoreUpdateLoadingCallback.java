/*
 * Retry hook for the loading layout: when LoadingLayoutUtil fires this callback,
 * IgnoreUpdateActivity reloads through loadData.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.LoadingLayoutUtil;

final class IgnoreUpdateLoadingCallback implements LoadingLayoutUtil.LoadingCallback {
	final IgnoreUpdateActivity activity;

	IgnoreUpdateLoadingCallback(final IgnoreUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadingCallback() {
		activity.loadData();
	}
}
