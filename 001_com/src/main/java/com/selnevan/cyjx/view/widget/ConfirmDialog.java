package com.selnevan.cyjx.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.selnevan.cyjx.util.AndroidUtil;

/**
 * A small dialog that shows one line of progress text ("正在删除...", "正在卸载..."); the callers
 * show and dismiss it around their work.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView messageText = new TextView(context);
        int padding = AndroidUtil.dipTopx(context, 20);
        messageText.setPadding(padding, padding, padding, padding);
        messageText.setText(message);
        setContentView(messageText);
    }
}
