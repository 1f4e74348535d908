/*
 * A ViewPager that takes a move for itself once the horizontal distance from the down point
 * clearly beats the vertical one, and that lets multi-touch events reach it even after a child has
 * asked it not to intercept. Exceptions from ordinary dispatch are printed, and the event is
 * reported unhandled.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	float downX;
	float downY;

	public MyViewPager(Context context) {
		super(context);
	}

	private boolean disallowIntercept = false;

	public MyViewPager(Context context, AttributeSet attrs) {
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
				// Compares squared distances: dx 12 and dy 4 give 144 - 16 = 128 > 120, so the
				// pager intercepts.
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

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
		this.disallowIntercept = disallowIntercept;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Lifts the child's block for this one event, then restores it.
		if (ev.getPointerCount() > 1 && disallowIntercept) {
			requestDisallowInterceptTouchEvent(false);
			boolean handled = super.dispatchTouchEvent(ev);
			requestDisallowInterceptTouchEvent(true);
			return handled;
		} else {
			boolean everHandled = false;
			
			try {
				everHandled = super.dispatchTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			return everHandled;
		}
	}
}
