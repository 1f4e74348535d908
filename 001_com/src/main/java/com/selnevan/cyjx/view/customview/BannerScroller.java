/*
 * It is built with a decelerate interpolator, and both startScroll forms replace the caller's
 * duration with scrollDuration, which is 250 ms unless setScrollDuration changes it. attachToPager
 * must run after the pager exists for the new duration to apply.
 */
package com.selnevan.cyjx.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller with a set duration; attached to a pager it replaces the pager's own scroller, so
 * page changes take that duration.
 */
public class BannerScroller extends Scroller {

    private int scrollDuration = 250;

    public BannerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The passed duration is dropped, so even scrolls with an explicit duration take
        // scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void attachToPager(ViewPager pager) {
        try {
            // mScroller is a private field of the support ViewPager. If the field is missing or
            // cannot be set, the exception is caught, its trace is printed, and the pager keeps
            // its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
