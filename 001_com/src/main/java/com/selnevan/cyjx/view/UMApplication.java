/*
 * Initialises HYManager with the application when the process starts, before any activity is
 * created.
 */
package com.selnevan.cyjx.view;

import android.app.Application;

import com.selnevan.cyjx.util.HYManager;

public class UMApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		HYManager.init(this);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}
