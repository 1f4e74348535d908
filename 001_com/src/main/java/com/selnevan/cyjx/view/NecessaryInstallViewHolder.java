/*
 * Row holder stored in each list row's tag by NecessaryInstallAdapter, so recycled rows skip
 * findViewById; the adapter fills its view fields right after inflating.
 */
package com.selnevan.cyjx.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.selnevan.cyjx.view.addheadad.ResizableImageView;

final class NecessaryInstallViewHolder {
    final NecessaryInstallActivity activity;
    ImageView actionButton;
    ResizableImageView image;
    TextView statusText;
    TextView titleText;

    NecessaryInstallViewHolder(NecessaryInstallActivity activity) {
        this.activity = activity;
    }
}
