/*
 * Click handler that closes the owning update dialog, which wires it to its cancel button.
 */
package com.selnevan.cyjx.view.widget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener{
    final UpdateDialog dialog;

    DismissClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
