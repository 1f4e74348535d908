package com.selnevan.cyjx.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand. HYManager.init sets it once per
 * process.
 */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
