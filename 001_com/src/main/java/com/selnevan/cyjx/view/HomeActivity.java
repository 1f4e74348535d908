/*
 * Hosts the four home tabs as fragments in a ViewPager that stays in sync with a RadioGroup:
 * checking a tab moves the pager, and selecting a page checks the matching tab again. onCreate
 * also forwards splash extras to a detail or web activity, opens the must-have-apps screen once,
 * and schedules a refresh 2 s later. Back presses use a two-press exit. On that exit, if a temp
 * dynamic jar exists, it is renamed over the live jar and the process is killed. Download counts
 * reach the fragments through updateDownloadNum, and onDestroy drops InputMethodManager references
 * to this activity and unregisters from EventBus.
 */
package com.selnevan.cyjx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.umeng.analytics.MobclickAgent;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.callback.IHomeControl;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.BadgeUtil;
import com.selnevan.cyjx.util.DownloadStateUpdate;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.ToastUtils;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.WNLog;
import com.selnevan.cyjx.view.fragment.APPFragment;
import com.selnevan.cyjx.view.fragment.InfoFragment;
import com.selnevan.cyjx.view.fragment.LessonFragment;
import com.selnevan.cyjx.view.fragment.ShowRoomFragment;
import com.selnevan.cyjx.view.widget.BadgeFlyView;
import com.selnevan.cyjx.view.widget.HomeActivityLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HomeActivity extends ReceiverFragmentActivity implements OnPageChangeListener, OnCheckedChangeListener {

	private InfoFragment infoFragment;
	private LessonFragment lessonFragment;
	private APPFragment appFragment;
	private ShowRoomFragment showRoomFragment;
	ArrayList<Fragment> fragments;
	HomeActivityLayout layout;
	private RadioButton infoTab, lessonTab, appTab, showRoomTab;
	private RadioGroup tabGroup;
	/**
	 * Static flag shared across the process: onCreate sets it true, and only the confirmed
	 * back-press exit sets it false, not onDestroy.
	 */
	public static boolean isActive;
	String splashType, splashValue;
	ViewPager viewPager;
	/**
	 * Time of the previous back press in ms. It stays 0 until the first press, so the first press
	 * can never exit.
	 */
	private long lastBackPressTime = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new HomeResetHandler(this);

	// Asks the service for data; the callback reports back to the given activity
	static void requestHomeData(HomeActivity activity) {
		ApiClient.getInstance().requestData(new HomeVersionCallback(activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_home);
		isActive = true;
		Intent splashIntent = this.getIntent();
		splashType = splashIntent.getStringExtra("splash_type");
		splashValue = splashIntent.getStringExtra("splash_val");
		// The "app" type needs splash_val to be a decimal integer, or Integer.parseInt throws
		// inside onCreate; other types are ignored. The target activity starts before the tabs are
		// built, and onCreate carries on either way.
		if (splashType != null && !splashType.isEmpty()) {
			if (splashType.equals("app")) {
				Intent intent = new Intent(this, AppDetailActivity.class);
				intent.putExtra("fromWherePager", "HomeActivity未知页面");
				intent.putExtra("appid", Integer.parseInt(splashValue));
				startActivity(intent);
			} else if (splashType.equals("url")) {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", splashValue);
				startActivity(intent);
			}
		}
		fragments = new ArrayList<Fragment>();
		infoFragment = new InfoFragment();
		lessonFragment = new LessonFragment();
		appFragment = new APPFragment();
		showRoomFragment = new ShowRoomFragment();
		// The order of this list is the page order (0 info, 1 lesson, 2 app, 3 showroom), matching
		// the indices used in onCheckedChanged, onPageSelected and onActivityResult.
		fragments.add(infoFragment);
		fragments.add(lessonFragment);
		fragments.add(appFragment);
		fragments.add(showRoomFragment);
		infoTab = (RadioButton) findViewById(R.id.tab_info);
		lessonTab = (RadioButton) findViewById(R.id.tab_lesson);
		appTab = (RadioButton) findViewById(R.id.tab_app);
		showRoomTab = (RadioButton) findViewById(R.id.tab_showroom);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		viewPager = (ViewPager) findViewById(R.id.content_pager);
		// With four pages, a limit of 4 keeps every fragment attached, so switching tabs does not
		// recreate them.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		layout = (HomeActivityLayout) findViewById(R.id.HomeActivityLayout);

		if (AndroidUtil.isWifiConnected(this)) {
			APPDownloadService.changeNetworkPaushToWait(this);
		}
		// The static target is set only while targetX is still 0, so the first HomeActivity in the
		// process fixes it at screen width and y -50.
		if (BadgeFlyView.targetX == 0) {
			BadgeFlyView.targetX = AndroidUtil.getScreeWide(HomeActivity.this, true);
			BadgeFlyView.targetY = -50;
		}

		// 首次进入首页时弹出装机必备
		if (!SetPreferences.isAlertMustHaveApp(this)) {
			SetPreferences.setAlertMustHaveApp(this);
			startActivity(new Intent(this, NecessaryInstallActivity.class));
		}

		// Posted 2000 ms after creation; HomeRefreshRunnable receives this activity.
		UIUtils.postDelayed(new HomeRefreshRunnable(this), 2000);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab maps to a page index. The onPageSelected that follows checks the same tab
		// again, and checking an already checked RadioButton changes nothing, so the two listeners
		// do not loop.
		if (checkedId == R.id.tab_info) {
			viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.tab_lesson) {
			viewPager.setCurrentItem(1);
		} else if (checkedId == R.id.tab_app) {
			viewPager.setCurrentItem(2);
		} else if (checkedId == R.id.tab_showroom) {
			viewPager.setCurrentItem(3);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Every button is set explicitly for the selected page; positions outside 0–3 change
		// nothing.
		switch (position) {
		case 0:
			infoTab.setChecked(true);
			appTab.setChecked(false);
			lessonTab.setChecked(false);
			showRoomTab.setChecked(false);
			break;
		case 1:
			lessonTab.setChecked(true);
			appTab.setChecked(false);
			infoTab.setChecked(false);
			showRoomTab.setChecked(false);
			break;
		case 2:
			appTab.setChecked(true);
			infoTab.setChecked(false);
			lessonTab.setChecked(false);
			showRoomTab.setChecked(false);
			break;
		case 3:
			showRoomTab.setChecked(true);
			appTab.setChecked(false);
			infoTab.setChecked(false);
			lessonTab.setChecked(false);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key other than back is consumed here and does nothing.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
			return true;
		// The toast shows on every back press, including the one that exits.
		ToastUtils.showTextToast(this, getApplicationContext().getResources().getString(R.string.toast_back), true,
				AndroidUtil.dipTopx(getApplicationContext(), 60));
		// 两秒内二次点击有效
		if (System.currentTimeMillis() - lastBackPressTime < 2000) {
			// 取消退出toast
			if (ServiceConfig.toast != null) {
				ServiceConfig.toast.cancel();
				ServiceConfig.toast = null;
			}
			DownloadStateUpdate.remove();
			isActive = false;
			MobclickAgent.onKillProcess(this);
			finish();

			// Runs after finish(). If a temp jar exists under the dex path, it is renamed onto
			// dynamicJarFilename and the process is killed at once; without a temp file the
			// process keeps running.
			File temp = new File(DynamicLoaderUtil.getDexFilePath(this) + DynamicLoaderUtil.dynamicJarFilename_temp);
			if (temp.exists()) {
				boolean succ = temp.renameTo(new File(
						DynamicLoaderUtil.getDexFilePath(this) + DynamicLoaderUtil.dynamicJarFilename));
				Log.w("DynamicLoaderUtil", "override dex result:" + succ);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		}
		// Stored even on the exiting press.
		lastBackPressTime = System.currentTimeMillis();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Child result codes 0–3 pick the page. Code 0 equals Activity.RESULT_CANCELED, so a child
		// that finishes without setting a result also switches to the first page, while RESULT_OK
		// (-1) falls to default.
		switch (resultCode) {
		case 0:
			if (viewPager != null) {
				viewPager.setCurrentItem(0);
			}
			break;
		case 1:
			if (viewPager != null) {
				viewPager.setCurrentItem(1);
			}
			break;
		case 2:
			if (viewPager != null) {
				viewPager.setCurrentItem(2);
			}
			break;
		case 3:
			if (viewPager != null) {
				viewPager.setCurrentItem(3);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DownloadStateUpdate.remove();
		if (this != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// These private InputMethodManager fields can still hold a View from this activity
				// after it is destroyed; each one whose context is this activity is set to null.
				String[] fieldNames = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
				for (String fieldName : fieldNames) {
					try {
						Field f = imm.getClass().getDeclaredField(fieldName);
						if (!f.isAccessible()) {
							f.setAccessible(true);
						}
						Object value = f.get(imm);
						if (value != null && value instanceof View) {
							View view = (View) value;
							if (view.getContext() == this) {// 被InputMethodManager持有引用的context是想要目标销毁的
								f.set(imm, null);// 置空，破坏掉path to gc节点
							}
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		}
		WNLog.getDefaultLog().toConsole();
		WNLog.getDefaultLog().toFile();
		WNLog.getDefaultLog().clean();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected final void initData() {
		// Each of initData, initViews and initListeners posts its own DownloadCountRunnable 100 ms
		// later, so the count is refreshed once for every one of these hooks the base class calls.
		new Handler().postDelayed(new DownloadCountRunnable(HomeActivity.this), 100);
	}

	@Override
	protected final void initViews() {
		new Handler().postDelayed(new DownloadCountRunnable(HomeActivity.this), 100);
	}

	@Override
	protected final void refreshContent() {

	}

	@Override
	protected final void initListeners() {
		new Handler().postDelayed(new DownloadCountRunnable(HomeActivity.this), 100);
	}

	/**
	 * Pushes the count to every fragment that implements IHomeControl. It does nothing before
	 * onCreate builds the list, and it expects at least four entries because the loop index is
	 * fixed at 0–3.
	 */
	public final void updateDownloadNum(int num) {
		if (fragments != null)
			for (int i = 0; i < 4; i++) {
				if (fragments.get(i) != null && fragments.get(i) instanceof IHomeControl) {
					((IHomeControl) fragments.get(i)).setDownloadNum(num);
				}
			}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// 更新角标
		if (AndroidUtil.isConnected(this)) {
			BadgeUtil.setBadgeCount(HomeActivity.this, AppCache.updateApps.size());
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
