package com.selnevan.cyjx.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page goes to the download centre, which downloads an address it is
 * started with.
 */
final class DownloadStartListener
implements DownloadListener {
    final WebViewActivity activity;

    DownloadStartListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(this.activity, DownLoadCenterActivity.class);
        intent.setData(Uri.parse(url));
        this.activity.startActivity(intent);
    }
}
