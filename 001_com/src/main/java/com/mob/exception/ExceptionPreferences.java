package com.mob.exception;

import android.content.Context;
import android.content.SharedPreferences;

public final class ExceptionPreferences {

	private SharedPreferences preferences;
	private Context context;
	private static ExceptionPreferences instance;
	private ExceptionPreferences(Context context){
		this.context = context.getApplicationContext();
		preferences = this.context.getSharedPreferences("mob_sdk_exception_1", Context.MODE_PRIVATE);
	}
	
	
	/**
	 * The first caller's application context is kept; contexts passed later are ignored.
	 */
	public static ExceptionPreferences getInstance(Context context) {
		if (instance == null) {
			//防止context占用Activity内存引发内存泄漏
			instance = new ExceptionPreferences(context.getApplicationContext());
		}
		return instance;
	}
	
	public String getString(String key, String value){
		return preferences.getString(key, value);				
	}
	
	public long getLong(String key, long value){
		return preferences.getLong(key, value);				
	}
	
	public void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the caller blocks on disk I/O.
		editor.commit();
	}
	
	public void putLong(String key, Long value) {
		SharedPreferences.Editor editor = preferences.edit();
		// A null value throws NullPointerException when unboxed.
		editor.putLong(key, value);
		editor.commit();
	}

	public void putBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public void setUploadErrLog(boolean isOpen){
		// Read back by isUploadErrLog under the same key.
		putBoolean("is_upload_err_log", isOpen);
	}
	
	public boolean isUploadErrLog() {
		// Defaults to true when never set, unlike the other flags, which default to false.
		return preferences.getBoolean("is_upload_err_log", true);
	}	

	public boolean isUploadCrash() {
		return preferences.getBoolean("is_upload_crash", false);
	}


	/**
	 * sdk内部错误日志
	 */
	public boolean isUploadSdkErr() {
		return preferences.getBoolean("is_upload_sdkerr", false);
	}
	
	public boolean isUploadAppErr() {
		return preferences.getBoolean("is_upload_apperr", false);
	}

}
