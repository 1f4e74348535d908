/*
 * Thin static get/put wrappers over the same "meiline_preference" file that
 * SetPreferences.getSharedPreferences opens, so a key written through either class is visible to
 * the other. Each put commits synchronously, and each get returns the caller's default when the
 * key is absent.
 */
package com.selnevan.cyjx.util;

import android.content.Context;

public class SpUtils {
    private static final String fileName = "meiline_preference";

    /**
     * Commits at once; a later getBoolean with the same key returns value.
     */
    public static void putBoolean(Context context, String key, boolean value){
        context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }


    public static boolean getBoolean(Context context, String key, boolean defValue){
        return context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).getBoolean(key, defValue);
    }


    public static void putString(Context context, String key, String value){
        context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }


    public static String getString(Context context, String key, String defValue){
        return context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).getString(key, defValue);
    }
    public static void putInt(Context context, String key, int value){
        context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }


    public static int getInt(Context context, String key, int defValue){
        return context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * Pairs with putLong; reading a key stored under another type throws ClassCastException from
     * SharedPreferences.
     */
    public static long getLong(Context context,String key,long defVlaue){
        return context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).getLong(key,defVlaue);
        
    }
    public static void putLong(Context context,String key,long value){
        context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

}
