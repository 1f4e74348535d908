package com.selnevan.cyjx.service.model.push;

import android.util.Log;

import com.selnevan.cyjx.service.request.task.TaskDispatcher;
import com.selnevan.cyjx.service.listener.PushService2;
import com.selnevan.cyjx.service.callback.APICallbackRoot;

public final class PushRequester implements PushService2 {
    
    private APICallbackRoot<String> callback;

	public final void requestPush(APICallbackRoot<String> paraCallback) {
    	Log.i("JDOE", "PUSH request");
	    this.callback = paraCallback;
	    final PushTask task = new PushTask(1);
	    task.setListener(this);
	    TaskDispatcher.dispatch(task);
	}

	public final void requestPushById(int pushId, APICallbackRoot<String> paraCallback) {
	    this.callback = paraCallback;
	    final PushTask task = new PushTask(2, pushId);
	    task.setListener(this);
	    TaskDispatcher.dispatch(task);
	}
}
