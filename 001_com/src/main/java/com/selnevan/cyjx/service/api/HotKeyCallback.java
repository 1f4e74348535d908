package com.selnevan.cyjx.service.api;

import com.selnevan.cyjx.service.callback.APICallbackRoot;

/**
 * Holds a string callback. fetchHotKey always passes null.
 */
final class HotKeyCallback implements PushService2 {

	private APICallbackRoot<String> callback;
	
	public HotKeyCallback(APICallbackRoot<String> callback) {
		this.callback = callback;
	}

}
