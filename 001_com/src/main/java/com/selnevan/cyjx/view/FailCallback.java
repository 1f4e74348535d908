/*
 * Unless ForcedUpdatingActivity is finishing, clears its size text and sets the action button to
 * the downloading drawable with the pause label; returning false leaves the message unconsumed.
 */
package com.selnevan.cyjx.view;

import android.os.Handler;
import android.os.Message;

import com.selnevan.cyjx.R;

final class FailCallback implements Handler.Callback {
	final ForcedUpdatingActivity activity;

	FailCallback(final ForcedUpdatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			activity.sizeText.setText("");
			activity.actionButton.setBackgroundResource(R.drawable.view_appstore_downloading);
			activity.actionButton.setText(R.string.app_store_download_pause);
		}
		return false;
	}
}
