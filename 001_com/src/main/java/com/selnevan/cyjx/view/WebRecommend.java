/*
 * Shows a recommendation page in a WebView whose address is a string resource with the current
 * date appended as yyyyMMdd, and exposes a WebRecommendBridge to page scripts under the name
 * "haoyong". The close view and the back key both go through exitToApp, which launches this app's
 * own package when HomeActivity is not active, then finishes with a zoom transition.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 推荐页面
 */
public class WebRecommend extends Activity implements View.OnClickListener {

	private String recommendUrl;
	WebView webView;
	TextView closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_recommend);
		closeButton = (TextView) findViewById(R.id.webview_close_view);
		closeButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		// The date comes from the device's current time, so the loaded address changes from one
		// day to the next.
		String time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime());
		recommendUrl = getString(R.string.web_recommend_url) + time;
		webView.loadUrl(recommendUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new RecommendWebViewClient(this, (byte) 0));
		webView.addJavascriptInterface(new WebRecommendBridge(this), "haoyong");
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.webview_close_view :
				exitToApp();
				break;
			default :
				break;
		}
	}

	// 返回键事件
	@Override
	public void onBackPressed() {
		exitToApp();
		super.onBackPressed();
	}

	private void exitToApp() {
		// The launch happens only while HomeActivity.isActive is false; either way the page then
		// finishes.
		if (!HomeActivity.isActive) {
			AndroidUtil.startAnotherApp(this, getPackageName());
		}
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
