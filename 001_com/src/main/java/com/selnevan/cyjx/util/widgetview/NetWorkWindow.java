/*
 * Shows a warning panel as a system overlay window. One shared instance inflates a layout with an
 * info text and two buttons. showView fills the texts, stores the callback and adds the panel to
 * the window manager. A click on either button reports to the callback and then removes the panel,
 * and a static flag keeps it from being added twice.
 */
package com.selnevan.cyjx.util.widgetview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;

public class NetWorkWindow extends RelativeLayout implements View.OnClickListener{
    /**
     * Static, so the shown state belongs to the shared instance; showView does nothing while it is
     * true, and removeView clears it.
     */
    private static boolean isShow = false;
    private static NetWorkWindow netWorkWarn;
    private Button btnCancel;
    private Button btnDownload;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private TextView tv_info;
    private NetWorkListener netWorkListener;


    public NetWorkWindow(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    private NetWorkWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.view_highrisk_network, this);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnDownload = (Button) findViewById(R.id.btn_download);
        tv_info = (TextView) findViewById(R.id.tv_info);
        btnCancel.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        params = new WindowManager.LayoutParams();
        // TYPE_PHONE places the panel above application windows, which needs the overlay
        // permission; top-left gravity with x and y at zero anchors it at the screen origin.
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = AndroidUtil.getScreeWide(context,true);
        params.height = AndroidUtil.getScreeWide(context,false);
        params.x = 0;
        params.y = 0;

    }

    public void showView(NetWorkListener netWorkListener, String info, String cancle,
                         String confirm) {
        // A second call while the panel is shown is ignored, including its new listener and texts.
        if (!isShow) {
            this.netWorkListener = netWorkListener;
            tv_info.setText(info);
            btnCancel.setText(cancle);
            btnDownload.setText(confirm);
            windowManager.addView(this, params);
            isShow = true;
        }
    }

    public void removeView() {
        windowManager.removeView(netWorkWarn);
        isShow = false;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context passed first is
     * the one kept, and later contexts are ignored.
     */
    public static synchronized NetWorkWindow getInstance(Context context) {
        if (netWorkWarn == null) {
            netWorkWarn = new NetWorkWindow(context);
        }
        return netWorkWarn;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            if (netWorkListener != null) {
                netWorkListener.netWorkCancle();
            }
        } else if (v.getId() == R.id.btn_download) {
            if (netWorkListener != null) {
                netWorkListener.netWorkConfirm();
            }
        }
        // Runs for every click, so either button closes the window after its callback returns.
        removeView();
    }

    /** Button callbacks of the network warning window. */
    public interface NetWorkListener {
        public void netWorkCancle();
        public void netWorkConfirm();
    }
}
