/*
 * An abstract pull-to-refresh container. A vertical LinearLayout holding a DefaultHeadView above
 * the subclass's content view is laid out shifted up by the header height, so only the content is
 * visible at rest. Touch handling runs only while canPull reports the content scrolled to its top.
 * It moves the container by half the finger travel and switches the state between NORMAL and
 * READY. On release it starts ScrollBackAnimation, and ScrollBackListener then moves to RELEASED
 * (refreshing) or COMPLETE. The caller ends a refresh with refreshComplete. The state, offsets and
 * animation are package fields shared with those two classes.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

public abstract class RefreshLayout extends FrameLayout {

    private float touchSlop;
    private int animDuration;
    private float downY;
    private float lastY;
    private boolean isDragging;
    /**
     * The container top at which a drag becomes READY; it is also the extra term in the pull
     * fraction's denominator.
     */
    private int pullStartOffset = 0;

    LinearLayout container;
    View headView;
    View contentView;
    /**
     * This field is static, so every instance shares it; each constructor overwrites it with 66
     * times the screen density in pixels.
     */
    private static int headHeight = 66 * 2;

    /**
     * The header height in pixels; the container rests this far above the layout's top.
     */
    int refreshOffset = headHeight;
    int state;
    RefreshListener refreshListener;
    Animation scrollBackAnimation = new ScrollBackAnimation(this);
    /**
     * The container top values that ScrollBackAnimation interpolates between.
     */
    int startOffset;
    int targetOffset;

    /**
     * This is called from the constructor before the subclass's field initializers run, so
     * implementations must not rely on their own initialized fields.
     */
    protected abstract View createContentView();

    public final void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, a density of 2 gives headHeight = refreshOffset = 132 px.
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = (int) (density * 66);
        refreshOffset = headHeight;

        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        animDuration = getResources().getInteger(
                android.R.integer.config_mediumAnimTime);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        headView = new DefaultHeadView(getContext());

        container.addView(headView);
        // The content is added after the header, so it sits directly below it inside the
        // container.
        contentView = createContentView();

        container.addView(contentView);
        contentView.setFadingEdgeLength(0);
        contentView.setOverScrollMode(OVER_SCROLL_NEVER);
        // The initial state is COMPLETE, so the first drag's move to NORMAL or READY triggers a
        // header callback.
        state = RefreshListener.STATE_REFRESH_COMPLETE;
        addView(container);
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public final View getContentView() {
        return contentView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The header is measured at exactly refreshOffset tall; the content receives the full
        // specs of this layout.
        int headHeightSpec = MeasureSpec.makeMeasureSpec(refreshOffset,
                MeasureSpec.EXACTLY);
        headView.measure(widthMeasureSpec, headHeightSpec);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int offset = refreshOffset;
        // The container is placed refreshOffset above this layout's top, which pushes the header
        // out of view.
        container.layout(left, top - offset, right, bottom);
    }

    /**
     * This acts only while a refresh is running (RELEASED). It passes through NORMAL and then
     * COMPLETE, so the header gets onReset and then onComplete, and then it animates the container
     * back to -refreshOffset. The ScrollBackListener attached on release is still on the
     * animation, but it finds COMPLETE at the end and does nothing.
     */
    public final void refreshComplete(Object result) {
        if (RefreshListener.STATE_REFRESH_RELEASED == state) {
            setState(RefreshListener.STATE_NORMAL);
            scrollBackAnimation.reset();
            scrollBackAnimation.setDuration(animDuration);
            targetOffset = -refreshOffset;
            startOffset = container.getTop();
            if (refreshListener != null) {
                refreshListener.onRefreshEnd();
            }
            setState(RefreshListener.STATE_REFRESH_COMPLETE);
            container.startAnimation(scrollBackAnimation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        if (canPull()) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    downY = lastY = ev.getY();
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    if ((y - downY) > touchSlop) {
                        isDragging = true;
                        // lastY is reset to the point where the drag began, so onTouchEvent
                        // measures movement from there rather than from the down point.
                        lastY = y;
                    }
                    break;
                default:
                    break;
            }
            intercept = isDragging;
            if (!intercept) {
                intercept = super.onInterceptTouchEvent(ev);

            }

        } else {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    /**
     * 监听事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result;
        int action = e.getAction();
        if (canPull()) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    float y = e.getY();
                    // The movement is measured from lastY, which only advances while dragging.
                    float offsetY = y - lastY;
                    if (!isDragging) {
                        if (offsetY > touchSlop) {
                            isDragging = true;
                        }

                    }
                    int top = container.getTop();
                    // Example: headHeight 132, pullStartOffset 0, top -66 gives (132 - 66) / 132 =
                    // 0.5; top 0 gives 1. Deeper pulls exceed 1, which RefreshProgress clamps.
                    float percent = ((headHeight + top) * 1.0f)
                            / (headHeight + pullStartOffset);
                    ((RefreshHead) headView).onPull(percent);
                    // Dragging stops once the header is fully hidden and the finger moves up,
                    // which hands later moves back to the content.
                    if (top <= -refreshOffset && offsetY < 0) {
                        isDragging = false;

                    }
                    // The container does not move while a refresh is running.
                    if (state == RefreshListener.STATE_REFRESH_RELEASED) {
                        isDragging = false;
                    }
                    if (isDragging) {
                        // Halving the movement gives resistance, so a 40 px finger move shifts the
                        // container 20 px. Upward moves are clamped at the hidden position: with
                        // top -120 and offsetY -20 the sum is -140, which is at or below -132, so
                        // offsetY becomes -12.
                        offsetY /= 2;
                        if (offsetY < 0) {
                            if ((top + offsetY) <= -refreshOffset) {
                                offsetY = -refreshOffset- top;
                            }

                        }
                        moveContent((int) offsetY);

                        if (refreshListener != null) {
                            refreshListener.onPulling();
                        }
                        // The new state uses the top from before this move. The drag becomes READY
                        // once the top reaches pullStartOffset, meaning the header is fully shown.
                        if (state != RefreshListener.STATE_REFRESH_RELEASED) {
                            if (top >= pullStartOffset) {
                                setState(RefreshListener.STATE_REFRESH_READY);

                            } else {
                                setState(RefreshListener.STATE_NORMAL);
                            }

                        }
                        lastY = y;

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On release, READY animates to top 0 and the listener then switches to
                    // RELEASED. NORMAL animates back to -refreshOffset. RELEASED and COMPLETE
                    // break out without any animation. Here setState(NORMAL) changes nothing,
                    // since the state is already NORMAL.
                    int targetOffset = 0;
                    if (RefreshListener.STATE_REFRESH_READY == state) {
                        targetOffset = 0;
                    } else if (RefreshListener.STATE_NORMAL == state) {
                        setState(RefreshListener.STATE_NORMAL);
                        targetOffset = -refreshOffset;

                    }
                    else {
                        break;
                    }
                    scrollBackAnimation.reset();
                    scrollBackAnimation.setDuration(animDuration);
                    startOffset = container.getTop();
                    this.targetOffset = targetOffset;
                    container.startAnimation(scrollBackAnimation);
                    scrollBackAnimation
                            .setAnimationListener(new ScrollBackListener(
                                    this));
                    break;
                case MotionEvent.ACTION_DOWN:
                    downY = lastY = e.getY();
                    isDragging = false;
                    break;
                default:

            }
            // The event is consumed while dragging; otherwise the FrameLayout default result is
            // returned.
            if (isDragging) {
                result = true;

            } else {
                result = super.onTouchEvent(e);

            }

        } else {
            result = super.onTouchEvent(e);
        }
        return result;
    }

    /**
     * 移动内容
     *
     */

    final void moveContent(int offset) {
        // The container shifts without a layout pass; a positive offset moves it down.
        container.offsetTopAndBottom(offset);
    }

    /**
     * 切换状态并通知头部视图
     *
     */

    final void setState(int s) {
        // Setting the current state again does nothing, so header callbacks fire only on a real
        // change. This is why refreshComplete can pass through NORMAL to make COMPLETE a change.
        if (state != s) {
            state = s;
            switch (state) {
                case RefreshListener.STATE_REFRESH_RELEASED:
                    ((RefreshHead) headView).onLoading();
                    break;
                case RefreshListener.STATE_REFRESH_COMPLETE:
                    ((RefreshHead) headView).onComplete();
                    break;
                case RefreshListener.STATE_REFRESH_READY:
                    ((RefreshHead) headView).onReady();
                    break;
                case RefreshListener.STATE_NORMAL:
                    ((RefreshHead) headView).onReset();
                    break;
            }

        }
    }

    // 判断是否到了最顶部
    private boolean canPull() {
        // Only ScrollView, RecyclerView and ListView content is checked; any other type returns
        // false and disables pulling.
        boolean result = false;
        if (contentView instanceof ScrollView) {
            result = contentView.getScrollY() <= 0;
        } else if (contentView instanceof RecyclerView) {
            View childView = ((RecyclerView)contentView).getChildAt(0);
            if(childView != null){
                // The first attached child must be adapter position 0 with its top at or below 0.
                // An empty RecyclerView has no child and returns false.
                result = ((RecyclerView)contentView).getChildAdapterPosition(childView) == 0 && (childView.getTop()>=0);
            }
        } else if (contentView instanceof ListView) {
            ListView list = (ListView) contentView;
            // Likewise for a ListView, where an empty list has no first child and returns false.
            if (list.getFirstVisiblePosition() == 0) {
                View firstView = list.getChildAt(0);
                if (firstView != null) {
                    result = firstView.getTop() >= 0;
                }
            }
        }
        return result;
    }
}
