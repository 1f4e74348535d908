/*
 * Turns an API call's outcome into messages for IgnoreUpdateActivity's handler: success sends what
 * 1 and any error sends what 3; requestId is not read.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.callback.APICallbackRoot;

final class IgnoreUpdateApiCallback implements APICallbackRoot<Object> {
	final IgnoreUpdateActivity activity;

	IgnoreUpdateApiCallback(final IgnoreUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(Object result, int requestId) {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(int requestId) {
		activity.handler.sendEmptyMessage(3);
	}
}
