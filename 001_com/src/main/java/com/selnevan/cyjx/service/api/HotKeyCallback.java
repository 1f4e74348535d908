/*
 * Reads the hotkey field from a command answer and stores a non-empty one as the search hot key.
 * It forwards the key or the error code to an optional callback.
 */
package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.util.SetPreferences;
import android.text.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class HotKeyCallback implements CommandCallback {

	private APICallbackRoot<String> callback;
	
	public HotKeyCallback(APICallbackRoot<String> callback) {
		this.callback = callback;
	}

	/**
	 * The answer's "hotkey" is stored as the search hot key of the day.
	 */
	@Override
	public void receivedData(String result, BaseTask task) {
		String hotKey = null;
		try {
			hotKey = new JSONObject(result).optString("hotkey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An unparsable answer or a missing hotkey leaves the stored key as it was. In those cases
		// the callback receives null or an empty string respectively.
		if (!TextUtils.isEmpty(hotKey))
			SetPreferences.setSearchHotKey(hotKey);
		if (callback != null)
			callback.onSucess(hotKey, task.rid);
	}

	@Override
	public void requestError(BaseTask task, int code) {
		if (callback != null)
			callback.onError(code);
	}

}
