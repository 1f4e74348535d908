/*
 * Built-in service implementation in which every callback does nothing. onBind returns null,
 * onStartCommand returns 0 and onUnbind returns false, so a binding client gets no interface to
 * call and no rebind is requested.
 */
package com.selnevan.cyjx.dynamic;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.selnevan.cyjx.dynamic.proxyInterface.ServiceInterface;

/**
 * 内置实现：HostService 只作为推送服务保持绑定的对象，本身不做事
 */
public class HostServiceImp_ implements ServiceInterface {

	@Override
	public void onCreate() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return 0;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onTrimMemory(int level) {
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return false;
	}

	@Override
	public void onRebind(Intent intent) {
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
	}
}
