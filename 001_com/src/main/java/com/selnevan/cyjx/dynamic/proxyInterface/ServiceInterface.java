/*
 * Mirrors the Android Service lifecycle callbacks, so a proxy service can forward each one, with
 * the same arguments and return values, to an implementation.
 */
package com.selnevan.cyjx.dynamic.proxyInterface;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * 服务的实现：代理服务把生命周期交给它（插件中的 XxxImp，或内置的 XxxImp_）
 */
public interface ServiceInterface {

	void onCreate();

	IBinder onBind(Intent intent);

	int onStartCommand(Intent intent, int flags, int startId);

	void onDestroy();

	void onConfigurationChanged(Configuration newConfig);

	void onLowMemory();

	void onTrimMemory(int level);

	boolean onUnbind(Intent intent);

	void onRebind(Intent intent);

	void onTaskRemoved(Intent rootIntent);
}
