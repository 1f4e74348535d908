/*
 * Closes the system pre-load activity it holds on every click.
 */
package com.selnevan.cyjx.view;

import android.view.View;

final class SystemPreLoadCloseListener
implements View.OnClickListener {
    final SystemPreLoadActivity activity;

    SystemPreLoadCloseListener(SystemPreLoadActivity systemPreLoadActivity) {
        this.activity = systemPreLoadActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
