/*
 * Shows one article inside a loading pager. onCreate installs DetailLoadingPager and shows the
 * loading state, loadArticle reads the article id and starts the query, and createContentView
 * builds the page from the loaded article. The article body is rendered as HTML in a WebView below
 * a title, author and date header.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.model.gsonmodel.ArticleBean;
import com.selnevan.cyjx.view.baseloading.LoadingState;
import com.selnevan.cyjx.view.baseloading.LoadingPager;

public class DetailActivity extends Activity {
	
	LoadingPager loadingPager;
	WebView webView;
	TextView titleText;
	TextView dateText;
	TextView authorText;
	ProgressBar  progressBar;
	View retryView;
	
	com.google.gson.Gson jsonParser;
	
	String articleId;
	
	ArticleBean article;

	/**
	 * The id comes from the articalId extra; an empty or missing id sets the pager to EMPTY and
	 * sends no request.
	 */
	static void loadArticle(DetailActivity activity) {
		activity.articleId = activity.getIntent().getStringExtra("articalId");
		if (TextUtils.isEmpty(activity.articleId)) {
			activity.loadingPager.setState(LoadingState.EMPTY);
		} else {
			ApiClient.getInstance().queryArticleDetail(activity.articleId, new ArticleResponseCallback(activity));
		}
	}

	/**
	 * Requires article to be loaded, since every header field and the HTML body read from it.
	 */
	static View createContentView(DetailActivity activity) {
		View view = View.inflate(activity, R.layout.activity_article_detail, null);
		activity.webView = (WebView) view.findViewById(R.id.webview);
		activity.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		activity.titleText = (TextView) view.findViewById(R.id.articleTitle);
		activity.dateText = (TextView) view.findViewById(R.id.articleCreateTime);
		activity.authorText = (TextView) view.findViewById(R.id.articleAuthor);
		activity.retryView = view.findViewById(R.id.back);
		activity.authorText.setText(activity.article.getAuthorname());
		activity.dateText.setText(DateFormat.format("yyyy-MM-dd kk:mm", activity.article.getCreatedate()));
		activity.titleText.setText(activity.article.getTitle());
		activity.webView.setHorizontalScrollBarEnabled(false);
		activity.webView.setVerticalScrollBarEnabled(false);
		activity.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		activity.webView.getSettings().setJavaScriptEnabled(true);
		// The JavaScript bridge named haoyong is added only when the article has at least one
		// image, and it receives that image list.
		if (activity.article.getImglist() != null && activity.article.getImglist().size() != 0) {
			DetailParams jsInterface = new DetailParams(activity, activity, activity.article.getImglist());
			activity.webView.addJavascriptInterface(jsInterface, "haoyong");
		}
		activity.webView.setWebChromeClient(new DetailWebChromeClient(activity));
		// The content is wrapped in a full page whose viewport disables zooming, whose paragraphs
		// use 12px text with 1.5em line height, and whose body has no padding or margin over a
		// fixed background colour.
		String html = "<!DOCTYPE HTML><html><head><meta content=\"user-scalable=no, initial-scale=1, maximum-scale=1, minimum-scale=1\" name=\"viewport\"/><style type=\"text/css\">p{line-height:1.5em;font-size:12px;}</style></head><body>"
				+ activity.article.getContent()
				+ "<style type=\"text/css\">html,body{padding:0;margin:0;background:#EDF0F2}</style></body></html>";
		// With a null base URL, relative links in the content have no page address to resolve
		// against.
		activity.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		activity.retryView.setOnClickListener(new DetailFinishClickListener(activity));
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		loadingPager = new DetailLoadingPager(this, this);
		setContentView(loadingPager);
		loadingPager.showMessage("详情");

		loadingPager.showLoading();
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		 // Page-start and page-end analytics calls are paired across onResume and onPause under
		 // the same page name.
		 com.umeng.analytics.MobclickAgent.onPageStart("文章详情");
		 com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("文章详情");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
