/*
 * Swaps the app detail screen between its extra view and its footer: each click shows one and
 * hides the other.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class ToggleVisibilityListener
implements View.OnClickListener {
    final AppDetailActivity activity;

    ToggleVisibilityListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // An INVISIBLE extra view matches neither branch, so the click changes nothing.
        if (this.activity.extraView.getVisibility() == View.GONE) {
            this.activity.extraView.setVisibility(View.VISIBLE);
            this.activity.footerView.setVisibility(View.GONE);
        } else if (this.activity.extraView.getVisibility() == View.VISIBLE) {
            this.activity.extraView.setVisibility(View.GONE);
            this.activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
