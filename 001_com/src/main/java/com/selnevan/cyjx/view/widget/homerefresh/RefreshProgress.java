/*
 * A fixed-size indicator drawn as an arrow bitmap plus an arc whose length follows the pull
 * fraction passed to setProgress. The constructor converts the base sizes to pixels by screen
 * density, centres the bitmap and builds the arc bounds. setProgress rebuilds the bitmap matrix
 * and the arc angles, and onDraw paints both with one paint.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnevan.cyjx.R;

public class RefreshProgress extends View {
    private Paint paint;

    /**
     * Base sizes in density-independent units, converted to pixels in the constructor; a density
     * of 2 gives size 56 and arcRadius 24.
     */
    private int size = 28;
    private int arcRadius = 12;
    private float startAngle;
    private float sweepAngle;
    private float progress;

    private RectF arcRect;

    private float density;

    private Bitmap arrowBitmap;
    private Matrix bitmapMatrix;
    private int bitmapOffset;
    private int bitmapWidth;
    public RefreshProgress(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#574F57"));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        arcRect = new RectF();

        density=getResources().getDisplayMetrics().density;

        // The compound assignment truncates back to int, so 28 at a density of 1.5 gives 42.
        size*=density;

        arcRadius*= density;

        arrowBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.loadingarrow);

        bitmapWidth=arrowBitmap.getWidth();

        // Centres the bitmap; for example, size 56 and a bitmap 40 wide give an offset of 8.
        bitmapOffset=(size-bitmapWidth)/2;
        bitmapMatrix=new Matrix();
        bitmapMatrix.postScale(1.0f,1.0f);
        bitmapMatrix.postTranslate(bitmapOffset,bitmapOffset);

        // Square arc bounds of radius arcRadius centred in the view.
        arcRect.set(size/2-arcRadius, size/2-arcRadius, size/2+arcRadius,
                size/2+arcRadius);


    }

    public RefreshProgress(Context context)
    {
        this(context, null);
    }

    public RefreshProgress(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public final void setProgress(float p)
    {
        // Values above 1 are clamped; values below 0 pass through unchanged.
        if(p>1)
        {
            p=1;
        }
        // Unchanged values skip the rebuild and the redraw.
        if(progress!=p)
        {
            progress = p;

            bitmapMatrix.reset();
            bitmapMatrix.postTranslate(bitmapOffset, bitmapOffset);
            float ratio=1.0f;
            // Below 0.7 the arrow stays full size. Above that it shrinks linearly about the
            // centre, reaching 0 at 1; for example, p = 0.85 gives a ratio of 0.5.
            if(progress<0.7f)
            {
                bitmapMatrix.postScale(ratio,ratio);
            }
            else
            {
                ratio=(1-p)/0.3f;
                bitmapMatrix.postScale(ratio,ratio,size/2,size/2);
            }

            // The arc always ends at 290 degrees and grows backwards from there. Progress 0.5
            // gives a sweep of 170 from 120; progress 1 gives a sweep of 350 from -60.
            sweepAngle = 360 * progress-10;
            startAngle = 290 - sweepAngle;
            invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawBitmap(arrowBitmap, bitmapMatrix, paint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The measure specs are ignored; the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }
}
