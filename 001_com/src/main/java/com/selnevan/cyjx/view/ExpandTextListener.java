/*
 * Toggles the app description on the detail screen between full text and a short preview, reading
 * the current state from the description arrow's visibility.
 */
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
        // Only descriptions of at least 65 characters toggle. For an 80-character description, the
        // preview is characters 0 to 61 followed by "...".
        if (this.appDetail.content.length() >= 65) {
            if (this.activity.descriptionExpandArrow.getVisibility() == View.VISIBLE) {
                this.activity.descriptionText.setText(this.appDetail.content);
                this.activity.descriptionExpandArrow.setVisibility(View.GONE);
            } else if (this.activity.descriptionExpandArrow.getVisibility() == View.GONE) {
                // A hidden arrow means expanded: show the arrow again and cut the text back.
                this.activity.descriptionExpandArrow.setVisibility(View.VISIBLE);
                this.activity.descriptionText.setText(this.appDetail.content.substring(0, 62) + "...");
            }
        }
    }
}
