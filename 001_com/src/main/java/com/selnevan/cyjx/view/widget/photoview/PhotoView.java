/*
 * Every touch goes to the scale detector first. onScale folds each pinch step into matrix and into
 * the cumulative scale, and single-finger moves while zoomed translate the same matrix. The view
 * starts in FIT_CENTER and switches to MATRIX at the first pinch step, copying the fitted matrix
 * so zooming continues from what is on screen.
 */
package com.selnevan.cyjx.view.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image page of the photo viewer: shown fitted, zoomed by pinching (up to three times) and moved
 * with one finger while zoomed. Back at the fitted size the pager takes the swipes again.
 */
public class PhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	private static final float MAX_SCALE = 3f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX;
	private float lastY;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Panning happens only with one finger, while zoomed and not mid-pinch, by the distance
		// since the previous event.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f
				&& !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// The position is recorded on every event, touch-down included, so each move pans only by
		// its own step.
		lastX = event.getX();
		lastY = event.getY();
		// While zoomed, the parent is told not to intercept, so drags pan the image. At scale 1
		// the parent may take them as page swipes.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// The step is clamped so scale stays within 1..3; for example, at scale 2.5 a factor of
		// 1.5 becomes 3 / 2.5 = 1.2.
		float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scale *= factor;
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		setImageMatrix(matrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// At 1, or below it through rounding, the fitted layout returns. matrix keeps its old
		// value but is replaced by the image matrix at the next pinch.
		if (scale <= 1f) {
			scale = 1f;
			setScaleType(ScaleType.FIT_CENTER);
		}
	}
}
