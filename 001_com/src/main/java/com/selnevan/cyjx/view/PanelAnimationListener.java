/*
 * Sets targetView to VISIBLE or GONE once its animation ends, following the visible flag given at
 * construction; start and repeat do nothing.
 */
package com.selnevan.cyjx.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后显示或隐藏目标视图
 */
final class PanelAnimationListener implements Animation.AnimationListener {
	private final DownLoadCenterActivity downLoadActivity;
	private final View targetView;
	private final boolean visible;

	PanelAnimationListener(final DownLoadCenterActivity downLoadActivity, final boolean visible, final View targetView) {
		this.downLoadActivity = downLoadActivity;
		this.visible = visible;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Changing visibility only at the end keeps the view drawn while it animates; a false flag
		// uses GONE, so the view also gives up its layout space.
		if (visible) {
			targetView.setVisibility(View.VISIBLE);
		} else {
			targetView.setVisibility(View.GONE);
		}
	}
}
