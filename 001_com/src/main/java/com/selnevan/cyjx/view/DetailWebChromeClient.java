package com.selnevan.cyjx.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailWebChromeClient extends WebChromeClient {
  final DetailActivity activity;

  DetailWebChromeClient(DetailActivity paramDetailActivity) {
    this.activity = paramDetailActivity;
  }

  /**
   * The reported value is multiplied by 100: 50 becomes 5000.
   */
  @Override
  public final void onProgressChanged(WebView paramWebView, int paramInt) {
    this.activity.progressBar.setProgress(paramInt * 100);
  }
}
