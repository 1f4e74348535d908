/*
 * Unless ForcedUpdatingActivity is finishing, reads max, progress and speed from the message
 * Bundle, drives the progress view in units of 1024 bytes, and writes speed, "/S", downloaded and
 * total into the size text.
 */
package com.selnevan.cyjx.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.selnevan.cyjx.util.ContextUtil;

final class SuccessCallback implements Handler.Callback {
	final ForcedUpdatingActivity activity;

	SuccessCallback(final ForcedUpdatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			Bundle bundle = msg.getData();
			long maxLong = bundle.getLong("max");
			long progressLong = bundle.getLong("progress");
			long speed = bundle.getLong("speed");
			// Bytes are divided by 1024 before the int cast; for example, 5,242,880 bytes gives
			// 5120. A key missing from the Bundle reads as 0.
			int progress = (int) (progressLong / 1024);
			int max = (int) (maxLong / 1024);
			activity.progressViewHolder.setMaxProgress(max);
			activity.progressViewHolder.updateProgress(activity.progressViewHolder.getProgress(), progress, true);
			// The suffix is kept on the activity: "/S", four tabs, then downloaded/total as short
			// sizes, shown after the formatted speed.
			activity.progressSuffix = "/S" + "\t\t\t\t" + Formatter.formatShortFileSize(ContextUtil.getContext(), progressLong) + "/"
					+ Formatter.formatShortFileSize(ContextUtil.getContext(), maxLong);
			activity.sizeText.setText(Formatter.formatShortFileSize(ContextUtil.getContext(), speed) + activity.progressSuffix);
		}
		return false;
	}
}
