/*
 * Builds the home page's banner header: a pager of banner images with a title line and a row of
 * dot indicators that scrolls by itself until the user drags it. createView inflates the layout
 * and sizes the pager. bindData attaches a BannerAdapter, builds one indicator per banner,
 * installs a BannerScroller for 1300 ms transitions and starts an AutoScrollTask. The page-change
 * and touch callbacks keep the title, indicators and currentPosition in step with the visible
 * page. They also switch to a 600 ms scroll while dragging and restart auto-scroll on release.
 */
package com.selnevan.cyjx.view.holder.homeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.customview.BannerPagerView;
import com.selnevan.cyjx.view.customview.BannerScroller;
import com.selnevan.cyjx.view.holder.BaseViewHolder;

import java.util.List;

public class HomeViewHolder_Head extends BaseViewHolder implements
		OnPageChangeListener, OnTouchListener {

	List<BannerItem> banners;
	private TextView titleView;
	private BannerScroller bannerScroller;
	boolean autoScrollEnabled = true;
	private View rootView;
	/**
	 * Counts ACTION_MOVE events in the current gesture so the drag setup in onTouch runs only once
	 * per gesture.
	 */
	private int touchMoveCount = 0;
	private AutoScrollTask autoScrollTask;
	private LinearLayout indicatorLayout;
	private int bannerHeight = 0;
	UMImageLoader imageLoader = UMImageLoader.getInstance();
	BannerPagerView bannerPager;
	/**
	 * Banner index, already reduced modulo the list size, that BannerAdapter uses to resolve a
	 * click.
	 */
	int currentPosition;
	Context context;
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_banner).showImageForEmptyUri(R.drawable.default_banner)
			.showImageOnFail(R.drawable.default_banner).cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)

			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).build();

	Activity activity;
	
	public HomeViewHolder_Head(Activity activity){
		this.activity = activity; 
	}

	@Override
	protected final View createView() {
		rootView = View.inflate(UIUtils.getContext(),
				R.layout.view_head_pager, null);
		indicatorLayout = (LinearLayout) rootView
				.findViewById(R.id.view_head_indicator_layout);
		bannerPager = ((BannerPagerView) rootView
				.findViewById(R.id.view_banner_pager));

		// Height keeps a 720:450 shape: for a 1080-pixel result the pager is 1080 * 450 / 720 =
		// 675 pixels tall, and multiplying before dividing keeps integer precision.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				bannerHeight = AndroidUtil.getScreeWide(UIUtils.getContext(),
						true) * 450 / 720);
		bannerPager.setLayoutParams(layoutParams);
		titleView = (TextView) rootView
				.findViewById(R.id.view_head_title_textview);
		return rootView;
	}

	@Override
	protected final void bindData(Object data) {
		banners = ((List<BannerItem>) data);
		context = bannerPager.getContext();
		BannerAdapter adapter = new BannerAdapter(this);
		bannerPager.setAdapter(adapter);
		indicatorLayout.removeAllViews();
		// The first dot starts highlighted and each later dot gets a 10 dp left gap;
		// onPageSelected swaps the images afterwards.
		for (int i = 0; i < banners.size(); i++) {
			ImageView indicatorView = new ImageView(UIUtils.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			indicatorView.setScaleType(ImageView.ScaleType.CENTER);
			if (i == 0)
				indicatorView.setImageResource(R.drawable.ic_brush);
			else {
				indicatorView.setImageResource(R.drawable.ic_brush_last);
				params.leftMargin = UIUtils.dip2px(10);
			}
			indicatorView.setLayoutParams(params);

			indicatorLayout.addView(indicatorView);
		}
		if (((List) this.data).size() == 1) {
			indicatorLayout.setVisibility(View.INVISIBLE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		bannerScroller = new BannerScroller(context);
		bannerScroller.setScrollDuration(1300);
		bannerScroller.attachToPager(bannerPager);

		// The task is reused across binds, and start cancels its earlier post, so rebinding does
		// not stack timers.
		if (autoScrollTask == null)
			autoScrollTask = new AutoScrollTask(this);
		autoScrollTask.start();

		bannerPager.setOnPageChangeListener(this);
		bannerPager.setOnTouchListener(this);

		// The list must be non-empty here, because the first title is read unconditionally.
		titleView.setText(banners.get(0).getTitle());
		if (banners != null && banners.size() > 1) {
			// Starting at a multiple of the list size lets the user swipe backwards from the first
			// banner; with 4 banners the pager opens at page 12, which maps to banner 0.
			bannerPager.setCurrentItem(banners.size() * 3, false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		position = position % banners.size();
		titleView.setText(this.banners.get(position).getTitle());
		currentPosition = position;

		int childCount = indicatorLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView indicatorView = (ImageView) indicatorLayout
					.getChildAt(i);
			indicatorView
					.setImageResource(i != position ? R.drawable.ic_brush_last
							: R.drawable.ic_brush);
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
		switch (position) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			break;
		case ViewPager.SCROLL_STATE_IDLE: {
			// Once a scroll settles, this restores the 1300 ms duration after a drag has switched
			// it to 600 ms.
			bannerScroller.setScrollDuration(1300);
			bannerScroller.attachToPager(bannerPager);
			break;
		}
		case ViewPager.SCROLL_STATE_SETTLING:
			break;
		}
	}

	public final void pauseAutoScroll() {
		if (autoScrollTask != null)
			autoScrollTask.stop();
	}

	public final void resumeAutoScroll() {
		if (autoScrollTask != null)
			autoScrollTask.start();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		view.performClick();
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Any release or cancel restarts the five-second timer and clears the move count for
			// the next gesture.
			autoScrollTask.start();
			touchMoveCount = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only on the first move of a drag: faster manual scrolling, no auto scroll
			if (touchMoveCount == 0) {
				bannerScroller.setScrollDuration(600);
				bannerScroller.attachToPager(bannerPager);
				autoScrollTask.stop();
			}
			touchMoveCount++;
			break;
		case MotionEvent.ACTION_SCROLL:
			break;
		}
		// Returning false leaves the event to the pager, so dragging still pages normally.
		return false;
	}
}
