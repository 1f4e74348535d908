/*
 * Shows a bitmap in a frame layout with a crop overlay on top, keeping the overlay's bitmap
 * rectangle in step with where the image is drawn. The constructor reads guideline and
 * aspect-ratio attributes, inflates the image and overlay views, and loads an optional initial
 * image resource. onMeasure scales the bitmap size to fit the measure specs and stores the result.
 * onLayout then writes that result into the layout params, and onSizeChanged refits the overlay.
 * The rotation angle is kept in saved state and reapplied to the bitmap on restore.
 */
package com.selnevan.cyjx.view.widget.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.view.widget.cropper.util.BitmapRectUtil;
import com.selnevan.cyjx.view.widget.cropper.cropwindow.CropOverlayView;

/**
 * Custom view that provides cropping capabilities to an image.
 */
public class CropImageView extends FrameLayout {

    /**
     * Shared zero-size rect handed to the overlay whenever no bitmap is set.
     */
    private static final Rect emptyRect = new Rect();
    private Bitmap bitmap;
    /**
     * Rotation in degrees, written to and read from the saved state Bundle.
     */
    private int degreesRotated = 0;

    /**
     * Size from the last onMeasure with a bitmap. It stays 0 until then, and onLayout uses it only
     * when both values are positive.
     */
    private int measuredWidth;
    private int measuredHeight;

    private ImageView imageView;

    private CropOverlayView overlayView;

    /**
     * Defaults used when the XML attributes are absent; these values reach the overlay once, at
     * the end of the constructor.
     */
    private int guidelines = 1;

    private boolean fixAspectRatio = false;
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * Resource id of an optional initial image; 0 means none.
     */
    private int initialImageResId = 0;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get the attributes:
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.cyjx_CropImageView, 0, 0);
        try {
            guidelines = ta.getInteger(R.styleable.cyjx_CropImageView_guidelines, 1);
            fixAspectRatio = ta.getBoolean(R.styleable.cyjx_CropImageView_fixAspectRatio, false);
            aspectX = ta.getInteger(R.styleable.cyjx_CropImageView_aspectRatioX, 1);
            aspectY = ta.getInteger(R.styleable.cyjx_CropImageView_aspectRatioY, 1);
            initialImageResId = ta.getResourceId(R.styleable.cyjx_CropImageView_imageResource, 0);
        } finally {
            // The TypedArray must be recycled; finally does so even if an attribute read throws.
            ta.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cyjx_crop_image_view, this, true);

        // imageView must be found before setBitmap, which sets the image on it.
        imageView = (ImageView) view.findViewById(R.id.ImageView_image);

        // Initialize the source bitmap if the identifier is valid:
        if (initialImageResId != 0) {
            Bitmap initialBitmap = BitmapFactory.decodeResource(getResources(), initialImageResId);
            setBitmap(initialBitmap);
        }

        // The overlay is looked up after the initial bitmap is set, so that setBitmap call finds
        // overlayView null and skips the reset.
        overlayView = (CropOverlayView) view.findViewById(R.id.CropOverlayView);
        // Must follow the lookup above; the attributes read at the top are applied to the overlay
        // only here.
        overlayView.setAttributes(guidelines, fixAspectRatio, aspectX, aspectY);
    }

    // Saves the state upon rotation.
    @Override
    public Parcelable onSaveInstanceState() {
        // Nests the parent's state in a Bundle under "instanceState", so restore can tell this
        // Bundle from plain parent state.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("DEGREES_ROTATED", degreesRotated);
        return bundle;
    }

    // Restores the state upon rotation.
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Rotation is reapplied only if a bitmap is already set. Example: 90 saved degrees
            // give a filtered copy rotated by 90. degreesRotated then goes 90 to 180, stays 180
            // after the modulo, and is set back to 90, the saved value.
            if (bitmap != null) {
                degreesRotated = bundle.getInt("DEGREES_ROTATED");
                int originalDegreesRotated = degreesRotated;
                int degrees = degreesRotated;
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                setBitmap(bitmap);
                degreesRotated += degrees;
                degreesRotated %= 360;
                degreesRotated = originalDegreesRotated;
            }
            // The parent's state is restored from the nested parcelable, whether or not a bitmap
            // was rotated.
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    // Fits the crop overlay to the bitmap for the new view size.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With a bitmap, the overlay gets the rect computed by getBitmapRectInView for this view;
        // without one, it gets the empty rect.
        if (bitmap != null) {
            Rect resultRect = BitmapRectUtil.getBitmapRectInView(bitmap, this);
            overlayView.setBitmapRect(resultRect);
        } else {
            overlayView.setBitmapRect(emptyRect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (bitmap != null) {
            // Measures the children; this view's own size is then replaced by the
            // setMeasuredDimension call below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Checks if either width or height needs to be fixed
            if (heightSize == 0) {
                // A zero height spec size falls back to the bitmap height, so the height axis
                // alone never forces a shrink.
                heightSize = bitmap.getHeight();
            }

            // Either one of the width or height is full screen, scale the bitmap each to their respesctive dimension
            double bitmapResizeScale = Double.POSITIVE_INFINITY;
            double widthResizeScale = Double.POSITIVE_INFINITY;
            double heightResizeScale = Double.POSITIVE_INFINITY;

            if (widthSize < bitmap.getWidth()) {
                widthResizeScale = (double) widthSize / (double) bitmap.getWidth();
            }

            if (heightSize < bitmap.getHeight()) {
                heightResizeScale = (double) heightSize / (double) bitmap.getHeight();
            }

            if (widthResizeScale != Double.POSITIVE_INFINITY ||
                    heightResizeScale != Double.POSITIVE_INFINITY) {
                // The smaller ratio wins, so the image fits both axes with its aspect kept.
                // Example: a 1000x800 bitmap in a 500x600 spec gives 0.5 and 0.75; width wins,
                // giving 500x400.
                if (widthResizeScale <= heightResizeScale) {
                    bitmapResizeScale = widthResizeScale;
                    width = widthSize;
                    height = (int) (bitmapResizeScale * (double) bitmap.getHeight());
                } else {
                    bitmapResizeScale = heightResizeScale;
                    height = heightSize;
                    width = (int) (bitmapResizeScale * (double) bitmap.getWidth());
                }
            } else {
                // The bitmap fits in both dimensions
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            }

            // Apply the measure spec modes to the computed size
            width = measureDimension(widthMode, widthSize, width);
            height = measureDimension(heightMode, heightSize, height);

            // Save the values to remeasure later
            measuredWidth = width;
            measuredHeight = height;

            // Set the CropOverlayView to fit the image
            Rect bitmapRect = BitmapRectUtil.getBitmapRectInBounds(bitmap.getWidth(), bitmap.getHeight(), measuredWidth, measuredHeight);
            // The overlay rect is derived from the original bitmap size inside the final measured
            // size, not from the ratio chosen above.
            overlayView.setBitmapRect(bitmapRect);

            setMeasuredDimension(width, height);
        } else {
            // Without a bitmap, the view takes the spec sizes as given, whatever the modes, and
            // the overlay is cleared.
            overlayView.setBitmapRect(emptyRect);
            height = heightSize;
            width = widthSize;
            setMeasuredDimension(width, height);
        }
    }

    // Sets the layout to the exact dimensions of the displayed image
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a measured bitmap both values are 0, so the layout params are left alone.
        // setLayoutParams requests another layout pass.
        if (measuredWidth > 0 && measuredHeight > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = measuredWidth;
            lp.height = measuredHeight;
            setLayoutParams(lp);
        }
    }

    /**
     * Swaps the shown image. The overlay is reset only once it has been looked up, since the
     * constructor can call this first.
     */
    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(this.bitmap);
        if (overlayView != null) {
            overlayView.reset();
        }
    }

    /**
     * Resolves one axis from its spec. Example: contentSize 400 gives 300 under AT_MOST 300, 300
     * under EXACTLY 300, and 400 under UNSPECIFIED.
     */
    private static int measureDimension(int measureSpecMode, int measureSpecSize, int contentSize) {

        int measuredSize;

        // Check the mode of the measure specification.
        if (measureSpecMode == MeasureSpec.EXACTLY) {
            // Use the entire container's specified size.
            measuredSize = measureSpecSize;
        } else {
            // Start measuredSize with the container's preferred size.
            measuredSize = contentSize;
            // check if measuredSize is bigger than the space provided and then shrink it to a fitting size
            if (measureSpecMode == MeasureSpec.AT_MOST) {
                measuredSize = Math.min(contentSize, measureSpecSize);
            }
        }

        return measuredSize;
    }
}
