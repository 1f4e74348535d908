/*
 * Draws a ring chart: a background ring, plus a progress arc and a score arc whose shares come
 * from two ratio attributes. Both arcs start at the top; the progress arc runs counterclockwise
 * and the score arc clockwise, so when both ratios are set they split the full circle. All colors,
 * strokes and ratios are read once from XML, and the drawing uses only the view's width.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.UIUtils;

public class CircleScoreView extends View {

	private Paint paint = new Paint();
	
	private int backgroundColor;
	private int progressColor;
	private int scoreColor;
	
	private float backgroundStrokeWidth;
	private float progressStrokeWidth;
	private float scoreStrokeWidth;
	
	/**
	 * Read with getInt, so only whole numbers reach these fields.
	 */
	private float primaryRatio;
	private float secondaryRatio;
	
	public CircleScoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleScoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cyjx_CircleScoreView);
		backgroundColor = a.getColor(R.styleable.cyjx_CircleScoreView_circle_background_color, Color.parseColor("#ebedf0"));
		progressColor = a.getColor(R.styleable.cyjx_CircleScoreView_circle_progress_color, Color.parseColor("#d4e1f1"));
		scoreColor = a.getColor(R.styleable.cyjx_CircleScoreView_circle_score_color, Color.parseColor("#e96359"));
		backgroundStrokeWidth = a.getDimensionPixelSize(R.styleable.cyjx_CircleScoreView_circle_background_stroke, UIUtils.dip2px(8));
		progressStrokeWidth = a.getDimensionPixelSize(R.styleable.cyjx_CircleScoreView_circle_progress_stroke, UIUtils.dip2px(8));
		scoreStrokeWidth = a.getDimensionPixelSize(R.styleable.cyjx_CircleScoreView_circle_score_stroke, UIUtils.dip2px(12));
		primaryRatio = a.getInt(R.styleable.cyjx_CircleScoreView_circle_primary_ratio, 0);
		secondaryRatio = a.getInt(R.styleable.cyjx_CircleScoreView_circle_secondary_ratio, 0);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Center and radii come from the width alone, so the view is drawn as if it were square.
		int cy = getWidth() / 2;
		int cx = cy;
		
		// Shrinks the background ring so that its inner edge meets the inner edge of the wider
		// score ring. With width 200, stroke 8 and score stroke 12, the background radius is 100 -
		// 4 - 4 = 92 (stroke 88..96) and the score radius is 100 - 6 = 94 (stroke 88..100).
		int radiusForBack = (int) (cx - backgroundStrokeWidth / 2 - (scoreStrokeWidth - backgroundStrokeWidth));
		
		paint.setColor(backgroundColor);
		paint.setStrokeWidth(backgroundStrokeWidth);
		// Style and anti-alias set here stay on the shared paint for the arcs below.
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		canvas.drawCircle(cx, cy, radiusForBack, paint);
		
		// Only the score ratio is set, as a fraction up to 1: one clockwise score arc of that
		// share.
		if (primaryRatio == 0 && secondaryRatio > 0 && secondaryRatio <= 1) {
			
			int radiusForScore = (int) (cx - scoreStrokeWidth / 2);
			
			paint.setColor(scoreColor);
			paint.setStrokeWidth(scoreStrokeWidth);
			canvas.drawArc(new RectF(cx - radiusForScore, cy - radiusForScore, cx + radiusForScore, cy + radiusForScore), -90, 360 * secondaryRatio, false, paint);
		} else if (secondaryRatio == 0 && primaryRatio > 0 && primaryRatio <= 1) {
			
			// Only the progress ratio is set: one counterclockwise arc on the background ring.
			paint.setColor(progressColor);
			paint.setStrokeWidth(progressStrokeWidth);
			canvas.drawArc(new RectF(cx - radiusForBack, cy - radiusForBack, cx + radiusForBack, cy + radiusForBack), -90, -360 * primaryRatio, false, paint);
		} else {
			// Otherwise each ratio is a share of their sum, e.g. primary 3 and secondary 1 give a
			// -270 degree progress arc and a 90 degree score arc; when the sum is zero or less,
			// only the background ring is drawn.
			if (primaryRatio + secondaryRatio > 0) {
				
				paint.setColor(progressColor);
				paint.setStrokeWidth(progressStrokeWidth);
				canvas.drawArc(new RectF(cx - radiusForBack, cy - radiusForBack, cx + radiusForBack, cy + radiusForBack), -90, -360 * primaryRatio / (primaryRatio + secondaryRatio), false, paint);
				
				int radiusForScore = (int) (cx - scoreStrokeWidth / 2);
				
				paint.setColor(scoreColor);
				paint.setStrokeWidth(scoreStrokeWidth);
				canvas.drawArc(new RectF(cx - radiusForScore, cy - radiusForScore, cx + radiusForScore, cy + radiusForScore), -90, 360 * secondaryRatio / (primaryRatio + secondaryRatio), false, paint);
			}
		}
	}
}
