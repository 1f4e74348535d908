/*
 * Queues a hot-key fetch as command 99 with no payload, but only while the preference check
 * returns an empty value.
 */
package com.selnevan.cyjx.service.api;

import android.text.TextUtils;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;

public final class HotKeyApi {

	public static void fetchHotKey(APICallbackRoot<String> callback) {
		
		boolean needGetHotKey = TextUtils.isEmpty(SetPreferences.needGetHotKey(ContextUtil.getContext()));
		
		if (needGetHotKey) {
			// HotKeyCallback is built with null, so the answer is only stored in preferences.
			CommandRequest.send(new HotKeyCallback(null), null, 99);
		}
		
	}
	
}
