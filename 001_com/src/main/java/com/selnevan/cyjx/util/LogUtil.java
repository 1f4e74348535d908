/*
 * Leveled logging wrapper with two switches: the global IS_LOG flag and a per-call debug flag must
 * both be true before anything is written. Each public method passes a fixed android.util.Log
 * level to print, which picks the matching Log call and prefixes the message with the TAG
 * constant.
 */
package com.selnevan.cyjx.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "【DEBUG】";
	/**
	 *是否打印日志
	 */
	private static boolean IS_LOG = false;

	public static boolean getLogMode() {
		return IS_LOG;
	}
	public static void setLogMode(boolean b) {
		IS_LOG = b;
	}

	public static void v(boolean debug, String tag, String msg) {
		// Overloads without a throwable pass null, so both forms share one print path.
		print(debug, tag, msg, null, android.util.Log.VERBOSE);
	}

	public static void v(boolean debug, String tag, String msg, Throwable tr) {
		print(debug, tag, msg, tr, android.util.Log.VERBOSE);
	}

	public static void d(boolean debug, String tag, String msg) {
		print(debug, tag, msg, null, android.util.Log.DEBUG);
	}

	public static void d(boolean debug, String tag, String msg, Throwable tr) {
		print(debug, tag, msg, tr, android.util.Log.DEBUG);
	}

	public static void i(boolean debug, String tag, String msg) {
		print(debug, tag, msg, null, android.util.Log.INFO);
	}

	public static void i(boolean debug, String tag, String msg, Throwable tr) {
		print(debug, tag, msg, tr, android.util.Log.INFO);
	}

	public static void w(boolean debug, String tag, String msg) {
		print(debug, tag, msg, null, android.util.Log.WARN);
	}

	public static void w(boolean debug, String tag, String msg, Throwable tr) {
		print(debug, tag, msg, tr, android.util.Log.WARN);
	}

	public static void e(boolean debug, String tag, String msg) {
		print(debug, tag, msg, null, android.util.Log.ERROR);
	}

	public static void e(boolean debug, String tag, String msg, Throwable tr) {
		print(debug, tag, msg, tr, android.util.Log.ERROR);
	}

	private static void print(boolean debug, String tag, String msg,
                              Throwable tr, int level) {
		if (!IS_LOG) {
			return;
		}
		if (!debug) {
			return;
		}
		// A level outside the five listed is dropped silently; Log.ASSERT passed here would print
		// nothing, though the public methods never pass it.
		switch (level) {
		case android.util.Log.VERBOSE:
			android.util.Log.v(tag, TAG + msg, tr);
			break;
		case android.util.Log.DEBUG:
			android.util.Log.d(tag, TAG + msg, tr);
			break;
		case android.util.Log.INFO:
			android.util.Log.i(tag, TAG + msg, tr);
			break;
		case android.util.Log.WARN:
			android.util.Log.w(tag, TAG + msg, tr);
			break;
		case android.util.Log.ERROR:
			android.util.Log.e(tag, TAG + msg, tr);
			break;
			default:
				break;
		}
	}
}
