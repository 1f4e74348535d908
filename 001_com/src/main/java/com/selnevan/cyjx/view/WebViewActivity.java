/*
 * Loads the page named by the intent's "url" extra in a JavaScript-enabled WebView and wires
 * toolbar views to listeners for browser, close, back, menu, reload and retry, each only if the
 * layout contains it. The back key walks WebView history before leaving, and both toggle methods
 * slide the bottom bar in or out over 50 ms.
 */
package com.selnevan.cyjx.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;

/**
 * 加载 intent 中 url 参数指定的页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Activity {
	TextView titleView;
	WebView webView;
	LinearLayout bottomBar;
	String url;

	/**
	 * A Handler built without a Looper binds to the constructing thread; activity fields
	 * initialise on the main thread, so WebTitleHandler runs there.
	 */
	Handler handler = new Handler(new WebTitleHandler(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题栏
		setContentView(R.layout.activity_vr_web);

		Intent intent = getIntent();
		// url is null when the intent carries no "url" extra.
		url = intent.getStringExtra("url");

		titleView = (TextView) findViewById(R.id.detail_title_text);
		webView = (WebView) findViewById(R.id.webview);
		bottomBar = (LinearLayout) findViewById(R.id.webview_bottom_tool);
		View vb = findViewById(R.id.browser_toolbar_browser);
		if (vb != null)
			vb.setOnClickListener(new OpenInBrowserListener(this));

		View close = findViewById(R.id.browser_toolbar_close);
		if (close != null)
			close.setOnClickListener(new WebViewCloseListener(this));

		if (titleView != null)
			titleView.setOnClickListener(new BackClickListener(this));

		View wm = findViewById(R.id.browser_toolbar_menu);
		if (wm != null)
			wm.setOnClickListener(new MenuClickListener(this));
		View rl = findViewById(R.id.browser_toolbar_reload);
		if (rl != null)
			rl.setOnClickListener(new ReloadClickListener(this));

		View retryButton = findViewById(R.id.mm_menu_retry);
		if (retryButton != null) {
			retryButton.setOnClickListener(new RetryClickListener(this));
		}

		webView.loadUrl(url);
		// 设置下载监听
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
	}

	// 处理返回键操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity closes only once the WebView has no
		// page left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {// 返回键退回
			webView.goBack();// 退回上一页
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void toggleBottomBar() {
		animateBottomBar();
	}

	final void toggleBottomBarOnClick() {
		animateBottomBar();
	}

	private void animateBottomBar() {
		// Showing: visibility is set before the slide from one bar-height below into place, so the
		// bar is drawn while it moves.
		if (bottomBar.getVisibility() == View.GONE) {// 如果为隐藏，则显示出来
			TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			ta.setDuration(50);
			ta.setInterpolator(new AccelerateInterpolator());
			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.startAnimation(ta);
		} else if (bottomBar.getVisibility() == View.VISIBLE) {
			// Hiding: the bar slides down by its own height and BottomBarAnimationListener handles
			// the end; an INVISIBLE bar matches neither branch and is left alone.
			TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			ta.setDuration(50);
			ta.setInterpolator(new AccelerateInterpolator());
			ta.setAnimationListener(new BottomBarAnimationListener(this));
			bottomBar.startAnimation(ta);
		}
	}

}
