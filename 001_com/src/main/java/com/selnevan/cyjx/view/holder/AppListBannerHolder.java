/*
 * Runs an auto-scrolling banner carousel at the top of a list. createView inflates the pager and
 * its row of dots. bindData takes the banner list, installs a BannerPagerAdapter, builds one dot
 * per banner and starts a BannerAutoScroller. The adapter and the auto-scroller are separate
 * classes that read and write this holder's package-visible fields. The page callbacks keep
 * currentPosition and the lit dot in step with the pager, and the touch listener pauses
 * auto-scrolling during a drag and resumes it on release.
 */
package com.selnevan.cyjx.view.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.BannerItem;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.DisplayImageOptionsUtils;
import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.customview.BannerPagerView;
import com.selnevan.cyjx.view.customview.BannerScroller;

import java.util.List;

/**
 * 列表的广告view
 */
public class AppListBannerHolder extends BaseViewHolder implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    /**
     * Set in bindData; the adapter reads it for the page count, the images and the click targets.
     */
    List<BannerItem> banners;
    boolean autoScrolling;
    BannerPagerView bannerPager;
    Context context;
    Activity activity;
    /**
     * Index into banners of the page on screen, worked out in onPageSelected and read by the
     * adapter's click handler.
     */
    int currentPosition;
    String statPrefix;
    private View rootView;
    UMImageLoader imageLoader = UMImageLoader.getInstance();
    DisplayImageOptions displayOptions = DisplayImageOptionsUtils.getInstance().getBanderOptions();
    private BannerAutoScroller autoScroller;
    /**
     * Number of MOVE events in the current drag; zero means no drag has begun.
     */
    private int touchCount;
    private LinearLayout indicatorLayout;
    private BannerScroller pageSwitcher;

    @Override
    protected final View createView() {
        rootView = View.inflate(UIUtils.getContext(), R.layout.view_pager_banner, null);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.viewpager_banner_indicator);
        bannerPager = (BannerPagerView) rootView.findViewById(R.id.viewpager_banner);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
        // Keeps a 692:248 width-to-height ratio, e.g. a width of 1080 gives 1080*248/692 = 387
        // after integer division.
        layoutParams.height = AndroidUtil.getScreeWide(bannerPager.getContext(), true) * 248 / 692;
        bannerPager.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    protected final void bindData(Object object) {
        banners = (List<BannerItem>) object;
        context = bannerPager.getContext();
        // setup adapter
        bannerPager.setAdapter(new BannerPagerAdapter(this));
        // setup indicator
        indicatorLayout.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(UIUtils.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // The first dot starts lit to match pager position 0 after setAdapter; each later dot
            // gets an 8 dp left gap.
            if (i == 0) {
                imageView.setImageResource(R.drawable.indicator_on);
            } else {
                imageView.setImageResource(R.drawable.indicator_off);
                layoutParams.leftMargin = UIUtils.dip2px(8);
            }
            imageView.setLayoutParams(layoutParams);
            indicatorLayout.addView(imageView);
        }
        // hide indicator when only one item inside
        if (((List<BannerItem>) data).size() == 1) {
            indicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        // start scroller
        pageSwitcher = new BannerScroller(context);
        // Auto-scroll page changes use a duration of 1300; onTouch switches to 600 during a drag
        // and onPageScrollStateChanged restores 1300.
        pageSwitcher.setScrollDuration(1300);
        pageSwitcher.attachToPager(bannerPager);

        // One auto-scroller is kept across rebinds; start() cancels its pending run first, so
        // rebinding does not stack timers.
        if (autoScroller == null) {
            autoScroller = new BannerAutoScroller(this);
        }
        autoScroller.start();
        bannerPager.setOnPageChangeListener(this);
        bannerPager.setOnTouchListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With several banners the adapter count is Integer.MAX_VALUE, so pager positions run past
        // the list size and the modulo maps them back, e.g. position 7 with 3 banners gives index
        // 1 and lights the second dot.
        currentPosition = position % banners.size();
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView view = ((ImageView) indicatorLayout.getChildAt(i));
            view.setImageResource(i == currentPosition ? R.drawable.indicator_on : R.drawable.indicator_off);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Once a scroll settles, put back the slower auto-scroll duration that a drag may
                // have replaced.
                pageSwitcher.setScrollDuration(1300);
                pageSwitcher.attachToPager(bannerPager);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the pager, so swiping still works.
        v.performClick();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first MOVE of a gesture changes the scroller and stops auto-scrolling;
                // later MOVEs just raise the count.
                if (touchCount == 0) {
                    pageSwitcher.setScrollDuration(600);
                    pageSwitcher.attachToPager(bannerPager);
                    autoScroller.stop();
                }
                touchCount++;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel restarts the auto-scroll timer from now and resets the counter
                // for the next drag.
                autoScroller.start();
                touchCount = 0;
                break;
        }
        // always return false
        return false;
    }
}
