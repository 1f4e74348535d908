/*
 * Advances the banner pager by one page every five seconds by re-posting itself; start cancels any
 * pending post first, so at most one run stays queued, and both start and stop update
 * holder.autoScrollEnabled.
 */
package com.selnevan.cyjx.view.holder.homeview;

import com.selnevan.cyjx.util.UIUtils;

final class AutoScrollTask implements Runnable {
	final HomeViewHolder_Head holder;

	AutoScrollTask(HomeViewHolder_Head holder) {
		this.holder = holder;
	}

	public final void start() {
		stop();
		UIUtils.postDelayed(this, 5000);
		holder.autoScrollEnabled = true;
	}

	public final void stop() {
		UIUtils.removeCallbacks(this);
		holder.autoScrollEnabled = false;
	}

	@Override
	public final void run() {
		int i = holder.bannerPager.getCurrentItem();
		holder.bannerPager.setCurrentItem(i + 1);
		UIUtils.postDelayed(this, 5000);
	}
}
