/*
 * Handles the home screen's version check: a failed request is only logged, while a reply is
 * logged, parsed with Gson, and then either posts HomeUpdateDialogRunnable for result 1 or clears
 * ServiceConfig.dialogShowing.
 */
package com.selnevan.cyjx.view;

import android.util.Log;

import com.google.gson.Gson;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.model.gsonmodel.NewVersionInfo;
import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;

final class HomeVersionCallback implements okhttp3.Callback {
	final HomeActivity activity;

	HomeVersionCallback(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(okhttp3.Call httpRequest, IOException exception) {
		Log.w("My", "获取更新信息失败");
	}

	@Override
	public void onResponse(okhttp3.Call httpRequest, okhttp3.Response httpResponse) throws IOException {
		String responseText = httpResponse.body().string();
		Log.w("My", "onResponse " + responseText);
		Gson gson = new Gson();
		// Any parse error, or a null parse result failing on getResult, is swallowed here, and
		// then dialogShowing keeps its previous value.
		try {
			NewVersionInfo info = gson.fromJson(responseText, NewVersionInfo.class);
			if (info.getResult() == 1) {
				UIUtils.post(new HomeUpdateDialogRunnable(this, info));
			} else {
				ServiceConfig.dialogShowing = false;
			}
		} catch (Exception e) {
		}
	}
}
