/*
 * Pages its children vertically, one full-height child per screen, and lets the user drag between
 * them and settle on a page. onMeasure gives every child the whole view size and onLayout stacks
 * them, so page n starts at scrollY n times height. onInterceptTouchEvent takes a gesture once the
 * finger passes the touch slop, onTouchEvent follows the finger and on release picks a page, and
 * snapToScreen animates there through the Scroller that computeScroll applies. The chosen page is
 * written to ScrollScreenState.selectedIndex, and ScrollScreenState.layoutLocked turns
 * interception off.
 */
package com.selnevan.cyjx.view.sharescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class DefinedScrollView extends ViewGroup {

	private Scroller scroller;

	private int initialScreen = 0;
	/**
	 * Index of the page the view is on or animating to, as last set by snapToScreen; starts at
	 * initialScreen.
	 */
	private int currentScreen;

	/**
	 * Set on down by both touch paths; onInterceptTouchEvent measures the slop from the down
	 * point, while onTouchEvent scrolls by the change since the previous move.
	 */
	private float lastTouchY;

	private VelocityTracker velocityTracker;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	private int touchSlop;

	private int isDragging = TOUCH_STATE_REST;

	public DefinedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DefinedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);
		currentScreen = initialScreen;

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Stack all visible children vertically
		int childTop = 0;
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {

			final View child = getChildAt(i);

			if (child.getVisibility() != View.GONE) {

				int childHeight = child.getMeasuredHeight();

				child.layout(0, childTop, child.getMeasuredWidth(), childTop
						+ childHeight);

				childTop += childHeight;

			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child gets the parent's exact specs, so every page is as tall as the view.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a remeasure: with height 800 and currentScreen 2
		// the view scrolls to 1600.
		scrollTo(0, currentScreen * heightSize);
	}

	/**
	 * Clamps to a valid child index and animates at 2 ms per pixel, so going from scrollY 500 to
	 * page 1 at height 800 scrolls 300 px over 600 ms. Both branches below set selectedIndex to
	 * the new page whenever the two differ. If the view already sits on that page, neither
	 * currentScreen nor selectedIndex changes.
	 */
	private void snapToScreen(int whichScreen) {

		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollY() != (whichScreen * getHeight())) {

			final int delta = whichScreen * getHeight() - getScrollY();
			scroller.startScroll(0, getScrollY(), 0, delta,
					Math.abs(delta) * 2);
			currentScreen = whichScreen;

			if (currentScreen > ScrollScreenState.selectedIndex) {
				ScrollScreenState.selectedIndex = whichScreen;
			} else if (currentScreen < ScrollScreenState.selectedIndex) {
				ScrollScreenState.selectedIndex = whichScreen;
			}
			invalidate(); // Redraw the layout
		}
	}

	/**
	 * Called while drawing; as long as the Scroller runs it moves to the next offset and asks for
	 * another frame.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public boolean onTouchEvent(MotionEvent event) {

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives a positive delta and scrolls toward later pages; the drag
			// is not clamped to the page range.
			int deltaY = (int) (lastTouchY - y);
			lastTouchY = y;
			scrollBy(0, deltaY);
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) velocityTracker.getYVelocity();

			// Velocity is in px/s, positive when the finger moved down. A downward fling over 600
			// goes to the previous page and an upward one to the next; otherwise the nearest page
			// wins, e.g. scrollY 1300 at height 800 gives (1300 + 400) / 800 = 2.
			if (velocityY > 600 && currentScreen > 0) {

				snapToScreen(currentScreen - 1);
			} else if (velocityY < -600 && currentScreen < getChildCount() - 1) {

				snapToScreen(currentScreen + 1);
			} else {

				int screenHeight = getHeight();
				int whichScreen = (getScrollY() + (screenHeight / 2))
						/ screenHeight;
				snapToScreen(whichScreen);
				if (velocityY < -600 && currentScreen == getChildCount() - 1) {
				}
			}

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			isDragging = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			isDragging = TOUCH_STATE_REST;
			break;
		}

		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While locked, gestures are never taken from the children.
		if (ScrollScreenState.layoutLocked) {
			return false;
		}

		final int action = ev.getAction();

		// Once a drag has started, later moves are taken without checking the slop again.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (isDragging != TOUCH_STATE_REST)) {
			return true;
		}

		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_MOVE:

			final int yDiff = (int) Math.abs(lastTouchY - y);

			if (yDiff > touchSlop)
				isDragging = TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_DOWN:

			lastTouchY = y;
			// A down during a running snap is intercepted at once, so the user can catch the
			// moving page.
			isDragging = scroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			isDragging = TOUCH_STATE_REST;
			break;
		}

		return isDragging != TOUCH_STATE_REST;
	}
}
