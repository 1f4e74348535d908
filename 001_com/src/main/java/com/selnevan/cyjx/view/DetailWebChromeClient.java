/*
 * Forwards the WebView's page-load progress to the activity's progress bar.
 */
package com.selnevan.cyjx.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailWebChromeClient extends WebChromeClient {
  final DetailActivity activity;

  DetailWebChromeClient(DetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    // WebView reports 0 to 100; the value is scaled by 100, so 50 becomes 5000 on the bar.
    this.activity.progressBar.setProgress(newProgress * 100);
  }
}
