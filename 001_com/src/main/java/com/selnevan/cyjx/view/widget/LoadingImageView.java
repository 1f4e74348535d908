/*
 * Draws a loading indicator in a fixed 33 dp square: a thin full ring as a track and a thicker arc
 * over it from startAngle to endAngle. The angles come from XML, defaulting to 0 and 90, and
 * setAngles changes them and redraws.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnevan.cyjx.R;

public class LoadingImageView extends ImageView {

	private Paint trackPaint;
	private Paint progressPaint;
	private int trackRadius;
	private int progressRadius;
	private RectF trackRect;
	private RectF progressRect;
	private float startAngle;
	private float endAngle;
	private float density;
	private int size;

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		density = getResources().getDisplayMetrics().density;
		// Size in pixels; onMeasure reports it whatever the parent asks.
		size = (int) (33 * density);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cyjx_LoadingImageView);
		startAngle = a.getFloat(R.styleable.cyjx_LoadingImageView_begin_angle, 0.0f);
		endAngle = a.getFloat(R.styleable.cyjx_LoadingImageView_end_angle, 90.0f);
		a.recycle();

		progressPaint = new Paint();
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(Color.parseColor("#3CB2FF"));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(4 * density);
		// Taking half of the 4 dp stroke off the radius keeps the stroke inside the view; at
		// density 2, size 66 gives radius 29 and a rect from 4 to 62.
		progressRadius = (int) (size / 2 - 2 * density);
		progressRect = new RectF();
		progressRect.set(size / 2 - progressRadius, size / 2 - progressRadius, size / 2 + progressRadius, size / 2 + progressRadius);

		trackPaint = new Paint();
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setColor(Color.parseColor("#6E8796"));
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(1.5f * density);
		// Same for the 1.5 dp track: at density 2, 33 - 1.5 truncates to 31, giving a rect from 2
		// to 64.
		trackRadius = (int) (size / 2 - 0.75 * density);
		trackRect = new RectF();
		trackRect.set(size / 2 - trackRadius, size / 2 - trackRadius, size / 2 + trackRadius, size / 2 + trackRadius);
	}

	public LoadingImageView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("unused")
	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		// defStyle is not passed on; this builds the same view as the two-argument constructor.
		this(context, attrs);
	}

	public final void setAngles(float startAngle, float endAngle) {
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(trackRect, 0, 360, false, trackPaint);
		// The sweep is the angle difference, so 0 and 90 draw a quarter arc clockwise from three
		// o'clock.
		canvas.drawArc(progressRect, startAngle, endAngle - startAngle, false, progressPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(size, size);
	}
}
