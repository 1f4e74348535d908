/*
 * Closes the accessibility guide screen it was built with, calling finish on that activity for
 * every click.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class AccessibilityCloseListener
implements View.OnClickListener {
    final AccessiblityGuideActivity activity;

    AccessibilityCloseListener(AccessiblityGuideActivity accessiblityGuideActivity) {
        this.activity = accessiblityGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
