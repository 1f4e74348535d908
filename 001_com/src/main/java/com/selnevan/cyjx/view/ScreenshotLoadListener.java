/*
 * Fits a loaded screenshot into the viewer: an image that is landscape or larger than the
 * activity's halfWidth or halfHeight is rotated and/or scaled into a new bitmap, and any other
 * image is shown unchanged.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 异步加载大图
final class ScreenshotLoadListener extends SimpleImageLoadingListener {
    
	final ScreenShootActivity.ScreenViewPager pager;

    ScreenshotLoadListener(ScreenShootActivity.ScreenViewPager pager) {
        this.pager = pager;
    }

    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        Bitmap finalbmap = null;
        final int biwidth = bitmap.getWidth();
        final int biheight = bitmap.getHeight();
        // Example with halfWidth 540 and halfHeight 960: a 1600x900 image is landscape, so it is
        // turned -90 degrees to 900 wide by 1600 tall, then scaled by 540/900 = 0.6 to 540x960.
        if (biwidth > biheight || biwidth > pager.activity.halfWidth || biheight > pager.activity.halfHeight) {
            Matrix matrix = new Matrix();

            // 横图适配，则先逆时针旋转90度
            if (biwidth > biheight) {
                matrix.postRotate(-90);
            }

            if (biwidth > pager.activity.halfWidth || biheight > pager.activity.halfHeight) {
                if (biwidth > biheight) {
                    // Divides by biheight because after the -90 turn the original height is the
                    // width, so this brings the width to halfWidth.
                    matrix.postScale(pager.activity.halfWidth * 1.0f / biheight, pager.activity.halfWidth * 1.0f / biheight);
                } else {
                    // A portrait image is scaled by the smaller of the width and height ratios, so
                    // it fits the screen both ways.
                    float scale = Math.min(pager.activity.halfWidth * 1.0f / biwidth, pager.activity.halfHeight * 1.0f / biheight);
                    matrix.postScale(scale, scale);
                }
            }

            // A landscape image within both limits is only rotated; the filter flag smooths the
            // scaled result.
            finalbmap = Bitmap.createBitmap(bitmap, 0, 0, biwidth, biheight, matrix,
                    true);

            ((ImageView) view).setImageBitmap(finalbmap);
        } else {
            ((ImageView) view).setImageBitmap(bitmap);
        }

        super.onLoadingComplete(imageUri, view, bitmap);
    }
}
