/*
 * Shows a paged article list under a banner carousel header, loaded through an ArticleListLoader
 * that reports back through the StateListener callbacks here and in HYBaseFragment. onCreateView
 * runs initViews, then creates the loader, then starts a state-1 load; onLoadStart uses the
 * loader, so that order must hold. Each non-empty onResult fills articleList and bannerList, which
 * ArticleAdapter and the header holder read. Visibility changes refresh the adapter and mark page
 * start and end for the Umeng analytics agent.
 */
package com.selnevan.cyjx.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.callback.IHomeControl;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.DownloadStateUpdate;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.adapter.ArticleAdapter;
import com.selnevan.cyjx.view.holder.homeview.HomeViewHolder_Head;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InfoFragment extends HYBaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, IHomeControl {

	private ArticleAdapter infoAdapter;
	private ListView contentListView;
	private ImageView downloadButton;
	private TextView downloadNumView;
	private TextView titleText;
	private AccessibilityGuidePanel pageFragmentHelper;
	private ArticleListLoader loader;
	private List<Article> articleList = new LinkedList<Article>();
	private List<BannerItem> bannerList = new LinkedList<BannerItem>();
	HomeViewHolder_Head headHolder;
	/**
	 * Set by the first click and cleared only in onResume, so a second tap before resuming opens
	 * nothing.
	 */
	boolean clickLocked = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(container.getContext(),
				R.layout.fragment_home, null);
		initViews(view);
		loader = new ArticleListLoader(getActivity(), this);
		onLoadStart(1);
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
	 * May run before onCreateView, which is why the adapter is null-checked.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (infoAdapter != null) {
				infoAdapter.notifyDataSetChanged();
			}
			com.umeng.analytics.MobclickAgent.onPageStart("首页—咨询");
		} else {
			com.umeng.analytics.MobclickAgent.onPageEnd("首页—咨询");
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
	 * The base method sets page by state first (1 and 2 reset it to 1, 3 keeps it), then the
	 * loader requests that page.
	 */
	@Override
	public final void onLoadStart(int state) {
		super.onLoadStart(state);
		loader.loadArticles(state, page);
	}
 
	@Override
	public final void initViews(View view) {
		super.initViews(view);
		listView = (PullRefreshListView) view
				.findViewById(R.id.homefragment_listview);
		downloadButton = (ImageView) view.findViewById(R.id.showroom_download);
		downloadNumView = (TextView) view
				.findViewById(R.id.showroom_download_icon_num);
		titleText = (TextView) view.findViewById(R.id.showroom_title);
		titleText.setText("资讯");
		contentListView = (ListView) listView.getContentView();
		downloadButton.setOnClickListener(this);
		bindRefreshListeners();
		// Set after bindRefreshListeners so this fragment's own refresh listener is the last one
		// given to the list.
		listView.setRefreshListener(new InfoRefreshListener(this));
		refreshHelper = listView.getFooterListener();
		pageFragmentHelper = new AccessibilityGuidePanel(view);
		headHolder = new HomeViewHolder_Head(getActivity());
		contentListView.addHeaderView(headHolder.getView());
		infoAdapter = new ArticleAdapter(getActivity(), articleList);
		contentListView.setAdapter(infoAdapter);
		contentListView.setOnItemClickListener(this);
		pageFragmentHelper.checkGuideVisibility();
		DownloadStateUpdate.setListView(contentListView);
	}

	/**
	 * Item clicks are only logged with their position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("LIAM", "position:" + position);
	}

	/**
	 * A missing, unreadable or empty "list" returns before super.onResult, so page and the loading
	 * indicators stay unchanged. State 3 appends articles; other states replace the articles and,
	 * when banners arrived, the banners too.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(int finalState, Bundle data) {
		Log.i("LIAM", "dataNormal:" + finalState);
		LinkedList<Article> articles = null;
		ArrayList<BannerItem> banners = null;
		try {
			// The cast expects a LinkedList; any other list type throws, the catch leaves articles
			// null and the result is dropped.
			articles = (LinkedList<Article>) data.getSerializable("list");
			// If "banner" is absent, the size call in the log throws inside the try, and the catch
			// keeps the articles already read.
			banners = (ArrayList<BannerItem>) data.getSerializable("banner");
			Log.w("My", "mBannersData_temp dataNormal :" + banners.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (articles == null || articles.isEmpty()) {
			return;
		}
		super.onResult(finalState, data);

		if (3 != finalState) {
			// With no banners the old bannerList is kept but the header view is removed; it is
			// re-added only when the list has no header.
			if (banners != null && banners.size() > 0) {
				bannerList.clear();
				bannerList.addAll(banners);
				headHolder.setData(bannerList);
				if (contentListView.getHeaderViewsCount() == 0) {
					contentListView.addHeaderView(headHolder.getView());
				}
			} else {
				contentListView.removeHeaderView(headHolder.getView());
			}
			articleList.clear();
		}
		articleList.addAll(articles);
		infoAdapter.notifyDataSetChanged();
		// A state-4 result is followed by a fresh state-1 load when the device is connected, which
		// resets page to 1.
		if (finalState == 4) {
			if (AndroidUtil.isConnected(context)) {
				onLoadStart(1);
			}
		}
	}

}
