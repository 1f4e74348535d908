/*
 * Web view client for the recommend page that loads every requested URL in the same web view
 * rather than handing it to the system, logging each one at error level.
 */
package com.selnevan.cyjx.view;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RecommendWebViewClient
extends WebViewClient {
    final WebRecommend recommend;

    private RecommendWebViewClient(WebRecommend webRecommend) {
        this.recommend = webRecommend;
    }

    RecommendWebViewClient(WebRecommend webRecommend, byte ignored) {
        this(webRecommend);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        Log.e("WebRecommend", "shouldOverrideUrlLoading " + url + "!!");
        // Returning true marks the navigation as handled here, since loadUrl has already been
        // called.
        return true;
    }
}
