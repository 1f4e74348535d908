/*
 * Shows a full-screen mandatory update prompt that ignores the Back key. onCreate fills in the
 * version, size, date and notes from OwnUpdateMgr's new version and, only when one exists, creates
 * an UpdateMarketUtils tied to this activity's listener. Each button tap branches on
 * updateMarket.state to start, pause, resume, install or restart the download. Download threads
 * report back through three Handlers whose callbacks hold this activity.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.dynamic.proxy.OwnUpdateMgr;
import com.selnevan.cyjx.util.UpdateMarketUtils;
import com.selnevan.cyjx.util.ownupdate.NewVersion;
import com.selnevan.cyjx.view.progress.DownloadProgressHelper;

import java.io.File;

/**
 * 强制更新部分Activity
 */

public class ForcedUpdatingActivity extends Activity implements View.OnClickListener {

	private TextView versionText;
	private TextView contentText;
	protected TextView sizeText;
	/** 进度条 */
	protected DownloadProgressHelper progressViewHolder;

	/** 进度条的后缀 */
	String progressSuffix;

	/**
	 * Path of the downloaded APK; it must be set before installApk runs.
	 */
	String apkPath;
	Button actionButton;

	/**
	 * Stays null when no new version is known, and then onClick ignores every tap.
	 */
	UpdateMarketUtils updateMarket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forced_updating);
		versionText = (TextView) findViewById(R.id.version);
		contentText = (TextView) findViewById(R.id.content);
		sizeText = (TextView) findViewById(R.id.size);
		progressViewHolder = new DownloadProgressHelper(this,
				findViewById(R.id.progress_group_layout),
				(ProgressBar) findViewById(R.id.progress_bar),
				(TextView) findViewById(R.id.progress_text));
		actionButton = (Button) findViewById(R.id.action);
		actionButton.setOnClickListener(this);
		if (OwnUpdateMgr.getNewVersion() != null) {
			NewVersion newVersion = OwnUpdateMgr.getNewVersion();
			versionText.setText("版本:" + newVersion.version + "\t|\t大小:"
					+ Formatter.formatShortFileSize(this, newVersion.filesize)
					+ "\t|\t时间:" + newVersion.updateDate);
			contentText.setText(newVersion.content);
			updateMarket = new UpdateMarketUtils(this, updateListener);
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when it is passed to
	 * UpdateMarketUtils.
	 */
	private UpdateListener updateListener = new UpdateListener(this);

	/**
	 * Built during construction on the main thread, so messages posted from download threads are
	 * handled on the UI thread.
	 */
	Handler successHandler = new Handler(new SuccessCallback(this));
	Handler failHandler = new Handler(new FailCallback(this));
	Handler progressHandler = new Handler(new ProgressCallback(this));

	final void installApk() {
		// 安装 `apkPath`
		Intent it = new Intent();
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.setAction(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		startActivity(it);
	}

	@Override
	public void onBackPressed() {
		// 禁用“返回”键
	}

	@Override
	public void onClick(View v) {
		if (updateMarket == null) {
			return;
		}
		// Case 0 starts a download thread, 1 sets pauseing, 2 clears it, 3 installs the APK and 4
		// starts ResumeDownloadThread; any other value does nothing.
		switch (updateMarket.state) {
		case 0:
			actionButton.setBackgroundResource(R.drawable.button_corner_custom);
			actionButton.setText(R.string.pause);
			progressViewHolder.setTextVisible(true);
			new StartDownloadThread(this).start();
			break;
		case 1:
			updateMarket.pauseing = true;
			actionButton.setText(R.string.continue_download);
			// Resets the size text to zero while paused.
			sizeText.setText("0KB" + progressSuffix);
			break;
		case 2:
			updateMarket.pauseing = false;
			actionButton.setText(R.string.pause);
			break;
		case 3:
			installApk();
			break;
		case 4:
			actionButton.setBackgroundResource(R.drawable.button_corner_custom);
			actionButton.setText(R.string.pause);
			progressViewHolder.setTextVisible(true);
			new ResumeDownloadThread(this).start();
			break;
		default:
			break;
		}
	}
}
