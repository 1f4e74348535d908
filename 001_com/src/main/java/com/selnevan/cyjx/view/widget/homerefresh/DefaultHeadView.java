/*
 * A pull-to-refresh header that shows one of three text labels next to a RefreshProgress
 * indicator. RefreshLayout drives it through RefreshHead. onPull passes the drag fraction to the
 * progress view, while onReset, onReady, onLoading and onComplete switch the visible label and
 * start or clear the rotation animation. Only the one-argument constructor inflates
 * default_refresh_head and binds the views; RefreshLayout creates it that way.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;

/**
 * 默认刷新组件
 *
 */
public class DefaultHeadView extends LinearLayout implements RefreshHead {

    /**
     * These are indices into stateViews and must match the order in which the constructor fills
     * the array.
     */
    private final int stateNormal = 0;
    private final int stateReady = 1;
    private final int stateLoading = 2;

    private TextView[] stateViews = new TextView[3];
    private RefreshProgress progressView;
    private Animation rotateAnimation;

    /**
     * Delegates to the two-argument constructor, then inflates the layout and binds the three
     * labels and the progress view that every callback uses.
     */
    public DefaultHeadView(Context context) {
        this(context, null);
        LayoutInflater.from(context).inflate(R.layout.default_refresh_head,
                this);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        progressView = (RefreshProgress) findViewById(R.id.progress_view);
        stateViews[0] = (TextView) findViewById(R.id.head_state_normal);
        stateViews[1] = (TextView) findViewById(R.id.head_state_ready);
        stateViews[2] = (TextView) findViewById(R.id.head_state_loading);
        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.refresh_progress);
    }

    public DefaultHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the label at index state becomes visible. The others are INVISIBLE rather than GONE, so
     * the header keeps its layout; a value outside 0 to 2 hides all three.
     */
    private void showState(int state) {
        for (int i = 0; i < stateViews.length; i++) {
            stateViews[i].setVisibility(i == state ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    @Override
    public final void onReset() {
        progressView.clearAnimation();
        showState(stateNormal);
    }

    @Override
    public final void onReady() {
        progressView.clearAnimation();
        showState(stateReady);
    }

    @Override
    public final void onLoading() {
        showState(stateLoading);
        // The rotation starts after the label switch. Every other callback clears it, so a new
        // drag after loading stops the spin.
        progressView.startAnimation(rotateAnimation);
    }

    @Override
    public final void onComplete() {
        showState(stateNormal);
        progressView.clearAnimation();
    }

    @Override
    public final void onPull(float progress) {
        progressView.clearAnimation();
        // onPull clears any running rotation before setting the arc, so the arrow follows the
        // finger instead of spinning.
        progressView.setProgress(progress);
    }
}
