package com.selnevan.cyjx.util;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a pager for a horizontal fling past its edge: a right slip on the first page or a left
 * slip on the last page goes to the listener. The pager still gets every event.
 */
public class RightSlipClose implements View.OnTouchListener {

    private final ViewPager viewPager;
    private final RightSlipListner listener;
    private float downX;
    private float downY;

    public RightSlipClose(ViewPager viewPager, RightSlipListner listener) {
        this.viewPager = viewPager;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            float dx = event.getX() - downX;
            float dy = Math.abs(event.getY() - downY);
            int min = AndroidUtil.dipTopx(v.getContext(), 80);
            if (dx > min && dx > 2 * dy && viewPager.getCurrentItem() == 0) {
                listener.rightSlip();
            } else if (-dx > min && -dx > 2 * dy && viewPager.getAdapter() != null
                    && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                listener.leftSlip();
            }
            break;
        default:
            break;
        }
        return false;
    }
}
