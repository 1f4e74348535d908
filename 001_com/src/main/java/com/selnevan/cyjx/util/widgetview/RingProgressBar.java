/*
 * setProgress clamps an integer to 0..max and invalidates. onDraw then paints a dim full ring, a
 * white arc proportional to progress/max, and the percentage centred inside. Stroke and text sizes
 * are fixed in dp and scaled by display density at construction.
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
 * Ring with the loaded share of a photo (progress out of max, 100) and its percentage in the middle.
 */
public class RingProgressBar extends View {

	/**
	 * This is the denominator for both the arc and the percentage; this class has no setter, so it
	 * stays 100 and callers read it through getMax.
	 */
	private int max = 100;
	private int progress;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public RingProgressBar(Context context) {
		this(context, null);
	}

	public RingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		ringPaint.setColor(Color.parseColor("#55ffffff"));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4 * density);
		arcPaint.setColor(Color.WHITE);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public int getMax() {
		return max;
	}

	public void setProgress(int progress) {
		// Values are clamped to 0..max, so 130 becomes 100 and -5 becomes 0, which keeps the sweep
		// within one turn.
		this.progress = Math.max(0, Math.min(max, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = arcPaint.getStrokeWidth() / 2;
		bounds.set(half, half, getWidth() - half, getHeight() - half);
		canvas.drawOval(bounds, ringPaint);
		// Float division keeps fractions, so progress 33 of 100 sweeps 118.8 degrees.
		canvas.drawArc(bounds, -90, 360f * progress / max, false, arcPaint);
		// progress * 100 / max is integer division. The y coordinate is the baseline: ascent is
		// negative, so subtracting half of (descent + ascent) lowers the baseline until the glyphs
		// are centred on the view's middle.
		canvas.drawText(progress * 100 / max + "%", getWidth() / 2f,
				getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
