/*
 * Any message, whatever its what value, moves HomeActivity's pager back to page 0 once the pager
 * exists.
 */
package com.selnevan.cyjx.view;

import android.os.Handler;
import android.os.Message;

final class HomeResetHandler extends Handler {
	final HomeActivity activity;

	HomeResetHandler(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.viewPager != null) {
			activity.viewPager.setCurrentItem(0);
		}
	}
}
