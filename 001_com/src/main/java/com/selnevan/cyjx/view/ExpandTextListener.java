package com.selnevan.cyjx.view;

import android.view.View;

import com.selnevan.cyjx.service.model.AppDetail;

final class ExpandTextListener
implements View.OnClickListener {
    final AppDetailActivity activity;
    final AppDetail appDetail;

    ExpandTextListener(AppDetailActivity appDetailActivity, AppDetail appDetail) {
        this.activity = appDetailActivity;
        this.appDetail = appDetail;
    }

    @Override
    public final void onClick(View view) {
        if (this.appDetail.content.length() >= 65) {
            if (this.activity.descriptionExpandArrow.getVisibility() == 0) {
                this.activity.descriptionText.setText(this.appDetail.content);
                this.activity.descriptionExpandArrow.setVisibility(8);
            } else if (this.activity.descriptionExpandArrow.getVisibility() == 8) {
                this.activity.descriptionExpandArrow.setVisibility(0);
                this.activity.descriptionText.setText(this.appDetail.content.substring(0, 62) + "...");
            }
        }
    }
}
