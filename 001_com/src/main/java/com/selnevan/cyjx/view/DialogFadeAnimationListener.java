/*
 * Chains two dialog animations: showView becomes visible as the first animation starts, and when
 * it ends, buttonView and contentView go to MyDialogActivity.startAnimation with 1 and no show
 * view.
 */
package com.selnevan.cyjx.view;

import android.view.View;
import android.view.animation.Animation;

final class DialogFadeAnimationListener implements Animation.AnimationListener {
	private final View showView;
	private final View buttonView;
	private final View contentView;

	DialogFadeAnimationListener(final View showView, final View buttonView, final View contentView) {
		this.showView = showView;
		this.buttonView = buttonView;
		this.contentView = contentView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Making the view visible at the start, not the end, lets the animation itself be drawn.
		showView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		MyDialogActivity.startAnimation(1, null, buttonView, contentView);
	}
}
