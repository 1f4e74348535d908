package com.selnevan.cyjx.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context and the main thread's handler, for code that runs off the UI thread.
 */
public class UIUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return ContextUtil.getContext();
    }

    public static boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static int dip2px(int dip) {
        return AndroidUtil.dipTopx(getContext(), dip);
    }
}
