/*
 * Turns the About screen's version-check reply into UI feedback; OkHttp calls it off the UI
 * thread, so each outcome is posted through UIUtils as a Runnable.
 */
package com.selnevan.cyjx.view;

import com.google.gson.Gson;
import com.selnevan.cyjx.service.model.gsonmodel.NewVersionInfo;
import com.selnevan.cyjx.util.UIUtils;

import java.io.IOException;

final class AboutVersionCallback implements okhttp3.Callback {
	final AboutActivity aboutActivity;

	AboutVersionCallback(final AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onFailure(final okhttp3.Call httpRequest, final IOException exception) {
		UIUtils.post(new NetworkErrorToastRunnable(this));
	}

	@Override
	public void onResponse(final okhttp3.Call httpRequest, final okhttp3.Response httpResponse) throws IOException {
		String responseText = httpResponse.body().string();
		Gson gson = new Gson();
		NewVersionInfo info = gson.fromJson(responseText, NewVersionInfo.class);
		// Only a result of 1 opens the version dialog; any other value, 0 included, shows the
		// latest-version toast instead.
		if (info.getResult() == 1) {
			UIUtils.post(new VersionDialogRunnable(this, info));
		} else {
			UIUtils.post(new LatestVersionToast(this));
		}
	}
}
