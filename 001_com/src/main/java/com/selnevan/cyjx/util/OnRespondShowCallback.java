/*
 * Shows a toast for data-loading results only when the type code passed is 2. Other codes, and
 * every showEmpty call, show nothing. Both toasts use the same offset, 10 dp converted to pixels.
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.content.res.Resources;

import com.selnevan.cyjx.R;

public class OnRespondShowCallback {
	public Context context;
	protected Resources resource;

	public OnRespondShowCallback(Context context) {
		super();
		this.context = context;
		resource = context.getResources();
	}

	public void showError(int erroType, int data) {
		if (erroType == 2) {
			ToastUtils.showTextToast(context, "数据加载失败", true,
					AndroidUtil.dipTopx(context, 10));
		}
	}

	public void showSuccess(int requestType) {
		if (requestType == 2) {
			ToastUtils.showTextToast(
					context,
					resource.getString(R.string.data_load_success),
					true, AndroidUtil.dipTopx(context, 10));
		}
	}

	public void showEmpty(int requestType) {

	}
}
