package com.selnevan.cyjx.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selnevan.cyjx.dynamic.proxy.PackageChangeReceiver;
import com.selnevan.cyjx.dynamic.proxy.PushReceiver;
import com.selnevan.cyjx.dynamic.proxy.PushService;

/**
 * The screen size in dp that the splash measured, and the receivers and the push service that run
 * for the whole process.
 */
public class HYApplication {

    public static int widthDp;
    public static int heightDp;

    private static PackageChangeReceiver packageChangeReceiver;
    private static PushReceiver pushReceiver;

    /**
     * Registers the package receiver once, on the application context.
     */
    public static synchronized void registerPCReceiver(Context context, Intent intent) {
        if (packageChangeReceiver != null) {
            return;
        }
        packageChangeReceiver = new PackageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(packageChangeReceiver, filter);
    }

    /**
     * Registers the push receiver once; the push service's broadcast reaches it.
     */
    public static synchronized void registerPushReceiver(Context context) {
        if (pushReceiver != null) {
            return;
        }
        pushReceiver = new PushReceiver();
        IntentFilter filter = new IntentFilter("com.dorvilin.cyjx.market.push.receiver");
        context.getApplicationContext().registerReceiver(pushReceiver, filter);
    }

    private static final ServiceConnection pushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Binds the push service to the application, which keeps it polling for the process's life.
     */
    public static void bindPushService(Context context) {
        Context app = context.getApplicationContext();
        app.bindService(new Intent(app, PushService.class), pushConnection, Context.BIND_AUTO_CREATE);
    }
}
