/*
 * A ViewPager that intercepts a move once the squared horizontal distance from the down point
 * exceeds the squared vertical distance by more than 120, and otherwise leaves the choice to
 * ViewPager.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

	float downX;
	float downY;
	
	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				downX = event.getX();
				downY = event.getY();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			
			try {
				// E.g. dx 12 and dy 4 give 144 - 16 = 128, enough to intercept; dx 10 and dy 0
				// give 100, not enough.
				if ((event.getX() - downX) * (event.getX() - downX)
						- (event.getY() - downY) * (event.getY() - downY) > 120) {
					return true;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			break;
		}
		
		return super.onInterceptTouchEvent(event);
	}
}
