/*
 * Routes pull-to-refresh events from the list to APPFragment: releasing starts a state-2 reload,
 * and the pulling, start and end events resume the banner header's auto-scroll when the header
 * exists.
 */
package com.selnevan.cyjx.view.fragment;

import com.selnevan.cyjx.view.widget.homerefresh.RefreshListener;

final class AppRefreshListener implements RefreshListener {
	final APPFragment fragment;

	AppRefreshListener(APPFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPulling() {
		if (this.fragment.headHolder != null)
			this.fragment.headHolder.resumeAutoScroll();
	}

	@Override
	public final void onReleaseReady() {
		this.fragment.onLoadStart(2);
	}

	@Override
	public final void onRefreshEnd() {
		if (this.fragment.headHolder != null)
			this.fragment.headHolder.resumeAutoScroll();
	}

	@Override
	public final void onRefreshStart() {
		if (this.fragment.headHolder != null)
			this.fragment.headHolder.resumeAutoScroll();
	}
}
