/*
 * Supplies the photo viewer's pages, one per image URL. Each page is inflated from
 * item_photo_page, and its PhotoView is handed to the shared image loader with the photos display
 * options and two listeners: ImageLoadProgressListener toggles the page's indicators and
 * RingProgressListener fills the ring. The inflated layout itself is returned as the page key,
 * which is why isViewFromObject compares by identity and destroyItem removes the key directly.
 */
package com.selnevan.cyjx.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.util.widgetview.RingProgressBar;
import com.selnevan.cyjx.view.widget.photoview.PhotoView;

final class PhotosPagerAdapter extends PagerAdapter {

    final PhotosActivity activity;
    private UMImageLoader imageLoader = UMImageLoader
            .getInstance();
    private String[] urls;

    public PhotosPagerAdapter(PhotosActivity photosActivity, String[] imageUrls) {
        this.activity = photosActivity;
        this.urls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null URL array yields zero pages instead of failing.
        return this.urls != null ? this.urls.length : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = LayoutInflater.from(container.getContext()).inflate(
                R.layout.item_photo_page, container, false);

        PhotoView imageView = (PhotoView) imageLayout
                .findViewById(R.id.photo_photoview);
        ProgressBar progressBar = (ProgressBar) imageLayout
                .findViewById(R.id.photo_progressbar);
        RingProgressBar ringProgress = (RingProgressBar) imageLayout
                .findViewById(R.id.photo_numprogressbar);
        // A fresh page starts its ring at 0 before any progress callback arrives.
        ringProgress.setProgress(0);

        imageLoader.displayImage(
                urls[position], imageView, UMImageLoader.getPhotosBGOptions(),
                new ImageLoadProgressListener(this.activity,
                		ringProgress, progressBar), new RingProgressListener(this.activity,
                        ringProgress));

        // Added at match-parent size so the page fills the pager.
        container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
