/*
 * On the first touch that passes while netWorkWarn is set, queues message 0 for HomeLayoutCallback
 * two seconds later; warnShowing stops further messages.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class HomeActivityLayout extends LinearLayout{
	
	NetWorkWarn netWorkWarn;
	boolean warnShowing = false;

	private Handler handler = new Handler(new HomeLayoutCallback(
			this));

	public HomeActivityLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!warnShowing && netWorkWarn != null) {
			warnShowing = true;
			handler.sendEmptyMessageDelayed(0, 2000);
		}
		// The touch itself always goes on as normal.
		return super.onInterceptTouchEvent(ev);
	}

}
