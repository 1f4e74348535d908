/*
 * Shows a showroom article list laid out two per row in ArticleSlots, through a TwoItemAdapter.
 * onCreateView runs initViews, binds the adapter, creates a TopicListBinder and takes the footer
 * helper before starting a state-1 load. Each request carries a new TopicListBinderCallback with
 * its state. onResult first tops up a half-filled last row and then adds new rows to slotList,
 * which the adapter reads. Visibility changes refresh the adapter and mark analytics page start
 * and end.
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
import com.selnevan.cyjx.service.model.ArticleSlots;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.adapter.TwoItemAdapter;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;
import com.selnevan.cyjx.view.widget.homerefresh.StateListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShowRoomFragment extends HYBaseFragment implements View.OnClickListener,
		IHomeControl, StateListener {
	private TwoItemAdapter twoItemAdapter;
	private ListView contentListView;
	private View rootView;
	private ImageView downloadButton;
	private TextView downloadNumView;
	private TextView titleText;
	private TopicListBinder loader;
	/**
	 * Each entry is one displayed row of at most two articles, held in slots[0] and slots[1].
	 */
	private List<ArticleSlots> slotList = new ArrayList<ArticleSlots>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = View.inflate(UIUtils.getContext(),
				R.layout.fragment_showroom, null);
		// contentListView is assigned in initViews, so the adapter can only be set after it.
		initViews(rootView);
		twoItemAdapter = new TwoItemAdapter(context, slotList);
		contentListView.setAdapter(twoItemAdapter);
		loader = new TopicListBinder(getActivity(), this);
		refreshHelper = listView.getFooterListener();
		setDownloadNum(APPDownloadService.getAllDownloadElement().size());
		onLoadStart(1);
		return rootView;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		titleText = (TextView) view.findViewById(R.id.showroom_title);
		titleText.setText("展厅");
		downloadButton = (ImageView) view.findViewById(R.id.showroom_download);
		downloadButton.setOnClickListener(this);
		listView = (PullRefreshListView) view
				.findViewById(R.id.home_pick_fragment_listview);
		contentListView = (ListView) listView.getContentView();
		downloadNumView = (TextView) view
				.findViewById(R.id.showroom_download_icon_num);
		bindRefreshListeners();
	}

	/**
	 * The base method sets page first: state 1 or 2 resets it to 1, while state 3 keeps it for the
	 * next page.
	 */
	@Override
	public final void onLoadStart(int state) {
		super.onLoadStart(state);
		ApiClient.getInstance().loadShowRoomList(page,
				new TopicListBinderCallback(loader, state));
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
	 * Reads "topiclist"; a missing, unreadable or empty list returns early without advancing page.
	 * State 3 keeps the existing rows so new articles continue them; other states clear all rows
	 * first.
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
			slotList.clear();
		}
		// Index of the last row, or -1 when slotList is empty, which skips the top-up.
		int index = slotList.size() - 1;
		// 最后一行还有空位时先补满
		if (index >= 0) {
			ArticleSlots slots = slotList.get(index);
			// A row counts as full only when both of its slots hold an article.
			boolean complete = (slots.slots[0] != null && slots.slots[1] != null);
			if (!complete) {
				slots.fillSlots(topicstemp);
			}
		}
		// Rows needed, half the list size rounded up: 5 articles give (5+1)/2 = 3 rows, the last
		// holding one. The size is read after the top-up above.
		final int total = (topicstemp.size() + 1) / 2;
		for (int i = 0; i < total; i++) {
			ArticleSlots slots = new ArticleSlots();
			slots.fillSlots(topicstemp);
			slotList.add(slots);
		}
		if (twoItemAdapter != null) {
			twoItemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (twoItemAdapter != null) {
				twoItemAdapter.notifyDataSetChanged();
			}
			com.umeng.analytics.MobclickAgent.onPageStart("首页—展厅");
		} else {
			com.umeng.analytics.MobclickAgent.onPageEnd("首页—展厅");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == downloadButton) {
			startActivity(new Intent(getActivity(),
					DownLoadCenterActivity.class));
			AnalysisReporter.onClick("首页_下载中心");
		}
	}
}
