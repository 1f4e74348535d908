/*
 * Starts the app's accessibility guide screen as a new task from the shared context. The guide
 * panel posts this 200 ms after it opens the system accessibility settings.
 */
package com.selnevan.cyjx.view.fragment;

import android.content.Intent;

import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.AccessiblityGuideActivity;

final class AccessibilityGuideLauncher implements Runnable {
    final AccessibilityGuidePanel guide;

    AccessibilityGuideLauncher(AccessibilityGuidePanel guide) {
        this.guide = guide;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(UIUtils.getContext(), AccessiblityGuideActivity.class);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);

    }
}
