/*
 * Handles the HTTP answer to the installed-apps report. It rebuilds AppCache.downloadApps from the
 * list array and AppCache.updateApps from updatelist, and moves apps whose updates the user
 * skipped into tempApps. It may then show an update notice before forwarding to the optional
 * delegate. Failures go straight to the delegate with no change to the caches.
 */
package com.selnevan.cyjx.service.api;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.selnevan.cyjx.dynamic.proxy.notify.APPUpdateNotify;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the app caches from the response, then forwards to the optional delegate.
 */
final class UpdateCheckCallback implements Callback {

	private Context context;
	private Callback delegate;
	private boolean silent;

	public UpdateCheckCallback(Context context, Callback delegate, boolean silent) {
		super();
		this.context = context;
		this.delegate = delegate;
		this.silent = silent;
	}

	@Override
	public final void onFailure(Call request, IOException e) {
		if (delegate != null) {
			delegate.onFailure(request, e);
		}
	}

	@Override
	public final void onResponse(Call request, Response response) throws IOException {
		String respString = response.body().string();
		Log.w("My", "onResponse :" + respString);
		JSONObject json = null;

		try {
			json = new JSONObject(respString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// An unparsable body leaves the caches as they were, but the response still reaches the
		// delegate.
		if (json != null) {
			List<AppSummary> updateApps = AppSummary.parseList(json.optJSONArray("updatelist"));
			List<AppSummary> recomApps = AppSummary.parseList(json.optJSONArray("list"));

			SparseArray<AppSummary> arrays = new SparseArray<AppSummary>();
			AppCache.downloadApps.clear();
			for (AppSummary recomApp : recomApps) {
				// The market's own package is left out of the download list.
				if ("com.dorvilin.cyjx.market".equals(recomApp.identifier))
					continue;
				AppCache.downloadApps.put(recomApp.identifier, recomApp);
				arrays.put(recomApp.appId, recomApp);
			}

			AppCache.updateApps.clear();
			for (AppSummary updApp : updateApps) {
				// An update for an app listed in unupdateAppIds goes to tempApps instead, which
				// keeps it out of updateApps.
				if (AppCache.unupdateAppIds.contains(updApp.appId))
					AppCache.tempApps.put(updApp.identifier, updApp);
				else
					AppCache.updateApps.put(updApp.identifier, updApp);
			}

			// Recommended apps whose id is in unupdateAppIds are moved as well, found through
			// arrays, which indexes the recommendations by appId. For example, ignored id 7 found
			// in list ends up in tempApps and is removed from updateApps by its identifier.
			for (Integer unupdateApp : AppCache.unupdateAppIds) {
				AppSummary appSummary = arrays.get(unupdateApp);
				if (appSummary != null) {
					AppCache.tempApps.put(appSummary.identifier, appSummary);
					AppCache.updateApps.remove(appSummary.identifier);
				}
			}
			// The notice is skipped for silent checks and when updatelist is empty.
			if (updateApps.size() > 0 && !silent) {
				new APPUpdateNotify(context).checkNotify();
			}

		}
		// The delegate runs after the caches are rebuilt, so it sees the new lists.
		if (delegate != null) {
			delegate.onResponse(request, response);
		}
	}

}
