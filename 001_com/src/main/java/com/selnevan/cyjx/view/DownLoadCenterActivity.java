/*
 * Runs a three-page download center (downloads, updates, installed) in a ViewPager with a tab
 * strip whose titles carry live counts, plus an edit mode for the download page. onCreate may
 * queue a download from the launch intent's data string or an AppSummary extra, refreshes the
 * package cache, then picks the first page from the download and update counts. enterEditMode and
 * exitEditMode drive the first fragment's adapter and set the static
 * APPDownloadService.DOWNLOAD_SUSPEND flag. Leaving page 0 or destroying the activity clears that
 * flag again. The base activity's refresh hooks recompute the tab titles and reload the visible
 * page.
 */
package com.selnevan.cyjx.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.api.UpdateNotifier;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.BadgeUtil;
import com.selnevan.cyjx.util.RightSlipClose;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.fragment.download.DownLoadFragment;
import com.selnevan.cyjx.view.fragment.download.InstalledFragment;
import com.selnevan.cyjx.view.fragment.download.UpdateFragment;
import com.selnevan.cyjx.view.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the tab strip's page-change listener and as the single click handler for every
 * toolbar and edit-panel button.
 */
public class DownLoadCenterActivity extends ReceiverFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/** 返回按钮 */
	private View backButton;
	/**
	 * Visible only while page 0 is selected; tapping it enters edit mode.
	 */
	private View pauseButton;

	private View titleBar;
	/**
	 * Top and bottom panels of edit mode; enterEditMode makes both visible before their slide-in
	 * animations start.
	 */
	private View editPanel;
	private View bottomPanel;
	/** 编辑按钮 */
	private TextView editText;
	/** 已选中项数目 */
	private TextView selectedCountText;
	/** 完成按钮 */
	private View doneButton;
	/**
	 * Edit-panel actions, each passed to the download page's adapter when that adapter exists.
	 */
	private View selectAllButton;
	private View deleteButton;
	private View installButton;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;

	private DownloadPagerAdapter pagerAdapter;

	/**
	 * Loaded once in onCreate; each one gets a PanelAnimationListener bound to the panel it plays
	 * on, with true for the show pair and false for the hide pair.
	 */
	private Animation showPanelAnim;
	private Animation hidePanelAnim;
	private Animation showEditAnim;
	private Animation hideEditAnim;

	/**
	 * The edit text view switches between these two labels, and onClick compares it with doneLabel
	 * to tell which state it is in.
	 */
	private String editLabel;
	private String doneLabel;
	/**
	 * Order matters: index 0 is the download page, 1 updates and 2 installed, and several methods
	 * cast fragments.get(0) or get(1) on that basis.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * True while edit mode is off; it guards enterEditMode and exitEditMode so the panels animate
	 * only on a real change.
	 */
	private boolean panelHidden = true;
	/**
	 * Read from a resource array and then overwritten in place by updateTabTitles, which writes
	 * indices 0 to 2.
	 */
	String[] tabTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_download_center);

		Intent intent = getIntent();
		// A non-null data string means the activity was started with a download address, which is
		// queued at once.
		String data = intent.getDataString();
		if (data != null) {
			// 带有下载地址启动时直接开始下载
			APPDownloadService.execute(this, new DownloadElement(data));
		}
		// Only this exact extra value marks a launch from the update notification; a missing extra
		// compares unequal and skips the reset.
		String key = intent.getStringExtra("APPUpdateNotify_key");
		if (TextUtils.equals(key, "APPUpdateNotify_key")) {
			// 通过通知进入此Activity
			new UpdateNotifier().reset(null);
		}
		backButton = findViewById(R.id.back);
		pauseButton = findViewById(R.id.download_pause);
		titleBar = findViewById(R.id.title);
		editPanel = findViewById(R.id.edit_panel);
		bottomPanel = findViewById(R.id.edit_bottom_panel);
		editText = (TextView) findViewById(R.id.edit);
		selectedCountText = (TextView) findViewById(R.id.select_statistics);
		doneButton = findViewById(R.id.done);
		selectAllButton = findViewById(R.id.select);
		deleteButton = findViewById(R.id.delete);
		installButton = findViewById(R.id.install);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabTitles = getResources().getStringArray(R.array.download_pager_titles);
		Resources res = getResources();
		editLabel = res.getString(R.string.edit);
		doneLabel = res.getString(R.string.done);
		fragments.add(new DownLoadFragment());
		fragments.add(new UpdateFragment());
		fragments.add(new InstalledFragment());
		pagerAdapter = new DownloadPagerAdapter(DownLoadCenterActivity.this,
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		tabStrip.setTabTextColors(getResources().getColor(R.color.tab_indicator_text_selected),
				getResources().getColor(R.color.tab_indicator_text));

		// 使Tab跟随ViewPager滚动
		tabStrip.setViewPager(viewPager);
		tabStrip.pageChangeListener = this;

		backButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		editText.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		installButton.setOnClickListener(this);
		viewPager.setOnTouchListener(new RightSlipClose(viewPager,
				new SlipCloseCallback(this)));

		Intent i = getIntent();
		// Requested start page; 0, which is also the default, lets the count check below choose
		// the page.
		position = i.getIntExtra("position", 0);
		notifyId = i.getIntExtra("notifyId", 0);
		appSummary = (AppSummary) i.getSerializableExtra("AppSummary");
		num = i.getIntExtra("num", 0);
		// With an AppSummary extra the app is downloaded in either case; position 1 also stores it
		// as UpdateFragment.pendingElement, and any other position first cancels notification
		// notifyId.
		if (appSummary != null) {
			if (position == 1) {
				UpdateFragment.pendingElement = appSummary;
				APPDownloadService.execute(this,
						new DownloadElement(appSummary));
			} else {
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// If the notifyId extra is missing it defaults to 0, so notification 0 is
				// cancelled.
				nm.cancel(notifyId);
				APPDownloadService.execute(this,
						new DownloadElement(appSummary));
			}
		}

		// The installed lists are read before the pages are built.
		AppCache.refreshPackages(this);
		// Only a position of 0 is recomputed. Example: 0 active and 0 finished downloads with 3
		// pending updates gives size1 = 0 and size2 = 3, so the update page opens; with both at
		// zero the installed page opens.
		if (position == 0) {
			int size1 = APPDownloadService.getAllDownloadElement().size()
					+ APPDownloadService.getAllDownloadedElement().size();
			// Called before the static updateApps map is read; the returned instance is not kept.
			AppCache.getInstance();
			int size2 = AppCache.updateApps.size();
			if (size1 > 0) {
				position = 0;
			} else if (size1 == 0 && size2 > 0) {
				position = 1;
			} else if (size1 == 0 && size2 == 0) {
				position = 2;
			}
		}
		// false jumps to the page without a smooth scroll.
		viewPager.setCurrentItem(position, false);

		showPanelAnim = AnimationUtils.loadAnimation(UIUtils.getContext(),
				R.anim.slide_in_bottom);
		showEditAnim = AnimationUtils.loadAnimation(UIUtils.getContext(),
				R.anim.slide_in_top);
		hidePanelAnim = AnimationUtils.loadAnimation(UIUtils.getContext(),
				R.anim.slide_out_bottom);
		hideEditAnim = AnimationUtils.loadAnimation(UIUtils.getContext(),
				R.anim.slide_out_top);

		// Each listener is bound to the view that plays its animation: showEditAnim and
		// hidePanelAnim run on editPanel, showPanelAnim and hideEditAnim on bottomPanel.
		bindAnimationListener(showPanelAnim, bottomPanel, true);
		bindAnimationListener(showEditAnim, editPanel, true);
		bindAnimationListener(hideEditAnim, bottomPanel, false);
		bindAnimationListener(hidePanelAnim, editPanel, false);
		// Sets the counted titles now that the package cache has been refreshed.
		updateTabTitles();
	}

	/**
	 * Launch extras stored by onCreate: notifyId is the notification to cancel, appSummary the app
	 * to download, position the chosen start page.
	 */
	private int notifyId;
	private AppSummary appSummary;
	private int position;
	int num;

	@Override
	protected final void initData() {
		updateTabTitles();
	}

	@Override
	protected final void initViews() {
		updateTabTitles();
	}

	/**
	 * Besides the titles, reloads only the fragment on the current page, picked by its runtime
	 * type.
	 */
	@Override
	protected final void initListeners() {
		updateTabTitles();
		int index = viewPager.getCurrentItem();
		if (fragments.get(index) instanceof DownLoadFragment) {
			((DownLoadFragment) fragments.get(index)).refreshList();
		} else if (fragments.get(index) instanceof UpdateFragment) {
			((UpdateFragment) fragments.get(index)).refreshData();
		} else if (fragments.get(index) instanceof InstalledFragment) {
			((InstalledFragment) fragments.get(index)).refreshList();
		}
	}

	@Override
	protected final void refreshContent() {
		updateTabTitles();
		// Reloads the current page when it is the download or update page.
		int index = viewPager.getCurrentItem();
		if (fragments.get(index) instanceof DownLoadFragment) {
			((DownLoadFragment) fragments.get(index)).refreshList();
		} else if (fragments.get(index) instanceof UpdateFragment) {
			((UpdateFragment) fragments.get(index)).refreshData();
		} else if (fragments.get(index) instanceof InstalledFragment) {
		}
	}

	/**
	 * direction true marks a show animation and false a hide; the listener also receives this
	 * activity.
	 */
	private void bindAnimationListener(Animation animation, View view,
			boolean direction) {
		animation.setAnimationListener(new PanelAnimationListener(this,
				direction, view));
	}

	/**
	 * 退出编辑模式
	 */
	private void exitEditMode() {
		// The animations and adapter reset run only when edit mode was on, but both flags below
		// are reset on every call, so repeated calls only clear them again.
		if (!panelHidden) {
			if (hidePanelAnim != null && hideEditAnim != null) {
				editPanel.startAnimation(hidePanelAnim);
				bottomPanel.startAnimation(hideEditAnim);
			}

			if (fragments.get(0) instanceof DownLoadFragment) {
				DownLoadFragment f = (DownLoadFragment) fragments.get(0);
				// Skipped when the download page has no adapter yet.
				if (f.downloadAdapter != null) {
					f.downloadAdapter.setEditMode(false);
					f.downloadAdapter.stopEditing();
				}
			}
		}
		panelHidden = true;
		// Clears the static suspend flag that enterEditMode set.
		APPDownloadService.DOWNLOAD_SUSPEND = false;
	}

	/**
	 * 进入编辑模式
	 */
	public final void enterEditMode() {
		// The panels are made visible before the slide-in starts; editText then shows the done
		// label.
		if (panelHidden) {
			editPanel.setVisibility(View.VISIBLE);
			bottomPanel.setVisibility(View.VISIBLE);
			if (showEditAnim != null && showPanelAnim != null) {
				editPanel.startAnimation(showEditAnim);
				bottomPanel.startAnimation(showPanelAnim);
			}
			editText.setText(doneLabel);
			if (fragments.get(0) != null
					&& fragments.get(0) instanceof DownLoadFragment) {
				DownLoadFragment f = (DownLoadFragment) fragments.get(0);
				if (f.downloadAdapter != null) {
					f.downloadAdapter.setEditMode(true);
					f.downloadAdapter.startEditing();
				}
			}
		}
		panelHidden = false;
		// Static flag on APPDownloadService; it stays true until exitEditMode or onDestroy clears
		// it.
		APPDownloadService.DOWNLOAD_SUSPEND = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;

		case R.id.download_pause:
			enterEditMode();
			break;

		case R.id.edit:
			// The label works as a toggle: doneLabel means editing is active, so a tap stops
			// editing on the adapter and shows editLabel, and otherwise it starts editing. The
			// panels and DOWNLOAD_SUSPEND are left unchanged here.
			if (doneLabel.equals(editText.getText().toString())) {
				editText.setText(editLabel);
				if (fragments.get(0) instanceof DownLoadFragment) {
					DownLoadFragment f = (DownLoadFragment) fragments.get(0);
					if (f.downloadAdapter != null) {
						f.downloadAdapter.stopEditing();
					}
				}
			} else {
				editText.setText(doneLabel);
				if (fragments.get(0) instanceof DownLoadFragment) {
					DownLoadFragment f = (DownLoadFragment) fragments.get(0);
					if (f.downloadAdapter != null) {
						f.downloadAdapter.startEditing();
					}
				}
			}
			break;
		case R.id.done:
			exitEditMode();
			break;

		case R.id.select:
			if (fragments.get(0) instanceof DownLoadFragment) {
				DownLoadFragment f = (DownLoadFragment) fragments.get(0);
				if (f.downloadAdapter != null) {
					f.downloadAdapter.selectAll();
				}
			}
			break;

		case R.id.delete:
			if (fragments.get(0) instanceof DownLoadFragment) {
				DownLoadFragment f = (DownLoadFragment) fragments.get(0);
				if (f.downloadAdapter != null) {
					f.downloadAdapter.deleteSelected();
				}
			}
			break;

		case R.id.install:
			if (fragments.get(0) instanceof DownLoadFragment) {
				DownLoadFragment f = (DownLoadFragment) fragments.get(0);
				if (f.downloadAdapter != null) {
					f.downloadAdapter.installSelected();
				}
			}
			break;

		case R.id.empty_btn:
			if (fragments.get(1) instanceof UpdateFragment) {
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// Reports an analytics event for the three known pages; other indices report nothing.
		switch (index) {
		case 0:
			AnalysisReporter.onClick("下载中心_下载");
			break;
		case 1:
			AnalysisReporter.onClick("下载中心_更新");
			break;
		case 2:
			AnalysisReporter.onClick("下载中心_已安装");
			break;
		default:
			break;
		}
		viewPager.setCurrentItem(index);
		// Leaving the download page ends edit mode and hides the pause button, because the edit
		// actions target only fragments.get(0).
		if (index != 0) {
			exitEditMode();
			pauseButton.setVisibility(View.GONE);
		} else {
			pauseButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * 更新已选中的项数
	 */
	public final void updateSelectedCount(int count) {
		if (selectedCountText != null) {
			selectedCountText.setText("已选择" + count + "项");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("下载中心");
		com.umeng.analytics.MobclickAgent.onPause(this);

		// Sets the badge to the number of pending updates whenever the screen is left.
		BadgeUtil.setBadgeCount(this, AppCache.updateApps.size());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the suspend flag even if edit mode was never exited.
		APPDownloadService.DOWNLOAD_SUSPEND = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are passed on only to the update page at index 1.
		if (fragments.get(1) instanceof UpdateFragment) {
			// 交给更新页面处理
			((UpdateFragment) fragments.get(1)).onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Example: 2 active and 1 finished downloads, no updates, 40 user and 10 system packages give
	 * 下载 3, 更新 and 已安装 50; a zero count leaves a trailing space and no number. The tab strip is
	 * then notified to redraw.
	 */
	public final void updateTabTitles() {
		int size1 = APPDownloadService.getAllDownloadElement().size()
				+ APPDownloadService.getAllDownloadedElement().size();

		int size2 = AppCache.updateApps.values().size();
		int size3 = AppCache.userPackages.values().size()
				+ AppCache.systemPackages.values().size();
		if (size1 > 0) {
			tabTitles[0] = "下载 " + size1;
		} else {
			tabTitles[0] = "下载 ";
		}
		if (size2 > 0) {
			tabTitles[1] = "更新 " + size2;
		} else {
			tabTitles[1] = "更新 ";
		}
		if (size3 > 0) {
			tabTitles[2] = "已安装 " + size3;
		} else {
			tabTitles[2] = "已安装 ";
		}
		tabStrip.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onPageStart("下载中心");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onBackPressed() { super.onBackPressed(); closeActivity(); }

	/**
	 * When HomeActivity is not active, passes this app's own package name to
	 * AndroidUtil.startAnotherApp before finishing.
	 */
	final void closeActivity() {
		if (!HomeActivity.isActive) {
			AndroidUtil.startAnotherApp(DownLoadCenterActivity.this,
					getPackageName());
		}
		finish();
		// Called right after finish so the exit uses these animations.
		overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
	}
}
