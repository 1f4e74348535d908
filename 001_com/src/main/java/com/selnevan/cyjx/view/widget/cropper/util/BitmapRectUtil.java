package com.selnevan.cyjx.view.widget.cropper.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Where a bitmap shown centred inside a view ends up: scaled down to fit when it is larger, never
 * scaled up.
 */
public class BitmapRectUtil {

	public static Rect getBitmapRectInView(Bitmap bitmap, View view) {
		return getBitmapRectInBounds(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
	}

	public static Rect getBitmapRectInBounds(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
		double scale = Math.min(1.0, Math.min((double) viewWidth / bitmapWidth, (double) viewHeight / bitmapHeight));
		int width = (int) Math.round(bitmapWidth * scale);
		int height = (int) Math.round(bitmapHeight * scale);
		int left = (viewWidth - width) / 2;
		int top = (viewHeight - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}
}
