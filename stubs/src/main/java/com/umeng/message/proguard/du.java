// Stand-in for com.umeng.message.proguard.du, a class of the Umeng push SDK whose name ProGuard
// scrambled (not published). It is the record of one host lookup that DnsRefreshTask fills in and
// the listeners receive through onRecord: d(..) takes the time it started, e(..) a one-letter mark
// ("n" as the task sets it). Only those two values are kept.
package com.umeng.message.proguard;

public class du {
	private String time;
	private String mark;

	public void d(String time) {
		this.time = time;
	}

	public void e(String mark) {
		this.mark = mark;
	}

	@Override
	public String toString() {
		return time + " " + mark;
	}
}
