/*
 * Installed on the activity's WebView, it reloads every clicked link in that same view. When a
 * page finishes, it sends the page title in a message's data bundle under the key title.
 */
package com.selnevan.cyjx.view;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in this browser and hands each loaded page's title to the activity's handler.
 */
final class WebViewActivityClient
extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        // Returning true tells the WebView the navigation was handled here, after loadUrl has
        // already started it in this view.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // obtainMessage takes a pooled message targeted at the activity's handler; its what field
        // stays 0, and only the bundle carries the title.
        Message message = this.activity.handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("title", webView.getTitle());
        message.setData(data);
        this.activity.handler.sendMessage(message);
    }
}
