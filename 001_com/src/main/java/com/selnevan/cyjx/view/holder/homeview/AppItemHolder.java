/*
 * Renders one app row in the home list and connects its button and row taps to the download and
 * detail actions. createView inflates the layout and caches each child view plus a
 * DownloadProgressHelper. bindData fills those views from an AppSummary and stores the package
 * name, version code and remark. Only after that does it call onRecycle, so
 * AppsUtil.updateDownloadUI can push the current download state into the row through a
 * DownloadProgressListener. The package-private fields are shared with the listener classes, which
 * read them when their events arrive.
 */
package com.selnevan.cyjx.view.holder.homeview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.DisplayImageOptionsUtils;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.SplashActivity;
import com.selnevan.cyjx.view.progress.DownloadProgressHelper;
import com.selnevan.cyjx.view.holder.BaseViewHolder;

public final class AppItemHolder extends BaseViewHolder {
	private ImageView iconView;
	private TextView titleView;
	/**
	 * May be null depending on the layout; DownloadProgressListener treats null as the cue to show
	 * progressContainer instead.
	 */
	TextView infoText;
	private RatingBar ratingBar;
	private TextView downloadCountView;
	private TextView downloadCountText;
	Button actionButton;
	TextView speedText;
	TextView progressText;
	RelativeLayout progressContainer;
	AppSummary appInfo;
	private View rootView;
	UMImageLoader imageLoader = UMImageLoader.getInstance();
	public DownloadProgressHelper downloadProgress;
	Context context;
	public String packageName;
	public int versionCode;
	/**
	 * Holds the remark text so DownloadProgressListener.normalPro can put it back into infoText
	 * after progress text has replaced it.
	 */
	public String sizeText;

	public AppItemHolder(Context context) {
		this.context = context;
	}

	@Override
	protected final View createView() {
		rootView = View.inflate(UIUtils.getContext(), R.layout.view_app_item,
				null);
		iconView = (ImageView) rootView.findViewById(R.id.view_app_icon);
		titleView = ((TextView) rootView.findViewById(R.id.view_app_title));
		infoText = (TextView) rootView.findViewById(R.id.app_item_info_text);
		ratingBar = (RatingBar) rootView
				.findViewById(R.id.view_app_rating_bar);
		downloadCountView = ((TextView) rootView
				.findViewById(R.id.view_app_download_count));
		downloadCountText = ((TextView) rootView
				.findViewById(R.id.view_app_download_text));
		actionButton = (Button) rootView
				.findViewById(R.id.app_item_download_button);
		speedText = (TextView) rootView.findViewById(R.id.app_download_speed);
		progressText = (TextView) rootView.findViewById(R.id.app_item_progress);
		progressContainer = (RelativeLayout) rootView
				.findViewById(R.id.app_item_progress_container);
		downloadProgress = new DownloadProgressHelper(UIUtils.getContext(), rootView.findViewById(R.id.app_item_progress_bg),
				(ProgressBar) rootView.findViewById(R.id.download_progress),
				(TextView) rootView.findViewById(R.id.download_progress_text));
		return rootView;
	}

	@Override
	protected final void bindData(Object object) {
		appInfo = ((AppSummary) object);
		// Icon loading is skipped for ids of zero or below, leaving whatever image iconView
		// already had.
		if (appInfo.appId > 0)
			imageLoader.displayImageThumb(appInfo.thumb, iconView,
					DisplayImageOptionsUtils.getInstance().getIconOptions());
		titleView.setText(appInfo.title);
		if (ratingBar != null) {
			ratingBar.setRating(appInfo.starLevel);
		}
		downloadCountView.setText(appInfo.size);
		downloadCountText.setText("下载" + appInfo.downloads);
		if (infoText != null && !TextUtils.isEmpty(appInfo.remark)) {
			infoText.setText(appInfo.remark);
		}
		packageName = appInfo.identifier;
		sizeText = appInfo.remark;
		versionCode = appInfo.versionCode;
		progressText.setText("0KB/" + appInfo.size);
		// Must run after packageName and versionCode are assigned above, because updateDownloadUI
		// is keyed on those fields.
		onRecycle();
		CompatibilityCallback compatibilityCallback = new CompatibilityCallback(this);
		// The fourth argument is true only when the app's minimum OS version is at most
		// SplashActivity.sdkVersion; new listeners are built on every bind so they hold this row's
		// current summary.
		DownloadButtonListener dButtonListener = new DownloadButtonListener(this,
				appInfo, actionButton.getContext(),
				Boolean.valueOf(appInfo.minOsVersion <= SplashActivity.sdkVersion),
				AppsUtil.isUpdata(appInfo.identifier, appInfo.versionCode), null,
				compatibilityCallback, "首页_应用列表");
		actionButton.setOnClickListener(dButtonListener);
		rootView.setOnClickListener(new AppDetailClickListener(this));
	}

	@Override
	public final void onRecycle() {
		AppsUtil.updateDownloadUI(
				this.packageName,
				this.versionCode,
				new DownloadProgressListener(this));
	}
}
