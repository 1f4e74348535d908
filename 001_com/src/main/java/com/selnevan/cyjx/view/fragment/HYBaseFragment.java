/*
 * Base for the home tab fragments, holding the pull-refresh list, its footer helper, the loading
 * overlay and the current page. It implements the StateListener callbacks that subclasses share.
 * Subclasses must assign listView and refreshHelper before loads run, since bindRefreshListeners
 * and the callbacks use them. onLoadStart resets or keeps page by state, and a successful onResult
 * advances it.
 */
package com.selnevan.cyjx.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.view.widget.homerefresh.FooterListener;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

public abstract class HYBaseFragment extends Fragment implements StateListener {

	protected PullRefreshListView listView;
	protected FooterListener refreshHelper;

	/**
	 * Page sent with the next request; reset to 1 by reload states and by non-append failures,
	 * incremented on each result passed to onResult here.
	 */
	protected int page = 1;
	protected LoadingLayoutUtil loadingLayout;
	protected ImageView refreshButton;
	protected Context context;

	/**
	 * Uses context for the loading layout, so onAttach must have set it first.
	 */
	protected void initViews(View view) {

		RelativeLayout decorViewGroup = (RelativeLayout) view
				.findViewById(R.id.home_fragment_content_view);
		FrameLayout mLoadingPage = (FrameLayout) view
				.findViewById(R.id.fragment_home_loading_page);
		// 取得显示页面（Loading图、无网络、无数据）
		loadingLayout = new LoadingLayoutUtil(context, decorViewGroup,
				mLoadingPage, new FragmentLoadingCallback(this));

		// 刷新按钮监听器
		refreshButton = (ImageView) view.findViewById(R.id.showroom_refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
	}

	protected final void bindRefreshListeners() {
		listView.setRefreshListener(new HomeRefreshListener(this));
		listView.setLoadMoreListener(new HomeLoadMoreListener(this));
	}

	protected void onLoadStart(int finalState) {
		Log.i("LIAM", "dataStart:" + finalState);
		// Case 2 starts the footer loader and falls through to default, so page also resets to 1;
		// case 3 only starts the footer and keeps page for appending.
		switch (finalState) {
		case 2:
			refreshHelper.startLoading();
		default:
			page = 1;
			break;
		case 3:
			refreshHelper.startLoading();
			break;
		}
	}

	@Override
	public void onDetach() {
		if (loadingLayout != null) {
			loadingLayout.onDestroy();
		}
		super.onDetach();
	}

	@Override
	public final void onFailure(int finalState) {
		Log.i("LIAM", "DATAEMPTY:" + finalState);
		// A failed state-3 append keeps the current page and content; any other state resets page
		// and shows the empty layout.
		if (3 != finalState) {
			page = 1;
			loadingLayout.setEmptyLayout();
		}
		refreshHelper.finishLoading(false);
		listView.refreshComplete(new Object());
	}

	@Override
	public final void onCancel(int finalState) {
		Log.i("LIAM", "dataError:" + finalState);
		// Before onAttach or after detachment context is null, and the views are then left
		// untouched.
		if (context == null) {
			return;
		}
		if (1 == finalState) {
			loadingLayout.setFailLayout();
		}
		refreshHelper.setLoadFailed();
		listView.refreshComplete(new Object());
	}

	@Override
	public void onResult(int finalState, Bundle data) {
		page++;
		listView.refreshComplete(new Object());
		refreshHelper.finishLoading(true);
		loadingLayout.loadingFinish();
	}

}
