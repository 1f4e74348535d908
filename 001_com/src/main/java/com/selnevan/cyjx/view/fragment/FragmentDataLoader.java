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
	private BannerListCallback loader;

	public FragmentDataLoader(Context paramContext, StateListener paramStateListener) {
		super(paramContext);
		this.resource = paramContext.getResources();
		this.listener = paramStateListener;
		this.loader = new BannerListCallback(this);
	}

	public final void loadPage(int paramInt1, int paramInt2) {
		Log.i("LIAM", "state:" + paramInt1 + ",page:" + paramInt2);
		// A new callback per request keeps each response under the state of its own call.
		this.loader = new BannerListCallback(this);
		this.loader.state = paramInt1;
		// Each request asks for 15 items of the given page.
		ApiClient.getInstance().loadAppList(paramInt2, 15, this.loader);
	}
}
