/*
 * A single shared instance logs throwables at error level under the tag UMLog, with an empty
 * message.
 */
package com.selnevan.cyjx.util;

import android.util.Log;

public class UMLog {

    private static final UMLog instance = new UMLog();

    public static UMLog getInstane() {
        return instance;
    }

    public void e(Throwable e) {
        Log.e("UMLog", "", e);
    }
}
