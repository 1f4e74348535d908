// Stand-in for com.umeng.message.proguard.dc, a class of the Umeng push SDK whose name ProGuard
// scrambled (not published). From its calls in org.android.agoo.dns it is the SDK's log helper:
// c(tag, msg) logs a message, d(tag, msg, error) logs a failure. Written to the Android log.
package com.umeng.message.proguard;

import android.util.Log;

public class dc {

	public static void c(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable error) {
		Log.e(tag, msg, error);
	}
}
