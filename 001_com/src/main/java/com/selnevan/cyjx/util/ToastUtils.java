package com.selnevan.cyjx.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.selnevan.cyjx.service.ServiceConfig;

/**
 * One toast at a time: a new text replaces the one still showing (HomeActivity cancels it on exit).
 */
public class ToastUtils {

    public static void showTextToast(Context context, String text, boolean isShort, int yOffset) {
        if (ServiceConfig.toast != null) {
            ServiceConfig.toast.cancel();
        }
        ServiceConfig.toast = Toast.makeText(context.getApplicationContext(), text,
                isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        ServiceConfig.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        ServiceConfig.toast.show();
    }
}
