// Stand-in for the Umeng Feedback SDK's com.umeng.fb.util.Logger (not published): the SDK's log
// helper; writes to the Android log.
package com.umeng.fb.util;

import android.util.Log;

public class Logger {

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
