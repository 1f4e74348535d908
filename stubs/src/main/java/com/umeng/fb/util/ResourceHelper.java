// Stand-in for the Umeng Feedback SDK's com.umeng.fb.util.ResourceHelper (not published): the SDK
// looks its resources up by name, since it ships without an R class of its own.
package com.umeng.fb.util;

import android.content.Context;

public class ResourceHelper {

	private static ResourceHelper instance;
	private final Context context;

	private ResourceHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ResourceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceHelper(context);
		}
		return instance;
	}

	/** The id resource of that name in the app's package, or 0 when there is none. */
	public int getId(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
