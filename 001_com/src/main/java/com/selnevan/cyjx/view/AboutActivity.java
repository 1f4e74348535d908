/*
 * Shows the about screen: the current version name and an update status read from shared static
 * config, plus four tappable rows handled by one click listener. Back finishes the activity and
 * update check hands off to the API client with a callback bound to this activity. Feedback and
 * rating each launch an external app through a system chooser.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.ServiceConfig;

public class AboutActivity extends Activity implements OnClickListener {

	private View btnBack;
	private TextView versionText;
	private View checkUpdateView;
	private View feedbackView;
	private View rateView;
	TextView updateStatusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		btnBack = findViewById(R.id.about_back);
		updateStatusText = (TextView) findViewById(R.id.about_check_update_status);
		checkUpdateView = findViewById(R.id.about_check_update);
		feedbackView = findViewById(R.id.about_feedback);
		rateView = findViewById(R.id.about_rate);
		versionText = (TextView) findViewById(R.id.about_version);

		btnBack.setOnClickListener(this);
		checkUpdateView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		rateView.setOnClickListener(this);

		// The status is read once here from the shared flag, and nothing in this class refreshes
		// it, so it shows the flag as it was at creation. The first text says an update is
		// available, the second that the version is current.
		if (ServiceConfig.dialogShowing) {
			updateStatusText.setText("可更新");
		} else {
			updateStatusText.setText("当前已是最新版本");
		}

		versionText.setText("当前版本：" + ServiceConfig.appVersionName);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.about_back:
			finish();
			break;
		case R.id.about_check_update:

			// The result arrives asynchronously in AboutVersionCallback, which holds this
			// activity.
			ApiClient.getInstance().checkClientUpdate(
					new AboutVersionCallback(this));
			break;
		case R.id.about_feedback:
			intent.setAction(Intent.ACTION_SEND);
			// EXTRA_EMAIL takes a String array; the single recipient comes from a string resource.
			intent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { getString(R.string.feedback_address) });
			intent.setType("*/*");
			startActivity(Intent.createChooser(intent, "选择应用程序"));
			break;
		case R.id.about_rate:
			intent.setAction(Intent.ACTION_VIEW);
			// A market: URI opens the store listing for this app's own package; the chooser lets
			// the user pick which app handles it.
			intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			startActivity(Intent.createChooser(intent, "选择应用程序"));
			break;
		}
	}

}
