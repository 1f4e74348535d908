/*
 * The constructor does all the work. It sizes a 16 dp badge and centres it over startView in
 * window coordinates. It then adds the badge to the window's root FrameLayout and starts a 600 ms
 * translation. The view is its own animation listener: it forwards start and end to the caller's
 * listener and detaches itself after landing. targetX and targetY are read only while the flight
 * is built, so they must hold the target before construction; left at 0, the badge flies to the
 * window's top-left.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnevan.cyjx.util.AndroidUtil;

/**
 * The download badge that flies from a download button to (targetX, targetY), the place of the
 * download centre button, on the button's window; it removes itself when it lands.
 */
public class BadgeFlyView extends ImageView implements Animation.AnimationListener {

    /**
     * These are window coordinates shared by every badge; the flight ends with the badge's
     * top-left corner at this point.
     */
    public static int targetX;
    public static int targetY;

    private final Animation.AnimationListener listener;

    /**
     * badge is the picture that flies (null: a red dot); listener hears the flight (may be null).
     */
    public BadgeFlyView(Context context, View startView, Drawable badge, Animation.AnimationListener listener) {
        super(context);
        this.listener = listener;
        View root = startView.getRootView();
        // Without a FrameLayout root, the badge is never added or animated, so the listener
        // receives no calls.
        if (!(root instanceof FrameLayout)) {
            return;
        }
        if (badge == null) {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.RED);
            badge = dot;
        }
        setImageDrawable(badge);
        int size = AndroidUtil.dipTopx(context, 16);
        int[] start = new int[2];
        startView.getLocationInWindow(start);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Centres the badge on startView: a 100 px wide button at x 40 with a 32 px badge gives
        // leftMargin 40 + (100 - 32) / 2 = 74.
        params.leftMargin = start[0] + (startView.getWidth() - size) / 2;
        params.topMargin = start[1] + (startView.getHeight() - size) / 2;
        ((ViewGroup) root).addView(this, params);
        // The deltas run from the start margins to the target; for example, leftMargin 74 and
        // targetX 600 move the badge 526 px right.
        TranslateAnimation flight = new TranslateAnimation(0, targetX - params.leftMargin, 0,
                targetY - params.topMargin);
        flight.setDuration(600);
        flight.setAnimationListener(this);
        startAnimation(flight);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(GONE);
        // Removal is posted so it runs after this callback returns instead of detaching the view
        // from inside its own animation callback; GONE hides it until then.
        post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(BadgeFlyView.this);
                }
            }
        });
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
