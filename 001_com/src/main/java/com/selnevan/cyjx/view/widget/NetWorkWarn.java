/*
 * A layout for a network warning; scheduleHide posts a NetWorkWarnRemover for this view through
 * UIUtils.post unless dismissed is set, which it is initially.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.selnevan.cyjx.util.UIUtils;

public class NetWorkWarn extends RelativeLayout {

	WindowManager windowManager;

	boolean dismissed = true;

	public NetWorkWarn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void scheduleHide() {
		if (!dismissed) {
			UIUtils.post(new NetWorkWarnRemover(this));
		}
	}
}
