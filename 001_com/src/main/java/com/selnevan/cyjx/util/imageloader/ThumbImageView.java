package com.selnevan.cyjx.util.imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * An ImageView target of a fixed size, so the loader decodes a thumbnail of that size whatever the
 * view measures.
 */
public class ThumbImageView extends ImageViewAware {

    private final int width;
    private final int height;

    public ThumbImageView(ImageView imageView, int width, int height) {
        super(imageView);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
