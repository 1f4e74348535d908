/*
 * Base for settings classes: each instance takes the app context, then the shared preferences and
 * their editor from SetPreferences, before any subclass constructor body runs.
 */
package com.selnevan.cyjx.service.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;

public abstract class PreferencesBase {

	protected SharedPreferences prefs = null;

	protected SharedPreferences.Editor editor = null;

	protected Context context = ContextUtil.getContext();
	
	public PreferencesBase() {
		this.prefs = SetPreferences.getSharedPreferences(context);
		this.editor = SetPreferences.getEdit(context);
	}

}
