/*
 * Toggles the update notes on the app detail screen between full text and a truncated preview. The
 * arrow view's visibility is the only record of which state is shown.
 */
package com.selnevan.cyjx.view;

import android.view.View;

import com.selnevan.cyjx.service.model.AppDetail;

final class ExpandLabelListener
implements View.OnClickListener {
    final AppDetailActivity activity;
    final AppDetail appDetail;

    ExpandLabelListener(AppDetailActivity appDetailActivity, AppDetail appDetail) {
        this.activity = appDetailActivity;
        this.appDetail = appDetail;
    }

    @Override
    public final void onClick(View view) {
        // Texts under 65 characters are never toggled. A 100-character text collapses to its first
        // 62 characters plus "...", 65 characters in all.
        if (this.appDetail.updatedContent.length() >= 65) {
            // A visible arrow means the text is collapsed, so show it in full and hide the arrow.
            if (this.activity.updateExpandArrow.getVisibility() == View.VISIBLE) {
                this.activity.updateContentText.setText(this.appDetail.updatedContent);
                this.activity.updateExpandArrow.setVisibility(View.GONE);
            } else if (this.activity.updateExpandArrow.getVisibility() == View.GONE) {
                this.activity.updateExpandArrow.setVisibility(View.VISIBLE);
                this.activity.updateContentText.setText(this.appDetail.updatedContent.substring(0, 62) + "...");
            }
        }
    }
}
