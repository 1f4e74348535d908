package com.selnevan.cyjx.view.fragment;

import android.content.Context;
import android.util.Log;

import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.util.OnRespondShowCallback;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

/**
 * Runs each app-list request through a BannerListCallback of its own.
 */
public final class FragmentDataLoader extends
		OnRespondShowCallback {
	StateListener listener;
	private BannerListCallback callback;

	public FragmentDataLoader(Context context, StateListener listener) {
		super(context);
		this.resource = context.getResources();
		this.listener = listener;
		this.callback = new BannerListCallback(this);
	}

	public final void loadPage(int state, int page) {
		Log.i("LIAM", "state:" + state + ",page:" + page);
		// A new callback per request keeps each response under the state of its own call.
		this.callback = new BannerListCallback(this);
		this.callback.state = state;
		// Each request asks for 15 items of the given page.
		ApiClient.getInstance().loadAppList(page, 15, this.callback);
	}
}
