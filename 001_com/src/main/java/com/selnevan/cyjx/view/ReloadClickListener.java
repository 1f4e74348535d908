/*
 * Reloads the current page in the web view activity's web view on each click.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class ReloadClickListener
implements View.OnClickListener {
    final WebViewActivity activity;

    ReloadClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.webView.reload();
    }
}
