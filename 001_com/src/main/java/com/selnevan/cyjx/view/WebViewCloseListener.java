/*
 * Click listener that finishes the WebViewActivity passed to its constructor, closing that screen.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class WebViewCloseListener
implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
