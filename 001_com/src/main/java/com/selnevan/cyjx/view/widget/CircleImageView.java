/*
 * Draws the image as a center-cropped circle, optionally ringed by a border whose width and color
 * come from XML attributes. Every way of setting an image turns it into a Bitmap and calls
 * updateShader, which also runs on size change. updateShader builds a BitmapShader scaled and
 * offset to fill the area inside the border and computes the image and border radii that onDraw
 * uses. Calls made before the constructor body finishes are deferred through isReady and
 * needsSetup.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnevan.cyjx.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CircleImageView extends ImageView {

  /**
   * The only supported ScaleType.
   */
  private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

  /**
   * The {@link android.graphics.Bitmap.Config} used when rasterizing drawables.
   */
  private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

  // The view inset by borderWidth on every side; the image is scaled to fill this rectangle.
  private final RectF borderRect = new RectF();
  private final RectF viewRect = new RectF();
  // Scale and offset that map the bitmap onto borderRect for the shader.
  private final Matrix shaderMatrix = new Matrix();
  private final Paint imagePaint = new Paint();
  private final Paint borderPaint = new Paint();
  private final Paint outerBorderPaint = new Paint();

  /**
   * The current bitmap shader.
   */
  private BitmapShader shader;

  /**
   * The {@link Bitmap} drawn to the canvas.
   */
  private Bitmap bitmap;

  /**
   * The width of the {@linkplain #bitmap}.
   */
  private int bitmapWidth;

  /**
   * The height of the {@linkplain #bitmap}.
   */
  private int bitmapHeight;

  /**
   * The width of the border.
   */
  private int borderWidth = 0;

  /**
   * The color of the border.
   */
  private int borderColor = 0;

  /**
   * The radius of the border.
   */
  private float borderRadius;

  /**
   * The radius of the image.
   */
  private float imageRadius;

  /**
   * If {@code true} the border circle is not drawn.
   */
  private boolean borderOverlay;

  /**
   * If {@code true} the circle is ready.
   */
  private boolean isReady;

  /**
   * If {@code true} the shader needs to be reset.
   */
  private boolean needsSetup;

  public CircleImageView(Context context) {
    this(context, null);
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // The override below only checks the type and never stores it, so the real value has to be set
    // on super.
    super.setScaleType(DEFAULT_SCALE_TYPE);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cyjx_CircleImageView, defStyle, 0);

    borderWidth = a.getDimensionPixelSize(R.styleable.cyjx_CircleImageView_border_width, 0);
    borderColor = a.getColor(R.styleable.cyjx_CircleImageView_border_color, 0);
    borderOverlay = a.getBoolean(R.styleable.cyjx_CircleImageView_border_overlay, false);

    a.recycle();

    // ImageView's constructor can set a drawable from XML before this point; updateShader then
    // only marks needsSetup, and the shader is built here instead.
    isReady = true;
    
    if (needsSetup) {
      updateShader();
      needsSetup = false;
    }
  }

  @Override public ScaleType getScaleType() {
    return DEFAULT_SCALE_TYPE;
  }

  // Any other type throws; CENTER_CROP passes, but nothing is stored.
  @Override public void setScaleType(ScaleType scaleType) {
    if (scaleType != DEFAULT_SCALE_TYPE) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
    // An exact side wins over a bound or an open one; otherwise the larger size is the side.
    boolean exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
    boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
    // E.g. width EXACTLY 100 with height AT_MOST 300 gives 100, and both exact at 100 and 80 also
    // gives 100.
    int size = exactWidth == exactHeight ? Math.max(width, height) : exactWidth ? width : height;
    setMeasuredDimension(size, size);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (getDrawable() == null) {
      return;
    }

    // Apply the view's alpha to the paints.
    final int modulatedAlpha = (int)(getAlpha() * 255);
    // Values outside 0..255 are not applied, and the paints keep their previous alpha.
    if (modulatedAlpha >= 0 && modulatedAlpha <= 255) {
      imagePaint.setAlpha(modulatedAlpha);
      outerBorderPaint.setAlpha(modulatedAlpha);
      borderPaint.setAlpha(modulatedAlpha);
    }
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
    if (!borderOverlay) {
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The radii and the shader matrix depend on the view size, so they are rebuilt here.
    updateShader();
  }


  @Override
  public void setImageBitmap(Bitmap alignedBitmap) {
    super.setImageBitmap(alignedBitmap);
    bitmap = alignedBitmap;
    updateShader();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    bitmap = drawableToBitmap(drawable);
    updateShader();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    // Reads the drawable back from super, which has just resolved it from the resource id.
    bitmap = drawableToBitmap(getDrawable());
    updateShader();
  }

  /**
   * Create Bitmap from a drawable.
   * @param drawable may be null.
   * @return Bitmap or null if drawable was null or the Bitmap couldn't be created.
   */
  private static Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    } else if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    try {
      Bitmap bitmap;

      // A color has no intrinsic size; one pixel is enough, because the clamped shader spreads it
      // over the whole circle.
      if (drawable instanceof ColorDrawable) {
        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
      } else {
        // Drawables without an intrinsic size report -1 here, and createBitmap then throws
        // IllegalArgumentException, which ends in null.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                BITMAP_CONFIG);
      }

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    } catch (OutOfMemoryError | IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Updates the shader when one of the shader properties is changed.
   */
  private void updateShader() {
    // Before the constructor body has run, only remember that a setup is due.
    if (!isReady) {
      needsSetup = true;
      return;
    }

    // With no bitmap the previous shader and radii stay as they were.
    if (bitmap == null) {
      return;
    }

    shader =
            new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    imagePaint.setAntiAlias(true);
    imagePaint.setShader(shader);
    imagePaint.setShader(shader);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);

    outerBorderPaint.setStyle(Paint.Style.STROKE);
    outerBorderPaint.setAntiAlias(true);
    outerBorderPaint.setColor(getResources().getColor(R.color.cyjx_avatar_stroke));
    outerBorderPaint.setStrokeWidth(1f);
    
    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();

    viewRect.set(0f, 0f, getWidth(), getHeight());
    // With a 100 x 100 view and borderWidth 4, borderRadius is 48, so the 4 px stroke covers
    // 46..50 from the center. borderRect spans 4..96, 92 px, and imageRadius is 46, which meets
    // the stroke's inner edge.
    borderRadius = Math.min((viewRect.height() - borderWidth) / 2f, (viewRect.width() - borderWidth) / 2f);
    borderRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
    imageRadius = Math.min(borderRect.height() / 2f, borderRect.width() / 2f);

    shaderMatrix.set(null);

    float scale;
    float dx = 0f;
    float dy = 0f;

    // Compares aspect ratios without dividing, and the longer side is cropped: a 200 x 100 bitmap
    // in a 92 px square scales by 92 / 100 = 0.92 to 184 x 92, and dx = (92 - 184) / 2 = -46
    // centers it.
    if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
      scale = borderRect.height() / bitmapHeight;
      dx = (borderRect.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = borderRect.width() / bitmapWidth;
      dy = (borderRect.height() - bitmapHeight * scale) * 0.5f;
    }

    shaderMatrix.setScale(scale, scale);
    // The offsets are rounded by adding 0.5 and truncating, then shifted by borderWidth so the
    // image starts inside the border; dx = -46 gives -45 + 4 = -41.
    shaderMatrix.postTranslate((int)(dx + 0.5f) + borderWidth, (int)(dy + 0.5f) + borderWidth);
    shader.setLocalMatrix(shaderMatrix);
    invalidate();
  }


  @Override
  public void setAlpha(float alpha) {
    // invalidate makes onDraw apply the new alpha to the paints.
    super.setAlpha(alpha);
    invalidate();
  }
}
