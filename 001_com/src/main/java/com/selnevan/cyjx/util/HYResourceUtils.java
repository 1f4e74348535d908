/*
 * Loads images by name from a resource jar in the app's files directory and turns them into
 * bitmaps, drawables or view images scaled to the screen density. Most callers go through
 * getImageFromCache, which checks the image loader's memory cache, then its disk cache, and only
 * on a miss decodes from the jar with getBitmap and stores the result. State is static and shared:
 * the open jar, the two caches taken lazily from UMImageLoader, and density ratios read once on
 * first need.
 */
package com.selnevan.cyjx.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class HYResourceUtils {
	private static String imagePath = "image" + File.separator;
	private static DiskCache diskCache;
	private static MemoryCache memoryCache;
	private static JarFile jarFile = null;
	private static String jarPath;
	/**
	 * Negative means not yet read; afterwards ratio holds the display density and btmRatio half of
	 * it, so density 3.0 gives 3.0 and 1.5.
	 */
	private static float ratio = -1;
	private static float btmRatio = -1;

	/**
	 * Opens the jar once and keeps it; if opening fails the field stays null, false is returned,
	 * and the next call tries again.
	 */
	private static boolean checkJarFile() {
		if (jarFile == null) {
			if (TextUtils.isEmpty(jarPath))
				jarPath = ContextUtil.getContext().getFilesDir()
						.getAbsolutePath()
						+ File.separator
						+ "resource.jar";

			try {
				jarFile = new JarFile(jarPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (jarFile == null)
				return false;
			else
				return true;
		}
		return true;

	}

	/**
	 * Decodes straight from the jar, skipping the caches. A bitmap with a valid nine-patch chunk
	 * becomes a NinePatchDrawable; others are scaled by the full density on top of getBitmap's
	 * half-density pass, so at density 2.0 a 100-pixel image stays 100, then becomes 200.
	 */
	public static Drawable initDrawable(String picPath) {
		Drawable drawable = null;
		Bitmap bitmap = getBitmap(picPath);

		if (null != bitmap) {
			if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk()))
				drawable = new NinePatchDrawable(bitmap,
						bitmap.getNinePatchChunk(), new Rect(), null);
			else {
				if (ratio < 0) {
					DisplayMetrics dm = ContextUtil.getContext().getResources()
							.getDisplayMetrics();
					ratio = dm.density;
					btmRatio = ratio / 2.0f;
				}

				// A zero or negative density would give an unusable scale, so the ratios fall back
				// to 1 and 0.5.
				if (ratio <= 0) {
					ratio = 1;
					btmRatio = 0.5f;
				}
				bitmap= BitmapZoom(bitmap, ratio);
				drawable = new BitmapDrawable(bitmap);
			}
		}

		return drawable;
	}

	/**
	 * Like initDrawable but cached: the nine-patch case also needs ".9." in the name, and the
	 * density-scaled copy gets its own cache entry through getZoomImageFromCache.
	 */
	public static Drawable getDrawable(String picPath) {
		Drawable drawable = null;
		Bitmap bitmap = getImageFromCache(picPath);

		if (null != bitmap) {
			if (picPath.contains(".9.")
					&& NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk()))
				drawable = new NinePatchDrawable(bitmap,
						bitmap.getNinePatchChunk(), new Rect(), null);
			else {
				if (ratio < 0) {
					DisplayMetrics dm = ContextUtil.getContext().getResources()
							.getDisplayMetrics();
					ratio = dm.density;
					btmRatio = ratio / 2.0f;
				}

				if (ratio <= 0) {
					ratio = 1;
					btmRatio = 0.5f;
				}
				bitmap = getZoomImageFromCache(bitmap, picPath, ratio);

				drawable = new BitmapDrawable(bitmap);
			}
		}

		return drawable;
	}

	/**
	 * When the jar opens, a missing or undecodable entry yields default_pic, returned unscaled; an
	 * unopened jar gives null. Names without ".9." are scaled by btmRatio, half the density, while
	 * nine-patch images are left as decoded.
	 */
	private static Bitmap getBitmap(String picPath) {
		Bitmap bitmap = null;

		if (checkJarFile()) {
			InputStream is = null;
			try {
				ZipEntry entry = jarFile.getEntry(imagePath
						+ picPath);

				// A name with no entry in the jar leaves bitmap null, so default_pic is used below.
				if (entry != null) {
					is = jarFile.getInputStream(entry);
					bitmap = BitmapFactory.decodeStream(is);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (null == bitmap) {
				bitmap = BitmapFactory.decodeResource(ContextUtil.getContext()
						.getResources(), R.drawable.default_pic);

				return bitmap;
			}

			if (!picPath.contains(".9.")) {
				if (ratio < 0) {
					DisplayMetrics dm = ContextUtil.getContext().getResources()
							.getDisplayMetrics();
					ratio = dm.density;
					btmRatio = ratio / 2.0f;
				}

				if (ratio <= 0) {
					ratio = 1;
					btmRatio = 0.5f;
				}
				bitmap = BitmapZoom(bitmap, btmRatio);
			}
		}
		
		return bitmap;
	}

	public static void setImageView(ImageView imgView, String picPath) {
		// Returns before any lookup when the view is null or the jar cannot be opened;
		// setProgressBarDrawable, setBackGround and setTextViewDrawable share this guard.
		if (!checkJarFile() || imgView == null)
			return;

		Bitmap bitmap = getImageFromCache(picPath);

		if (null != bitmap)
			imgView.setImageBitmap(bitmap);
	}

	public static void setProgressBarDrawable(ProgressBar bar, String picPath) {
		if (!checkJarFile() || bar == null)
			return;

		Bitmap bitmap = getImageFromCache(picPath);

		if (null != bitmap)
			bar.setProgressDrawable(new BitmapDrawable(bitmap));
	}

	public static void setBackGround(View view, String picPath) {
		if (!checkJarFile() || view == null)
			return;

		Bitmap bitmap = getImageFromCache(picPath);

		if (null != bitmap)
			view.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	public static final int TEXT_DRAWABLE_TOP = 1;
	public static final int TEXT_DRAWABLE_BOTTOM = 2;
	public static final int TEXT_DRAWABLE_LEFT = 3;
	public static final int TEXT_DRAWABLE_RIGHT = 4;

	public static void setTextViewDrawable(TextView view, String picPath,
			int where) {
		if (!checkJarFile() || view == null)
			return;

		Bitmap bitmap = getImageFromCache(picPath);

		if (null != bitmap) {
			Drawable draw = new BitmapDrawable(bitmap);
			// Compound drawables are drawn within their bounds, so the bitmap's own size is set
			// before attaching.
			draw.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

			switch (where) {
			case TEXT_DRAWABLE_TOP:
				view.setCompoundDrawables(null, draw, null, null);
				break;

			case TEXT_DRAWABLE_BOTTOM:
				view.setCompoundDrawables(null, null, null, draw);
				break;

			case TEXT_DRAWABLE_LEFT:
				view.setCompoundDrawables(draw, null, null, null);
				break;

			case TEXT_DRAWABLE_RIGHT:
				view.setCompoundDrawables(null, null, draw, null);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * The key is built from the path and a 75x75 size, which keeps it apart from
	 * getZoomImageFromCache's 750x750 key. A miss or recycled bitmap is decoded again and stored
	 * back, including a default_pic fallback.
	 */
	public static Bitmap getImageFromCache(String picPath) {
		ImageSize targetSize = new ImageSize(75, 75);
		String cacheKey = MemoryCacheUtils.generateKey(picPath, targetSize);
		Bitmap bitmap = getCache(picPath, cacheKey);

		if (null == bitmap || bitmap.isRecycled()) {
			bitmap = getBitmap(picPath);

			putCache(bitmap, cacheKey);
		}

		return bitmap;
	}

	private static boolean putCache(Bitmap bitmap, String cacheKey) {
		boolean putResult = false;

		// nine-patch images go to the memory cache, everything else to the disk cache
		if (cacheKey.contains(".9.") && memoryCache != null) {
			putResult = memoryCache.put(cacheKey, bitmap);
		} else {
			if (diskCache != null && !TextUtils.isEmpty(cacheKey)
					&& bitmap != null)
				try {
					putResult = diskCache.save(cacheKey, bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		return putResult;
	}

	/**
	 * Fetches both caches from UMImageLoader on first use; if either is still null, every call
	 * decodes from the jar. Otherwise memory is checked before disk, and a disk hit is decoded
	 * from its file.
	 */
	private static Bitmap getCache(String raw, String cacheKey) {
		if (diskCache == null || memoryCache == null) {
			UMImageLoader instance = UMImageLoader.getInstance();
			UMImageLoader.initDefault(ContextUtil.getContext());

			diskCache = instance.getDiskCache();
			memoryCache = instance.getMemoryCache();
		}

		Bitmap bitmap = null;
		
		if (diskCache == null || memoryCache == null)
			bitmap = getBitmap(raw);
		else {
			bitmap = memoryCache.get(cacheKey);
	
			if (bitmap == null)
				bitmap = fileToBitmap(diskCache.get(cacheKey));
		}

		return bitmap;
	}

	/**
	 * The passed bitmap is scaled and cached only when the 750x750 key misses; a hit returns the
	 * earlier scaled copy.
	 */
	private static Bitmap getZoomImageFromCache(Bitmap bitmap, String picPath,
			float ratio) {
		ImageSize targetSize = new ImageSize(750, 750);
		String cacheKey = MemoryCacheUtils.generateKey(picPath, targetSize);
		Bitmap result = getCache(picPath, cacheKey);
		if (null == result || result.isRecycled()) {
			result = BitmapZoom(bitmap, ratio);

			putCache(result, cacheKey);
		}

		return result;
	}
	
	/**
	 * Scales only images narrower than 720 pixels, treating a ratio of zero or less as 1: a
	 * 360-wide image at ratio 2 becomes 720 wide, while a 720-wide one is returned as is.
	 */
	private static Bitmap BitmapZoom(Bitmap bitmap, float ratio) {
		Matrix matrix = new Matrix();
		if (ratio <= 0) {
			ratio = 1;
		}
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width < 720) {
		    matrix.postScale(ratio, ratio);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
					true);
		}
		
		return bitmap;
	}

	/**
	 * A null or missing file gives null, which getCache reports as a miss.
	 */
	private static Bitmap fileToBitmap(File f) {
		if (f != null && f.exists())
			return UMImageLoader.getInstance().loadImageSync(
					ImageDownloader.Scheme.FILE.wrap(f.getAbsolutePath()));

		return null;
	}
}
