/*
 * Pairs a circular progress bar with a target image view for one image load. The bar is shown when
 * loading starts and hidden on every outcome. The image view receives the loaded bitmap or, on
 * failure, a default image.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.widgetview.HoloCircularProgressBar;

final class ImageLoadingProgressListener
implements ImageLoadingListener {
    final AppDetailActivity activity;
    final ImageView imageView;
    final HoloCircularProgressBar progressBar;

    ImageLoadingProgressListener(AppDetailActivity appDetailActivity, HoloCircularProgressBar holoCircularProgressBar, ImageView imageView) {
        this.activity = appDetailActivity;
        this.progressBar = holoCircularProgressBar;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // On cancel the image view keeps whatever it showed before.
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.progressBar.setVisibility(View.GONE);
        // The bitmap goes to the stored image view, not to the view argument passed in by the
        // loader.
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.progressBar.setVisibility(View.GONE);
        // The bundled default image keeps the slot filled after a failed load.
        this.imageView.setImageResource(R.drawable.global_default_image);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
