// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), an outside analytics service
// that is not part of this build. The app reports page and session events here; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}
}
