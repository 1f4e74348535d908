/*
 * Forwards each click to the web view activity's toggleBottomBar method.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class RetryClickListener
implements View.OnClickListener {
    final WebViewActivity activity;

    RetryClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleBottomBar();
    }
}
