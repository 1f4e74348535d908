/*
 * Opens the web view activity's current URL in an external app by sending a VIEW intent through a
 * chooser dialog with a fixed title.
 */
package com.selnevan.cyjx.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenInBrowserListener
implements View.OnClickListener {
    final WebViewActivity activity;

    OpenInBrowserListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity webViewActivity = this.activity;
        Intent intent = new Intent();
        // The url field is read at click time, so the latest loaded address is used.
        intent.setData(Uri.parse(webViewActivity.url));
        intent.setAction("android.intent.action.VIEW");
        webViewActivity.startActivity(Intent.createChooser(intent, "\u9009\u62e9\u5e94\u7528\u7a0b\u5e8f"));
    }
}
