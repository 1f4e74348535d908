/*
 * setAttributes and setBitmapRect both store their input and call reset, which recomputes
 * cropWindow from bitmapRect and invalidates. onDraw then paints only from those two rectangles.
 * bitmapRect is taken in this view's coordinates because the dimmed bands are drawn straight from
 * it.
 */
package com.selnevan.cyjx.view.widget.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the image of a CropImageView: it dims the image outside the crop window and frames
 * the window, with rule-of-thirds guidelines when they are on. The window covers the image, or
 * with a fixed aspect ratio the largest centred part of it in that ratio.
 */
public class CropOverlayView extends View {

	/**
	 * Any guidelines value other than 0 draws the grid; the default of 1 turns it on.
	 */
	private static final int GUIDELINES_OFF = 0;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The paint keeps the default fill style so it shades the four bands outside the window.
	 */
	private final Paint surroundPaint = new Paint();

	private final Rect bitmapRect = new Rect();
	private final Rect cropWindow = new Rect();

	private int guidelines = 1;
	private boolean fixAspectRatio;
	private int aspectX = 1;
	private int aspectY = 1;

	public CropOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		borderPaint.setColor(Color.parseColor("#AAFFFFFF"));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3 * density);
		guidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));
		guidelinePaint.setStyle(Paint.Style.STROKE);
		guidelinePaint.setStrokeWidth(density);
		surroundPaint.setColor(Color.parseColor("#B0000000"));
	}

	public void setAttributes(int guidelines, boolean fixAspectRatio, int aspectX, int aspectY) {
		this.guidelines = guidelines;
		this.fixAspectRatio = fixAspectRatio;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		reset();
	}

	public void setBitmapRect(Rect rect) {
		bitmapRect.set(rect);
		reset();
	}

	/** Puts the crop window back to its initial place over the image. */
	public void reset() {
		cropWindow.set(bitmapRect);
		// Only a positive aspect pair on a non-empty image changes the window; otherwise the
		// window equals the image rectangle.
		if (fixAspectRatio && aspectX > 0 && aspectY > 0 && !bitmapRect.isEmpty()) {
			int width = bitmapRect.width();
			// Full width is tried first: a 400x300 image with 16:9 gives a height of 400 * 9 / 16
			// = 225, which fits.
			int height = width * aspectY / aspectX;
			// If that is too tall, the height is fitted instead: a 400x300 image with 1:1 first
			// gives 400, so the height becomes 300 and the width 300.
			if (height > bitmapRect.height()) {
				height = bitmapRect.height();
				width = height * aspectX / aspectY;
			}
			// Centring the 300x300 window on a 400x300 image at (0,0): centreX 200 gives left 50
			// and right 350.
			cropWindow.left = bitmapRect.centerX() - width / 2;
			cropWindow.top = bitmapRect.centerY() - height / 2;
			cropWindow.right = cropWindow.left + width;
			cropWindow.bottom = cropWindow.top + height;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// An empty window, as before any image rectangle is set, draws nothing.
		if (cropWindow.isEmpty()) {
			return;
		}
		// Bands above and below span the full image width, and the left and right strips run only
		// between the window's top and bottom, so no area is dimmed twice.
		canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, cropWindow.top, surroundPaint);
		canvas.drawRect(bitmapRect.left, cropWindow.bottom, bitmapRect.right, bitmapRect.bottom, surroundPaint);
		canvas.drawRect(bitmapRect.left, cropWindow.top, cropWindow.left, cropWindow.bottom, surroundPaint);
		canvas.drawRect(cropWindow.right, cropWindow.top, bitmapRect.right, cropWindow.bottom, surroundPaint);
		if (guidelines != GUIDELINES_OFF) {
			// Lines at one and two thirds of each side split the window into a 3x3 grid.
			float thirdWidth = cropWindow.width() / 3f;
			float thirdHeight = cropWindow.height() / 3f;
			for (int i = 1; i <= 2; i++) {
				float x = cropWindow.left + thirdWidth * i;
				float y = cropWindow.top + thirdHeight * i;
				canvas.drawLine(x, cropWindow.top, x, cropWindow.bottom, guidelinePaint);
				canvas.drawLine(cropWindow.left, y, cropWindow.right, y, guidelinePaint);
			}
		}
		// The border is drawn last so it sits above both the dimming and the guidelines.
		canvas.drawRect(cropWindow, borderPaint);
	}
}
