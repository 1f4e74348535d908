/*
 * Forwards each click to the web view activity's bottom bar toggle.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class MenuClickListener
implements View.OnClickListener {
    final WebViewActivity activity;

    MenuClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleBottomBarOnClick();
    }
}
