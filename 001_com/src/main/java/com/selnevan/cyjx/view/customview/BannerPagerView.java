package com.selnevan.cyjx.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the banner heads; the holders page it themselves and slow it with BannerScroller.
 */
public class BannerPagerView extends ViewPager {

    public BannerPagerView(Context context) {
        super(context);
    }

    public BannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
