/*
 * Static logging helpers that forward to android.util.Log, under the shared TAG, under a
 * caller-given tag, or under fixed per-method tags.
 */
package com.selnevan.cyjx.util;

import android.util.Log;

public class LogTool {
	/**
	 * A compile-time constant true, so every guarded method logs; only a code change turns them
	 * off.
	 */
	public static final boolean DEBUG = true;
	/**
	 * Public and not final, so callers can change the tag the one-argument methods use.
	 */
	public static String TAG = "hdf_text";

	public static void i(String msg) {
		if (DEBUG)
			Log.i(TAG, msg);
	}

	public static void e(String msg) {
		if (DEBUG)
			Log.e(TAG, msg);
	}

	public static void v(String msg) {
		if (DEBUG)
			Log.v(TAG, msg);
	}

	public static void w(String msg) {
		if (DEBUG)
			Log.w(TAG, msg);
	}

	public static void d(String msg) {
		if (DEBUG)
			Log.d(TAG, msg);
	}

	public static void zengjh(String result) {
		if (DEBUG)
			Log.i("dev_one", result);
	}

	public static void modh(String result) {
		if (DEBUG)
			Log.i("dev_two", result);
	}

	public static void longll(String result) {
		if (DEBUG)
			Log.i("dev_three", result);
	}

	public static void hehd(String result) {
		if (DEBUG)
			Log.i("dev_four", result);
	}

	public static void i(String tag, String msg) {
		if (DEBUG)
			Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (DEBUG)
			Log.e(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (DEBUG)
			Log.w(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (DEBUG)
			Log.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (DEBUG)
			Log.v(tag, msg);
	}

	/**
	 * Not gated by DEBUG; always logs at verbose under the literal tag "tag", putting the given
	 * tag inside the message, so print("x", 5) logs "x:5".
	 */
	public static void print(String tag, String text) {
		Log.v("tag", tag + ":" + text);
	}

	public static void print(String tag, int value) {
		print(tag, value + "");
	}

	public static void print(String tag, double value) {
		print(tag, value + "");
	}
}
