/*
 * Shows a paged list of lesson articles through a BannerAdapter with no banner header.
 * onCreateView inflates the layout and runs initViews, then binds the adapter, creates the loader
 * and takes the footer helper; only then does it start a state-1 load, because onLoadStart and the
 * callbacks need them. Each request gets a new TopicListLoaderCallback carrying its state, and
 * onResult then fills topicList for the adapter. Visibility changes refresh the adapter and mark
 * analytics page start and end.
 */
package com.selnevan.cyjx.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.callback.IHomeControl;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.adapter.BannerAdapter;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

import java.util.LinkedList;
import java.util.List;

public class LessonFragment extends HYBaseFragment implements View.OnClickListener,
		IHomeControl, StateListener {

	private BannerAdapter lessonAdapter;
	private ListView contentListView;
	private View rootView;
	private ImageView downloadButton;
	private TextView downloadNumView;
	private TextView titleText;
	private TopicListLoader loader;
	private List<Article> topicList = new LinkedList<Article>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the activity itself as context, used by the loading layout and the adapter.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The value Fragment returns here is discarded; the view comes from the inflation below.
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = View.inflate(UIUtils.getContext(),
				R.layout.fragment_lesson, null);
		// initViews sets listView and contentListView, which the adapter binding below uses.
		initViews(rootView);
		lessonAdapter = new BannerAdapter(context, topicList);
		contentListView.setAdapter(lessonAdapter);
		loader = new TopicListLoader(getActivity(), this);
		// Must precede onLoadStart(1) and any result, since the base callbacks drive this footer
		// helper.
		refreshHelper = listView.getFooterListener();
		setDownloadNum(APPDownloadService.getAllDownloadElement().size());
		onLoadStart(1);
		return rootView;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		listView = (PullRefreshListView) view
				.findViewById(R.id.home_pick_fragment_listview);
		contentListView = (ListView) listView.getContentView();
		downloadButton = (ImageView) view.findViewById(R.id.showroom_download);
		downloadButton.setOnClickListener(this);
		downloadNumView = (TextView) view
				.findViewById(R.id.showroom_download_icon_num);
		titleText = (TextView) view.findViewById(R.id.showroom_title);
		titleText.setText("教程");
		bindRefreshListeners();
	}

	/**
	 * Each request carries its own callback with the state, so a late response is handled under
	 * the state of its call; page is already set by the base method.
	 */
	@Override
	public final void onLoadStart(int state) {
		super.onLoadStart(state);
		ApiClient.getInstance().loadLessonList(page,
				new TopicListLoaderCallback(loader, state));
	}

	@Override
	public void goToFirstFragment() {
		if (contentListView != null) {
			contentListView.setSelection(1);
			contentListView.smoothScrollToPosition(0);
		}

	}

	@Override
	public void setDownloadNum(int size) {
		if (downloadNumView != null) {
			AppsUtil.setUpdateAndDownloadNum(downloadNumView);
		}
	}

	/**
	 * Reads "topiclist"; a missing, unreadable or empty list returns early, leaving page and
	 * indicators unchanged. State 3 appends, and any other state replaces the list, so 10 items
	 * followed by a state-3 result of 10 give 20.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(int finalState, Bundle data) {
		LinkedList<Article> topicstemp = null;
		try {
			topicstemp = (LinkedList<Article>) data.getSerializable("topiclist");
		} catch (Exception e) {
		}
		if (topicstemp == null || topicstemp.isEmpty()) {
			return;
		}
		super.onResult(finalState, data);
		if (3 != finalState) {
			topicList.clear();
		}
		topicList.addAll(topicstemp);
		if (lessonAdapter != null) {
			lessonAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * No click lock here, so every tap on the download button opens the download center.
	 */
	@Override
	public void onClick(View v) {
		if (v == downloadButton) {
			startActivity(new Intent(getActivity(),
					DownLoadCenterActivity.class));
			AnalysisReporter.onClick("首页_下载中心");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (lessonAdapter != null) {
				lessonAdapter.notifyDataSetChanged();
			}
			com.umeng.analytics.MobclickAgent.onPageStart("首页—教程");
		} else {
			com.umeng.analytics.MobclickAgent.onPageEnd("首页—教程");
		}
	}

}
