/*
 * Unless ForcedUpdatingActivity is finishing, shows a download-failed toast, clears the size text
 * and sets the action button to the download drawable with the resume label; returning false
 * leaves the message unconsumed.
 */
package com.selnevan.cyjx.view;

import android.os.Handler;
import android.os.Message;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;

final class ProgressCallback implements Handler.Callback {
	final ForcedUpdatingActivity activity;

	ProgressCallback(final ForcedUpdatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			ToastUtils.showTextToast(activity, "下载失败", true, AndroidUtil.dipTopx(activity, 10.0F));
			activity.sizeText.setText("");
			activity.actionButton.setBackgroundResource(R.drawable.view_appstore_download);
			activity.actionButton.setText(R.string.app_store_download_resume);
		}
		return false;
	}
}
