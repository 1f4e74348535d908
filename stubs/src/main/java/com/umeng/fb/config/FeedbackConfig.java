// Stand-in for the Umeng Feedback SDK's com.umeng.fb.config.FeedbackConfig (not published): the
// feedback settings, kept in the app's preferences; only the switch that the reply rows read.
package com.umeng.fb.config;

import android.content.Context;
import android.content.SharedPreferences;

public class FeedbackConfig {

	private static FeedbackConfig instance;
	private final SharedPreferences preferences;

	private FeedbackConfig(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("umeng_fb_config",
				Context.MODE_PRIVATE);
	}

	public static synchronized FeedbackConfig getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackConfig(context);
		}
		return instance;
	}

	public boolean isEnabled() {
		return preferences.getBoolean("enabled", true);
	}
}
