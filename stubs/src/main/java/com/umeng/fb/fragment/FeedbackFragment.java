// Stand-in for the Umeng Feedback SDK's com.umeng.fb.fragment.FeedbackFragment (not published): the
// SDK's feedback screen; only the handler that VoiceEncoder notifies once a voice note is encoded.
// No feedback screen is shown in this app, so there is no handler and VoiceEncoder skips the message.
package com.umeng.fb.fragment;

import android.os.Handler;

public class FeedbackFragment {

	static Handler handler;

	public static Handler getHandler() {
		return handler;
	}
}
