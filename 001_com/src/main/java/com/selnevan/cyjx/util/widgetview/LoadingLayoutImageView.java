/*
 * Draws a fixed-size loading spinner: a thin full ring under a thicker arc whose start and end
 * angles change on every animation frame. The constructor precomputes a table of angle pairs,
 * inflates a value animator and starts it. Each update turns the animated value into a table row
 * and redraws through setAngles. stopAnimator and startAnimator act on the same animator, and the
 * companion listener restarts a clone after each end until a cancel.
 */
package com.selnevan.cyjx.util.widgetview;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnevan.cyjx.R;

public class LoadingLayoutImageView extends ImageView{
    ValueAnimator animator;
    private int width;
    private float startAngle;
    private float endAngle;

    private int radiusArc;
    private RectF rectFArc;

    private int radiusCircle;
    private RectF rectFCircle;

    private Paint paintArc;
    private Paint paintCircle;
    private float density;
    private float ACC;

    /**
     * Holds one start/end pair per frame, 2 * FRAME rows in all: the first FRAME + 1 rows widen
     * the arc and the rest narrow it.
     */
    float[][] angles = new float[60][2];
    private float start = 90;
    private float end = 120;
    private float offset = 6;
    int position = 0;
    private final int FRAME = 30;
    private LoadingAnimatorListener animatorListener;
    boolean isRepeat = false;

    public void stopAnimator(){
        if (animator != null){
            // Cancelling clears the listener's repeat flag, so the end callback that follows does
            // not start a clone.
            animator.cancel();
        }
    }

    public void setAngles(float startAngle, float endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        invalidate();
    }

    public LoadingLayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animatorListener = new LoadingAnimatorListener(this);
        density = getResources().getDisplayMetrics().density;
        width = (int)(33 * density);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.cyjx_LoadingImageView);
        startAngle = array.getFloat(R.styleable.cyjx_LoadingImageView_begin_angle, 0);
        endAngle = array.getFloat(R.styleable.cyjx_LoadingImageView_end_angle, 90);
        array.recycle();

        paintArc = new Paint();
        paintArc = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintArc.setColor(Color.parseColor("#FF554C"));
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeWidth(4 * density);
        // Insets the arc by half its 4dp stroke so the stroke stays inside the view; at density 2
        // the radius is 29 and the bounds run from 4 to 62.
        radiusArc = (int) (width/2 - 2 * density);
        rectFArc = new RectF();
        rectFArc.set(width/2-radiusArc,width/2-radiusArc,width/2+radiusArc,width/2+radiusArc);

        paintCircle = new Paint();
        paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircle.setColor(Color.parseColor("#E8E3E3"));
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setStrokeWidth((float) (1.5 * density));
        radiusCircle = (int) (width/2 - 0.75 * density);
        rectFCircle = new RectF();
        rectFCircle.set(width/2-radiusCircle,width/2-radiusCircle,width/2+radiusCircle,width/2+radiusCircle);

        // Precompute the arc's start/end angles for every animation frame
        ACC = -0.4f;
        offset = 12;
        angles[0][0] = start;
        angles[0][1] = end;
        // In the widening phase the start advances 12 degrees per frame and the sweep is 30 + 12i
        // - 0.2i², so frame 1 spans 102 to 143.8 and frame 30 spans 450 to 660.
        for (int i = 1; i < FRAME + 1;i ++){
            angles[i][0] = angles[i - 1][0] + offset;
            angles[i][1] = angles[i][0] + 30  + i * 12 + ACC * i * i / 2;
        }
        offset = 6;
        ACC = 0.4f;
        start = angles[FRAME][0];
        // In the narrowing phase the end advances 6 degrees per frame and the start trails the
        // previous end by 210 minus 0.2(i - FRAME)², so the sweep falls from 215.8 at frame 31 to
        // 47.8 at frame 59.
        for (int i = FRAME + 1; i < 2 * FRAME; i ++){
            angles[i][1] = angles[i - 1][1] + offset;
            angles[i][0] = angles[i - 1][1] - 210 + ACC * (i - FRAME) * (i - FRAME) / 2;
        }

        animator = (ValueAnimator) AnimatorInflater.loadAnimator(context, R.animator.animator_loading_image);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // A value of 0.5 gives row 30, and 1.0 gives 60, one past the table, so it wraps
                // to row 0.
                position = (int) ((float)valueAnimator.getAnimatedValue() * 2 * FRAME);
                if (position >= 2 * FRAME){
                    position = 0;
                }
                setAngles(angles[position][0], angles[position][1]);
            }
        });
        animator.addListener(animatorListener);
        animator.start();
    }

    public void startAnimator(){
        if (animator != null){
            // Repeats endlessly, so the spin lasts until stopAnimator cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }

    }

    public LoadingLayoutImageView(Context context) {
        super(context);
        animatorListener = new LoadingAnimatorListener(this);
    }

    public LoadingLayoutImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animatorListener = new LoadingAnimatorListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(rectFCircle, 0,
               360, false,
               paintCircle);
        canvas.drawArc(rectFArc, startAngle,
                endAngle -startAngle, false,
                paintArc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, width);
    }

}
