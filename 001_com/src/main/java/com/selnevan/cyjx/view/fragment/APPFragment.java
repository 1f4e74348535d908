/*
 * Shows a paged list of app summaries under a banner carousel header. The data comes from a
 * FragmentDataLoader, which answers through the StateListener callbacks of this class and
 * HYBaseFragment. onCreateView runs initViews, then creates the loader, then starts a state-1
 * load, and that order must hold because onLoadStart uses the loader. Each non-empty onResult
 * fills appList and bannerList, which HomeAdapter and the header holder read, and the base class
 * advances page. Visibility changes attach or detach the list from DownloadStateUpdate and mark
 * page start and end for the Umeng analytics agent.
 */
package com.selnevan.cyjx.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.callback.IHomeControl;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.DownloadStateUpdate;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.adapter.home.HomeAdapter;
import com.selnevan.cyjx.view.holder.homeview.HomeViewHolder_Head;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class APPFragment extends HYBaseFragment implements View.OnClickListener,
		IHomeControl {

	private HomeAdapter appAdapter;
	private ListView contentListView;
	private ImageView downloadButton;
	private TextView downloadNumView;
	private AccessibilityGuidePanel pageFragmentHelper;
	private FragmentDataLoader loader;
	private List<AppSummary> appList = new ArrayList<>();
	private List<BannerItem> bannerList = new ArrayList<>();
	HomeViewHolder_Head headHolder;
	/**
	 * Set by the first click and cleared only in onResume, so further taps do nothing until the
	 * fragment resumes again.
	 */
	boolean clickLocked = false;
	private Resources resources;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The application context kept here serves the loading layout, the resources and the
		// connectivity check in onResult.
		context = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(container.getContext(),
				R.layout.fragment_home, null);
		initViews(view);
		loader = new FragmentDataLoader(getActivity(), this);
		resources = context.getResources();
		onLoadStart(1);
		// The count passed is ignored; setDownloadNum lets AppsUtil fill the badge view itself.
		setDownloadNum(APPDownloadService.getAllDownloadElement().size());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		clickLocked = false;
		if (headHolder != null) {
			headHolder.resumeAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (headHolder != null) {
			headHolder.pauseAutoScroll();
		}
	}

	/**
	 * May run before onCreateView, hence the null checks; only the visible tab's list is
	 * registered for download-state refreshes.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (contentListView != null) {
				DownloadStateUpdate.setListView(contentListView);
			}
			if (appAdapter != null) {
				appAdapter.notifyDataSetChanged();
			}
			com.umeng.analytics.MobclickAgent.onPageStart("首页—应用");
		} else {
			if (contentListView != null) {
				DownloadStateUpdate.removeListView(contentListView);
			}
			com.umeng.analytics.MobclickAgent.onPageEnd("首页—应用");
		}
	}

	@Override
	public void goToFirstFragment() {
		contentListView.setSelection(0);
		contentListView.smoothScrollToPosition(0);
	}

	@Override
	public void setDownloadNum(int size) {
		if (downloadNumView != null) {
			AppsUtil.setUpdateAndDownloadNum(downloadNumView);
		}
	}

	@Override
	public void onClick(View v) {
		if (!clickLocked) {
			clickLocked = true;
			if (v == downloadButton) {
				// 下载
				startActivity(new Intent(getActivity(),
						DownLoadCenterActivity.class));
				AnalysisReporter.onClick("首页_下载中心");
			}
		}

	}

	/**
	 * State 1 is the first load, 2 comes from pull-to-refresh and 3 appends a further page. The
	 * base method fixes page before the loader sends it: page resets to 1 for state 2 but stays
	 * unchanged for state 3.
	 */
	@Override
	public final void onLoadStart(int state) {
		super.onLoadStart(state);
		loader.loadPage(state, page);
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		listView = (PullRefreshListView) view
				.findViewById(R.id.homefragment_listview);
		downloadButton = (ImageView) view.findViewById(R.id.showroom_download);
		downloadNumView = (TextView) view
				.findViewById(R.id.showroom_download_icon_num);
		contentListView = (ListView) listView.getContentView();
		downloadButton.setOnClickListener(this);
		// Needs listView assigned above, since it registers the base listeners on it;
		// AppRefreshListener is then given as refresh listener.
		bindRefreshListeners();
		listView.setRefreshListener(new AppRefreshListener(this));
		// The base callbacks drive this footer helper, so it must be set before any load result
		// arrives.
		refreshHelper = listView.getFooterListener();
		pageFragmentHelper = new AccessibilityGuidePanel(view);
		headHolder = new HomeViewHolder_Head(getActivity());
		contentListView.addHeaderView(headHolder.getView());
		appAdapter = new HomeAdapter(getActivity(), appList);
		contentListView.setAdapter(appAdapter);
		pageFragmentHelper.checkGuideVisibility();
		DownloadStateUpdate.setListView(contentListView);
	}

	/**
	 * A missing, unreadable or empty "list" returns before super.onResult, so page does not
	 * advance and the loading indicators stay as they are. States other than 3 replace banners and
	 * apps, while state 3 appends: 15 apps followed by a state-3 result of 15 give 30 rows.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(int finalState, Bundle data) {
		Log.i("LIAM", "dataNormal:" + finalState);
		ArrayList<AppSummary> apps = null;
		ArrayList<BannerItem> banners = null;
		try {
			apps = (ArrayList<AppSummary>) data.getSerializable("list");
			banners = (ArrayList<BannerItem>) data.getSerializable("banner");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (apps == null || apps.isEmpty()) {
			return;
		}
		super.onResult(finalState, data);
		if (3 != finalState) {
			if (bannerList != null) {
				bannerList.clear();
			}
			if (banners != null && banners.size() > 0) {
				bannerList.addAll(banners);
				headHolder.setData(bannerList);
				// An earlier result without banners may have removed the header, so it is added
				// back only when the list has none.
				if (contentListView.getHeaderViewsCount() == 0) {
					contentListView.addHeaderView(headHolder.getView());
				}
			} else {
				contentListView.removeHeaderView(headHolder.getView());
			}
			appList.clear();
		}
		appList.addAll(apps);
		appAdapter.notifyDataSetChanged();
		// After a state-4 result a fresh state-1 load follows when the device is connected;
		// super.onResult has already advanced page, and onLoadStart resets it to 1.
		if (finalState == 4) {
			if (AndroidUtil.isConnected(context)) {
				onLoadStart(1);
			}
		}
	}

}
