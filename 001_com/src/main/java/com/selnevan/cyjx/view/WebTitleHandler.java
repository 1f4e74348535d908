/*
 * Shows the page title from the message bundle's "title" key in the web view activity's title
 * view. Titles longer than 7 characters are cut to 7 plus "...", so a 10-character title becomes
 * 10 characters shown.
 */
package com.selnevan.cyjx.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class WebTitleHandler
implements Handler.Callback {
    final WebViewActivity activity;

    WebTitleHandler(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String title = message.getData().getString("title");
        // Empty or missing titles leave the current title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            String text = title;
            if (title.length() > 7) {
                text = title.substring(0, 7) + "...";
            }
            this.activity.titleView.setText(text);
        }
        return false;
    }
}
