/*
 * Runnable for the about screen's update check. It shows a short toast and writes the same fixed
 * message into the status text view.
 */
package com.selnevan.cyjx.view;

import android.widget.Toast;

final class LatestVersionToast
implements Runnable {
    final AboutVersionCallback owner;

    LatestVersionToast(AboutVersionCallback aboutVersionCallback) {
        this.owner = aboutVersionCallback;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.aboutActivity, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT).show();
        this.owner.aboutActivity.updateStatusText.setText("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
    }
}
