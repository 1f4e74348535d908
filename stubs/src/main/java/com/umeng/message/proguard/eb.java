// Stand-in for com.umeng.message.proguard.eb, a class of the Umeng push SDK whose name ProGuard
// scrambled (not published). DnsRefreshTask stamps its lookup record with eb.a(now): a time in
// milliseconds written out as text, "yyyy-MM-dd HH:mm:ss".
package com.umeng.message.proguard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class eb {

	public static String a(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
	}
}
