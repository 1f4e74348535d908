package com.selnevan.cyjx.view;

import android.view.View;

final class CloseClickListener2
implements View.OnClickListener {
    final WebViewActivity activity;

    CloseClickListener2(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
