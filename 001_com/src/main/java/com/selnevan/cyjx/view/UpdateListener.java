/*
 * Passes UpdateMarketUtils download events to ForcedUpdatingActivity: failure goes to
 * progressHandler, progress goes to successHandler as a Bundle, and completion signals
 * failHandler, stores the apk path and installs it.
 */
package com.selnevan.cyjx.view;

import android.os.Bundle;
import android.os.Message;

import com.selnevan.cyjx.util.UpdateMarketUtils.UpdateMarketListener;

final class UpdateListener implements UpdateMarketListener {
	private final ForcedUpdatingActivity activity;

	UpdateListener(final ForcedUpdatingActivity activity) {
		this.activity = activity;
	}

	UpdateListener(final ForcedUpdatingActivity activity, byte b) {
		this(activity);
	}

	@Override
	public void downSuccessed(final String apkPath) {
		activity.failHandler.sendEmptyMessage(0);
		// 下载完成后安装
		activity.apkPath = apkPath;
		activity.installApk();
	}

	@Override
	public void downStart() {
	}

	@Override
	public void downFail() {
		activity.progressHandler.sendEmptyMessage(0);
	}

	@Override
	public void downProcessing(long count, long current, long speed) {
		// obtainMessage binds the Message to successHandler; the max, progress and speed keys
		// match the ones SuccessCallback reads back.
		Message message = activity.successHandler.obtainMessage();
		Bundle bundle = message.getData();
		bundle.putLong("max", count);
		bundle.putLong("progress", current);
		bundle.putLong("speed", speed);
		activity.successHandler.sendMessage(message);
	}
}
