/*
 * Displays one app's detail page. onCreate works out which app to show from intent extras, a
 * deep-link URI or a passed summary, then loadData asks the API client for the detail. bindDetail
 * copies the result into appInfo, fills the header, screenshots, expandable texts and info rows,
 * and wires the download controls. Message 0 on the shared handler drives download-status
 * refreshes: it is sent after binding, removed in onPause and resent in onResume once
 * resumeRefresh is set. Scrolling fades between the header and the toolbar.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppDetail;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.AppVersionInfo;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.util.ProgressListener;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.util.widgetview.HoloCircularProgressBar;
import com.selnevan.cyjx.view.progress.DownloadProgressHelper;
import com.selnevan.cyjx.view.widget.ObservableScrollView;
import com.selnevan.cyjx.view.widget.OnIndexChangedListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AppDetailActivity extends Activity implements OnClickListener, OnIndexChangedListener{
	
	/**
	 * identifier and appId are the two keys loadData can query by; appId wins when it is positive.
	 */
	public String identifier;
	public int appId;
	private boolean exitAll = false;

	private View headerView;
	private View backView;
	private View toolbarView;
	ImageView headerImage;
	TextView titleText;
	ObservableScrollView scrollView;
	
	private View topView;
	private View headerSpacer;
	ImageView topImage;
	ImageView bottomImage;
	View gradientView;
	ImageView blurImage;
	
	private TextView subtitleText;
	TextView nameText;
	TextView versionText;
	TextView sizeText;
	TextView installCountText;
	
	TextView categoryText;
	LinearLayout screenshotContainer;
	
	View descriptionContainer;
	TextView descriptionText;
	View descriptionExpandArrow;
	
	TextView updateDateText;
    View updateContainer;
	TextView updateContentText;
	View updateExpandArrow;
	
	View permissionView;
	View extraView;
	View footerView;
	
	/**
	 * Eleven info rows: slots 0 to 7 get fixed label text in bindDetail, and slots 8 to 10 go
	 * through setInfoText, which may spread a JSON array over several lines.
	 */
	TextView[] infoTexts = new TextView[11];
	
	public DownloadProgressHelper downloadProgress;
	ImageView bannerImage;

	View downloadContainer;
	
	Button downloadButton;
	ImageView actionImage;

	TextView progressText;
	TextView statusText;
	
	ImageView deleteImage;
	
	LoadingLayoutUtil loadingLayout;
	private RelativeLayout loadingContainer;
	private FrameLayout loadingFrame;
	
	AppDetail detailInfo;
	/**
	 * appInfo stays null until bindDetail runs; the delete listener is attached only there, so
	 * onClick can rely on it.
	 */
	AppVersionInfo appInfo;
	/**
	 * Optional summary from the intent; when present it is the base of appInfo and overrides appId
	 * and identifier from every other source.
	 */
	AppSummary appSummary;
	ArrayList<String> screenshotUrls = new ArrayList<String>();
	
	boolean resumeRefresh = false;
	/**
	 * Message 0 is handled by UpdateStatusHandler bound to this activity; onPause and onResume
	 * remove and resend it.
	 */
	Handler handler = new Handler(new UpdateStatusHandler(this));
	private String fromPager;
	private String from;
	private int refId;

	/**
	 * Sets resumeRefresh to true, so each later onResume resends message 0, and returns true.
	 */
	static boolean markResumeRefresh(AppDetailActivity activity, boolean value) {
		activity.resumeRefresh = true;
		return true;
	}

	/**
	 * Binds a loaded detail to the views found in onCreate. appInfo is built first because the
	 * header, the download listener and the delete handling all read it.
	 */
	static void bindDetail(AppDetailActivity activity, AppDetail detail) {
		// With a summary, appInfo starts from it and the detail overrides only the install count
		// and icon, each only when non-empty; without one, the fields are copied from the detail.
		if (activity.appSummary != null) {
			activity.appInfo = new AppVersionInfo(activity.appSummary);
			if (!TextUtils.isEmpty(detail.downs)) {
				activity.appInfo.downloads = detail.downs;
			}
			if (!TextUtils.isEmpty(detail.thumb)) {
				activity.appInfo.thumb = detail.thumb;
			}
		} else {
			activity.appInfo = new AppVersionInfo();
			activity.appInfo.downloads = detail.downs;
			activity.appInfo.fileDownloadUrl = detail.fileDownloadUrl;
			activity.appInfo.md5 = detail.md5;
			activity.appInfo.title = detail.title;
			activity.appInfo.starLevel = detail.starLevel;
			activity.appInfo.appVersion = detail.appVersion;
			activity.appInfo.appId = detail.appId;
			activity.appInfo.updateDate2 = detail.updateDate;
			activity.appInfo.remark = detail.remark;
			activity.appInfo.identifier = detail.identifier;
			activity.appInfo.thumb = detail.thumb;
			activity.appInfo.size = detail.size;
			activity.appInfo.channel = detail.channel;
			activity.appInfo.source = detail.source;
			activity.appInfo.versionCode = detail.versionCode;
			activity.appInfo.updatedContent = detail.updatedContent;
			activity.appInfo.minOsVersion = detail.minOsVersion;
			activity.appInfo.label = detail.label;
		}
		// Content and extras come from the detail in both branches.
		activity.appInfo.content = detail.content;
		activity.appInfo.setExtras(detail.extras);
		UMImageLoader.getInstance().displayImage(activity.appInfo.thumb, activity.headerImage, UMImageLoader.getAppDetailOptions());
		activity.titleText.setText(activity.appInfo.title);
		CompatibilityCallback downloadListener = new CompatibilityCallback(activity);
		// The fourth argument is true when the app's minimum OS version is at or below the device
		// SDK level held by SplashActivity; the fifth comes from AppsUtil.isUpdata for the
		// package. One listener instance serves the button, the action image and the whole
		// container.
		DownloadButtonListener clickListener = new DownloadButtonListener(activity, activity.appInfo,
				activity.downloadButton.getContext(), activity.appInfo.minOsVersion <= SplashActivity.sdkVersion,
				AppsUtil.isUpdata(activity.appInfo.identifier, activity.appInfo.versionCode), null, downloadListener,
				"_应用详情");
		activity.downloadButton.setOnClickListener(clickListener);
		activity.actionImage.setOnClickListener(clickListener);
		activity.deleteImage.setOnClickListener(activity);
		activity.downloadContainer.setOnClickListener(clickListener);
		// First status refresh right after the listeners exist; a second is queued 500 ms later
		// near the end.
		activity.handler.sendEmptyMessage(0);
		UMImageLoader.getInstance().displayImage(detail.shape, activity.topImage, UMImageLoader.getAppDetailOptions());
		UMImageLoader.getInstance().displayImage(detail.texture, activity.bottomImage, UMImageLoader.getAppDetailOptions());
		// The gradient is drawn only when both colour strings are present, and it fades in over
		// two seconds.
		if (!TextUtils.isEmpty(detail.colors[0]) && !TextUtils.isEmpty(detail.colors[1])) {
			int[] colors = { Color.parseColor(detail.colors[0]), Color.parseColor(detail.colors[1]) };
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			activity.gradientView.setBackgroundDrawable(drawable);
			AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setDuration(2000L);
			activity.gradientView.startAnimation(animation);
		}
		UMImageLoader.getInstance().displayImage(activity.appInfo.thumb, activity.blurImage, UMImageLoader.getAppDetailOptions());
		activity.nameText.setText(activity.appInfo.title);
		activity.installCountText.setText(activity.appInfo.downloads + "人安装");
		activity.versionText.setText("版本 " + activity.appInfo.appVersion);
		activity.sizeText.setText("大小 " + activity.appInfo.size);
		activity.categoryText.setText(detail.catName);
		// All screenshots share one LayoutParams: 38% of the screen width wide and 5/3 of that
		// tall, so a 1080-pixel screen gives 410 by 684.
		int screenWidth = AndroidUtil.getScreeWide(activity, true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.38),
				(int) (screenWidth * 0.38 * 5.0 / 3.0));
		for (int i = 0; i < detail.screenshots.size(); i++) {
			View itemView = LayoutInflater.from(activity).inflate(R.layout.item_app_detail_screenshot, null);
			ImageView screenshotImage = (ImageView) itemView.findViewById(R.id.detail_screenshot);
			HoloCircularProgressBar progressBar = (HoloCircularProgressBar) itemView.findViewById(R.id.detail_screenshot_pb);
			progressBar.setVisibility(View.VISIBLE);
			screenshotImage.setPadding(1, 1, 1, 1);
			screenshotImage.setLayoutParams(params);
			// URLs are appended in loop order, so the index given to ScreenShootClickListener
			// matches that URL's position among those added in this call.
			String url = detail.screenshots.get(i);
			activity.screenshotUrls.add(url);
			screenshotImage.setOnClickListener(new ScreenShootClickListener(activity, i));
			// Each image gets its own circular progress bar while loading, and both listeners
			// receive that bar.
			UMImageLoader.getInstance().loadImageScreenShot(url,
					new ImageLoadingProgressListener(activity, progressBar, screenshotImage), new ProgressListener(progressBar));
			activity.screenshotContainer.addView(itemView);
		}
		if (TextUtils.isEmpty(detail.content)) {
			activity.descriptionContainer.setVisibility(View.GONE);
		} else {
			// Texts of 65 characters or more are cut to the first 62 plus three dots and show the
			// expand arrow; a 100-character text shows 62 characters and the arrow, while a
			// 64-character one is shown whole without it.
			if (detail.content.length() >= 65) {
				activity.descriptionText.setText(detail.content.substring(0, 62) + "...");
				activity.descriptionExpandArrow.setVisibility(View.VISIBLE);
			} else {
				activity.descriptionText.setText(detail.content);
				activity.descriptionExpandArrow.setVisibility(View.GONE);
			}
			// The listener gets the whole detail, not the truncated string.
			activity.descriptionContainer.setOnClickListener(new ExpandTextListener(activity, detail));
		}
		if (TextUtils.isEmpty(detail.updatedContent)) {
			activity.updateContainer.setVisibility(View.GONE);
		} else {
			SimpleDateFormat format = new SimpleDateFormat("(yyyy-MM-dd)", Locale.getDefault());
			// updateDate is multiplied by 1000L, treating it as seconds and giving the
			// milliseconds Date expects; the long literal makes the product a long.
			activity.updateDateText.setText(format.format(new Date(detail.updateDate * 1000L)));
			if (detail.updatedContent.length() >= 65) {
				activity.updateContentText.setText(detail.updatedContent.substring(0, 62) + "...");
				activity.updateExpandArrow.setVisibility(View.VISIBLE);
			} else {
				activity.updateContentText.setText(detail.updatedContent);
				activity.updateExpandArrow.setVisibility(View.GONE);
			}
			activity.updateContainer.setOnClickListener(new ExpandLabelListener(activity, detail));
		}
		// A second, long-form date format is used for the info row, separate from the bracketed
		// one in the update section.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		activity.infoTexts[0].setText("类别：" + detail.catName);
		activity.infoTexts[1].setText("更新：" + format.format(new Date(detail.updateDate * 1000L)));
		activity.infoTexts[2].setText("版本：" + detail.appVersion);
		activity.infoTexts[3].setText("大小：" + detail.size);
		activity.infoTexts[4].setText("分享：" + detail.sharedCount);
		activity.infoTexts[5].setText("语言：" + detail.lang);
		activity.infoTexts[6].setText("作者：" + detail.authorName);
		activity.infoTexts[7].setText("安全：" + detail.safeStatus);
		// These three values may be JSON arrays, so setInfoText decides how to lay them out.
		activity.setInfoText("广告：", detail.adItem, 8);
		activity.setInfoText("收费：", detail.feeItem, 9);
		activity.setInfoText("权限：", detail.permissions, 10);
		activity.permissionView.setOnClickListener(new ToggleVisibilityListener(activity));
		// The icon is loaded again here through QrCodeImageListener, which also receives the
		// detail.
		UMImageLoader.getInstance().loadImage(activity.appInfo.thumb, new QrCodeImageListener(activity, detail));
		if (activity.handler != null) {
			activity.handler.sendEmptyMessageDelayed(0, 500L);
		}
		// Returns the page to the top after its content has been filled.
		activity.scrollView.smoothScrollTo(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_detail);
		
		headerView = findViewById(R.id.app_detail_header);
		backView = findViewById(R.id.app_detail_header_back);
		toolbarView = findViewById(R.id.app_detail_header_toolbar);
		headerImage = (ImageView) findViewById(R.id.app_detail_header_image);
		titleText = (TextView) findViewById(R.id.app_detail_header_title);
		loadingContainer = (RelativeLayout) findViewById(R.id.load_layout);
		loadingFrame = (FrameLayout) findViewById(R.id.app_detail_header_frame);
		loadingLayout = new LoadingLayoutUtil(this, loadingContainer,
				loadingFrame, new AppDetailLoadingCallback(this));
		
		scrollView = (ObservableScrollView) findViewById(R.id.app_detail_pager);
		
		topView = findViewById(R.id.app_detail_top);
		headerSpacer = findViewById(R.id.app_detail_header_spacer);
		topImage = (ImageView) findViewById(R.id.app_top_image);
		bottomImage = (ImageView) findViewById(R.id.app_bottom_image);
		gradientView = findViewById(R.id.app_gradient);
		blurImage = (ImageView) findViewById(R.id.appTitleBlurImage);
		nameText = (TextView) findViewById(R.id.app_detail_name);
		installCountText = (TextView) findViewById(R.id.app_detail_install_count);
		subtitleText = (TextView) findViewById(R.id.app_detail_subtitle);
		versionText = (TextView) findViewById(R.id.app_detail_version);
		sizeText = (TextView) findViewById(R.id.app_detail_size);
		
		categoryText = (TextView) findViewById(R.id.app_detail_category);
		screenshotContainer = (LinearLayout) findViewById(R.id.app_detail_screenshot_container);

		descriptionContainer = findViewById(R.id.description_container);
		descriptionText = (TextView) findViewById(R.id.description_text);
		descriptionExpandArrow = findViewById(R.id.expand_arrow);
		
		updateDateText = (TextView) findViewById(R.id.update_date);
		updateContainer = findViewById(R.id.update_container);
		updateContentText = (TextView) findViewById(R.id.update_content);
		updateExpandArrow = findViewById(R.id.update_expand_arrow);

		permissionView = findViewById(R.id.app_permission);
		extraView = findViewById(R.id.app_extra);
		footerView = findViewById(R.id.app_detail_footer);
		

		infoTexts[0] = (TextView) findViewById(R.id.app_detail_apkname);
		infoTexts[1] = (TextView) findViewById(R.id.app_detail_packagename);
		infoTexts[2] = (TextView) findViewById(R.id.app_detail_size_byte);
		infoTexts[3] = (TextView) findViewById(R.id.app_detail_version_code);
		infoTexts[4] = (TextView) findViewById(R.id.app_detail_min_sdk_version);
		infoTexts[5] = (TextView) findViewById(R.id.app_detail_target_sdk_version);
		infoTexts[6] = (TextView) findViewById(R.id.app_detail_md5);
		infoTexts[7] = (TextView) findViewById(R.id.app_detail_download_count);
		
		infoTexts[8] = (TextView) findViewById(R.id.app_detail_permission_info);
		infoTexts[9] = (TextView) findViewById(R.id.app_detail_game_jid);
		infoTexts[10] = (TextView) findViewById(R.id.app_detail_appidentifier);
		


		bannerImage = (ImageView) findViewById(R.id.banner_image);

		// The progress helper gets the download_progress view together with the bar and text
		// inside it.
		downloadProgress = new DownloadProgressHelper(this, findViewById(R.id.download_progress),
				(ProgressBar) findViewById(R.id.download_progress_progress),
				(TextView) findViewById(R.id.download_progress_text));
		downloadButton = (Button) findViewById(R.id.download_button);
		actionImage = (ImageView) findViewById(R.id.action_button_image);
		
		deleteImage = (ImageView) findViewById(R.id.btn_delete);

		statusText = (TextView) findViewById(R.id.download_button_text);
		progressText = (TextView) findViewById(R.id.download_percentage);

		downloadContainer = findViewById(R.id.download_item_container);
		
		backView.setOnClickListener(this);
		toolbarView.setOnClickListener(this);
		categoryText.setOnClickListener(this);

		// Scroll offsets are reported to onIndexChanged.
		scrollView.setScrollListener(this);


		Intent intent = getIntent();
		// appId defaults to -1 when the extra is missing, which sends the code into the fallback
		// lookups below.
		appId = intent.getIntExtra("appid", -1);
		exitAll = intent.getBooleanExtra("exitall", false);
		appSummary = (AppSummary)intent.getSerializableExtra("summary");

		from = intent.getStringExtra("from");
		refId = intent.getIntExtra("refid", -1);
		fromPager = intent.getStringExtra("fromWherePager");
		identifier = intent.getStringExtra("identifier");
		
		// The source tag always ends in the detail-page suffix; with no caller tag it is the bare
		// suffix, which the deep-link checks below treat as "no caller tag".
		if(fromPager ==null){
			fromPager= "_应用详情";
		}else{
			fromPager=fromPager+"_应用详情";
		}
		
        if(appId<=0){
        	try{
        		// Some callers pass the id as a string; a missing or non-numeric value throws, and
        		// the catch sets appId to -1.
        		appId = Integer.valueOf(intent.getStringExtra("appid"));
        	}catch(Exception e){
        		appId=-1;
        	}
        	
    		
    		Intent i = getIntent();
    		String action = i.getAction();
    		// A VIEW intent with a URI is a deep link: a non-empty appid query parameter replaces
    		// the id found so far, and a non-numeric one resets it to -1.
    		if(Intent.ACTION_VIEW.equals(action)) {
    			Uri uri = i.getData();
    			if(uri != null) {
    				String appId = uri.getQueryParameter("appid");
    				if(!TextUtils.isEmpty(appId)) {
    					try{
    						this.appId = Integer.parseInt(appId);
    					}catch(NumberFormatException e){
    						this.appId=-1;
    					}
    					
    					//如果是从官网跳转过来的，则来源页面更改为“官网_应用详情”
    					if(fromPager.equals("_应用详情")&&this.appId>0){
    						fromPager = "官网_应用详情";
    					}
    				}
    				// getQueryParameter returns null when id is absent, so for such URIs this
    				// overwrites any identifier extra with null.
    				identifier = uri.getQueryParameter("id");
					
    				//如果是从应用市场跳转过来的
					if(fromPager.equals("_应用详情")&&!TextUtils.isEmpty(identifier)){
						// This applies only while the tag is still the bare suffix, so a link with
						// both a valid appid and an id keeps the official-site tag.
						fromPager = "应用市场_应用详情";
					}	
    			}
    		}
           
        }

		// A summary takes precedence over ids from extras and links.
		if (appSummary != null) {
			appId = appSummary.appId;
			identifier = appSummary.identifier;
		}

		loadData();
	}

	/**
	 * Every finish, including from back and toolbar taps, plays the right-to-left exit animation.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.right_to_left, R.anim.pause);
	}

	/**
	 * Queries by positive appId first, then by identifier; with neither, it reports failure
	 * through the same callback without any request, so the normal failure handling runs.
	 */
	public final void loadData() {
		DetailLoadCallback callback = new DetailLoadCallback(this, (byte) 0);
		
		if(appId > 0) {
			ApiClient.getInstance()
			.queryAppDetail(null, appId, callback);
		} else if(!TextUtils.isEmpty(identifier)) {
			ApiClient.getInstance()
			.queryAppDetail(identifier, -1, callback);
		} else {
			callback.onFailure(null, new IOException(""));
		}
	}

	/**
	 * Writes label plus value to the given row. A value not ending in ']' is shown as plain text;
	 * otherwise it is parsed as a JSON array, one element per line, the first right after the
	 * label and the rest indented by three full-width spaces, with no newline after the last. For
	 * example ["a","b"] gives the label and a, a line break, the indent and b. If parsing fails
	 * only the label remains, since it was set first.
	 */
	final void setInfoText(String info, String infoValue, int index) {

		infoTexts[index].setText(info);
		if(!infoValue.endsWith("]")) {
			infoTexts[index].setText(info + infoValue);
		} else {
            JSONArray jArray;
			try {
				jArray = new JSONArray(infoValue);
				for(int i = 0;i<jArray.length();i++) {
					if(i == (jArray.length()-1)) {
						if(i != 0) {
							infoTexts[index].append("　　　" + jArray.optString(i));	
						} else {
							infoTexts[index].append(jArray.optString(i));
						}
					} else {
						if(i != 0) {
						    infoTexts[index].append("　　　" + jArray.optString(i) + "\n");
						} else {
							infoTexts[index].append(jArray.optString(i) + "\n");
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

	}

	public void onClick(View view) {

		if (view == backView || view == toolbarView) {
			finish();
		} else if (view == deleteImage) {
			// appInfo is set by bindDetail, which is also where this listener is attached.
			DownloadElement ele = new DownloadElement(this.appInfo);

			// The download is cancelled and its record removed before the file is deleted, all
			// keyed by package name.
			APPDownloadService.cancel(this, ele.packageName);
			// 清除该应用的下载记录，
			APPDownloadService.removeDownloadedElement(this, ele.packageName);

			String path = ele.getSavePath();
			if (path != null) {
				File file = new File(path);
				// Only an existing regular file is deleted; a missing path or a directory is left
				// alone.
				if (file.exists() && file.isFile()) {
					try {
						file.delete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Maps scroll offset to opacity: percentage is (y - spacer height) / (top height - spacer
	 * height - header height). With top 600, spacer 100 and header 100, y = 300 gives 0.5 for both
	 * views, and y = 500 gives 1, fading the toolbar to 0 and hiding it. Offsets below the spacer
	 * height give negative values.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onIndexChanged(int y) {
		int imageHeight = topView.getHeight();
		int imageH = headerSpacer.getHeight();
		float percentage = (float) (y - imageH)
				/ (imageHeight - imageH - headerView.getHeight());
		headerView.setAlpha(percentage);
		toolbarView.setAlpha(1 - percentage);
		if ((1 - percentage) <= 0) {
			toolbarView.setVisibility(View.GONE);
		} else {
			toolbarView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("应用详情");
		com.umeng.analytics.MobclickAgent.onPause(this);
		// Removing pending message 0 stops status refreshes while the page is hidden.
		if(handler != null) {
			handler.removeMessages(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("应用详情");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Refresh on resume happens only once resumeRefresh has been set through
		// markResumeRefresh.
		if(handler != null && resumeRefresh) {
			handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
