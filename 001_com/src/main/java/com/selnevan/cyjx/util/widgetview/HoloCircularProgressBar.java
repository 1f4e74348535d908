/*
 * setProgress stores a clamped fraction and invalidates, and onDraw then repaints the ring and arc
 * inside the padded bounds. The paints and the rectangle are allocated once and reused on every
 * draw. The ring is drawn before the arc, so the arc sits on top of it.
 */
package com.selnevan.cyjx.util.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator shown over a screenshot while it loads: a faint full ring and an arc
 * from the top, clockwise, covering the progress (0 to 1).
 */
public class HoloCircularProgressBar extends View {

	private float progress;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public HoloCircularProgressBar(Context context) {
		this(context, null);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The stroke is 3 dp in pixels; for example, density 2 gives a 6 px stroke for both
		// paints.
		float stroke = 3 * context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(Color.parseColor("#33000000"));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(stroke);
		arcPaint.setColor(Color.parseColor("#3077e3"));
	}

	public void setProgress(float progress) {
		// Clamped to 0..1, so 1.5 draws a full circle and -0.2 draws no arc.
		this.progress = Math.max(0f, Math.min(1f, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The oval is inset by half the stroke because a stroke is centred on the oval's edge;
		// without the inset, the outer half would be clipped at the view's border.
		float half = arcPaint.getStrokeWidth() / 2;
		bounds.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
				getHeight() - getPaddingBottom() - half);
		canvas.drawOval(bounds, ringPaint);
		// -90 degrees starts at twelve o'clock; the sweep is 360 * progress, so 0.25 gives 90
		// degrees, a quarter turn clockwise.
		canvas.drawArc(bounds, -90, 360 * progress, false, arcPaint);
	}
}
