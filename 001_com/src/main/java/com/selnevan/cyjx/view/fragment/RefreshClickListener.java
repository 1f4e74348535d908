package com.selnevan.cyjx.view.fragment;

import android.view.View;

/**
 * The header's refresh button reloads the first page, like the loading layout's retry.
 */
final class RefreshClickListener implements View.OnClickListener {
    final HYBaseFragment fragment;

    RefreshClickListener(HYBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onLoadStart(1);
    }
}
