/*
 * A ScrollView that reports every scroll change to one listener and lets a gesture detector, when
 * one is present, claim touches before normal scrolling.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private OnIndexChangedListener scrollListener = null;

	private GestureDetector gestureDetector;

	public ObservableScrollView(Context context) {
		super(context);
		
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setScrollListener(OnIndexChangedListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Passes only the new vertical offset t to onIndexChanged; with no listener set, scrolling
		// goes unreported.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onIndexChanged(t);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An event the detector handles is consumed here and the ScrollView never sees it;
		// otherwise scrolling works as usual.
		if (gestureDetector != null) {
			if (gestureDetector.onTouchEvent(ev)) {
				return true;
			}
			return super.onTouchEvent(ev);
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Same for interception: an event the detector handles makes this view take the gesture
		// from its children.
		if (gestureDetector != null) {
			if (gestureDetector.onTouchEvent(ev)) {
				return true;
			}
			return super.onInterceptTouchEvent(ev);
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
}
