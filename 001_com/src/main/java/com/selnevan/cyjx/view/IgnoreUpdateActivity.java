/*
 * Shows a list of apps whose updates are ignored, inside a layout managed by LoadingLayoutUtil
 * whose callback retries the load. loadData sends message 0 to the handler when no user is logged
 * in. Otherwise it asks DesktopRemSender for data, passing the uid, access key and a callback that
 * holds this activity.
 */
package com.selnevan.cyjx.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.api.DesktopRemSender;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.view.adapter.downloadcenter.IgnoreUpdateAdapter;

import java.util.ArrayList;
import java.util.List;

public class IgnoreUpdateActivity extends ReceiverFragmentActivity implements OnClickListener {
	private View backButton;
	private ListView listView;
	IgnoreUpdateAdapter adapter;
	/**
	 * The adapter gets this same list instance.
	 */
	List<AppSummary> items = new ArrayList<AppSummary>();
	private FrameLayout contentLayout;
	private RelativeLayout emptyLayout;
	public LoadingLayoutUtil loadingLayout;
	private final int statusNone = 0;
	private final int statusLoading = 1;
	private final int statusEmpty = 2;
	private final int statusError = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_ignoreupdate);
		backButton = findViewById(R.id.navi_back);
		listView = (ListView) findViewById(R.id.listview);
		emptyLayout = (RelativeLayout) findViewById(R.id.list_empty_layout);
		contentLayout = (FrameLayout) findViewById(R.id.content_layout);
		loadingLayout = new LoadingLayoutUtil(this, emptyLayout, contentLayout, new LoadingLayoutUtil.LoadingCallback() {

			@Override
			public void loadingCallback() {
				loadData();
			}

		});
		adapter = new IgnoreUpdateAdapter(this, items, listView);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(View.inflate(this, R.layout.listview_footer, null));
		listView.setAdapter(adapter);

		backButton.setOnClickListener(this);
		loadData();
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListeners() {
		// This hook loads too, so if the base class calls it, data is requested a second time
		// after the load in onCreate.
		loadData();
	}

	@Override
	protected final void refreshContent() {

	}

	public final void loadData() {
		// Without a login no request is made, and message what=0 goes to the handler instead.
		if (!AppCache.getInstance().loggedIn) {
			Message msg = Message.obtain();
			msg.what = 0;
			handler.sendMessage(msg);
			return;
		}
		DesktopRemSender.requestWithCallback(AppCache.getInstance().uid, AppCache.getInstance().accessKey,
				new IgnoreUpdateApiCallback(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(RESULT_OK);
	}

	/**
	 * Declared last, but as a field initializer it is created before onCreate, so loadData can
	 * already use it there.
	 */
	public Handler handler = new IgnoreUpdateHandler(this);
}
