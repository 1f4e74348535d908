/*
 * Queues push requests on TaskDispatcher and relays each reply to a caller-supplied callback.
 * requestPush asks with type 1, and requestPushById asks with type 2 and an id. The requester
 * registers itself as each task's CommandCallback.
 */
package com.selnevan.cyjx.service.model.push;

import android.util.Log;

import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.service.request.TaskDispatcher;
import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.service.callback.APICallbackRoot;

public final class PushRequester implements CommandCallback {
    
    /**
     * Only the latest callback is kept, so overlapping requests on one instance deliver every
     * reply and error to the last caller.
     */
    private APICallbackRoot<String> callback;

	public final void requestPush(APICallbackRoot<String> callback) {
    	Log.i("JDOE", "PUSH request");
	    this.callback = callback;
	    final PushTask task = new PushTask(1);
	    task.setCallback(this);
	    TaskDispatcher.enqueue(task);
	}

	public final void requestPushById(int pushId, APICallbackRoot<String> callback) {
	    this.callback = callback;
	    final PushTask task = new PushTask(2, pushId);
	    task.setCallback(this);
	    TaskDispatcher.enqueue(task);
	}

	@Override
	public void receivedData(String result, BaseTask task) {
		if (callback != null)
			callback.onSucess(result, task.rid);
	}

	@Override
	public void requestError(BaseTask task, int code) {
		if (callback != null)
			callback.onError(code);
	}
}
