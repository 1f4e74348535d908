/*
 * The same header state handling as DefaultHeadView, but it inflates default_refresh_head2 and
 * centres its content. Both constructors run initView, so the view is fully bound whether it is
 * created in code or inflated from XML. RefreshLayout calls onPull with the drag fraction and the
 * state callbacks on each state change; these swap the visible label and start or clear the
 * rotation.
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
public class DefaultHeadView2 extends LinearLayout implements RefreshHead {

    /**
     * These are indices into stateViews and must match the order used in initView.
     */
    private final int stateNormal = 0;
    private final int stateReady = 1;
    private final int stateLoading = 2;

    private TextView[] stateViews = new TextView[3];
    private RefreshProgress progressView;
    private Animation rotateAnimation;

    public DefaultHeadView2(Context context) {
        super(context);
        initView(context);
    }
    public DefaultHeadView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * This must run before any RefreshHead callback, because each callback dereferences
     * progressView and stateViews.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.default_refresh_head2,
                this);
        setGravity(Gravity.CENTER);

        progressView = (RefreshProgress) findViewById(R.id.progress_view);
        stateViews[0] = (TextView) findViewById(R.id.head_state_normal);
        stateViews[1] = (TextView) findViewById(R.id.head_state_ready);
        stateViews[2] = (TextView) findViewById(R.id.head_state_loading);
        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.refresh_progress);
    }

    /**
     * The chosen label is shown and the other two are made INVISIBLE, so their space stays
     * reserved; an index outside 0 to 2 hides all three.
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
        // The rotation runs only in the loading state; onReset, onReady, onComplete and onPull all
        // clear it.
        progressView.startAnimation(rotateAnimation);
    }

    @Override
    public final void onComplete() {
        showState(stateNormal);
        progressView.clearAnimation();
    }

    @Override
    public final void onPull(float progress) {
        // Dragging clears any rotation so that the arc drawn by setProgress reflects the pull
        // distance.
        progressView.clearAnimation();
        progressView.setProgress(progress);
    }
}
