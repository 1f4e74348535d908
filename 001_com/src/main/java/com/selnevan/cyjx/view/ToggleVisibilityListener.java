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
        if (this.activity.extraView.getVisibility() == 8) {
            this.activity.extraView.setVisibility(0);
            this.activity.footerView.setVisibility(8);
        } else if (this.activity.extraView.getVisibility() == 0) {
            this.activity.extraView.setVisibility(8);
            this.activity.footerView.setVisibility(0);
        }
    }
}
