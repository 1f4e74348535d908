/*
 * Builds a QR code for the app's download link on the detail screen, with the loaded image
 * embedded as its icon. If loading fails, a bundled default icon takes its place. Either way, the
 * QR image is 142 dp square, converted to pixels, and is set on the banner image view.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppDetail;
import com.selnevan.cyjx.util.QRCodeUtils;
import com.selnevan.cyjx.util.UIUtils;

final class QrCodeImageListener
extends SimpleImageLoadingListener {
    final AppDetailActivity activity;
    final AppDetail appDetail;
    /**
     * Holds the icon used for the last QR code: the loaded bitmap or the fallback.
     */
    Bitmap qrBitmap = null;

    QrCodeImageListener(AppDetailActivity appDetailActivity, AppDetail appDetail) {
        this.activity = appDetailActivity;
        this.appDetail = appDetail;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        this.qrBitmap = bitmap;
        this.activity.bannerImage.setImageBitmap(QRCodeUtils.createQRImage(this.appDetail.fileDownloadUrl, UIUtils.dip2px(142), UIUtils.dip2px(142), this.qrBitmap));
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // The fallback icon is decoded from resources so that a QR code is still shown after a
        // failed load.
        this.qrBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cyjx_default_apk_icon);
        this.activity.bannerImage.setImageBitmap(QRCodeUtils.createQRImage(this.appDetail.fileDownloadUrl, UIUtils.dip2px(142), UIUtils.dip2px(142), this.qrBitmap));
    }
}
