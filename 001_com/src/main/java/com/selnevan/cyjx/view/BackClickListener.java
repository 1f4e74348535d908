/*
 * Back button handler for the web view screen: it steps back through page history while any
 * remains, and closes the activity only once there is none.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class BackClickListener
implements View.OnClickListener {
    final WebViewActivity activity;

    BackClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }
    }
}
