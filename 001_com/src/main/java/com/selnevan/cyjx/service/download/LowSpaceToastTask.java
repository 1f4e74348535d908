/*
 * Shows the space-not-enough string as a toast when run; execute posts it through UIUtils.post and
 * passes 10 dp converted to pixels.
 */
package com.selnevan.cyjx.service.download;

import android.content.Context;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;

final class LowSpaceToastTask implements Runnable {

	final Context context;

	LowSpaceToastTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		ToastUtils.showTextToast(context, context.getResources().getString(R.string.space_not_enough), true, AndroidUtil.dipTopx(context, 10.0F));
	}
}
