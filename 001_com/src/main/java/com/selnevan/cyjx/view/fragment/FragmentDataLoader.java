package com.selnevan.cyjx.view.fragment;

import android.content.Context;
import android.util.Log;

import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.OnRespondShowCallback;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

import java.util.ArrayList;

/**
 * Runs the app-list requests through one shared BannerListCallback created in the constructor.
 */
public final class FragmentDataLoader extends
		OnRespondShowCallback {
	ArrayList<AppSummary> bannerList;
	ArrayList<BannerItem> topicList;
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
		// The state is written to the single shared callback before each request, so it always
		// holds the state of the latest call.
		this.loader.state = paramInt1;
		// Each request asks for 15 items of the given page.
		ApiClient.getInstance().loadAppList(paramInt2, 15, this.loader);
	}
}
