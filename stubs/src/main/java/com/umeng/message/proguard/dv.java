// Stand-in for com.umeng.message.proguard.dv, a class of the Umeng push SDK whose name ProGuard
// scrambled (not published). org.android.agoo.dns only hands it on (DnsTransport.send,
// DnsStatsListener.onData) and calls none of its members, so it carries nothing here.
package com.umeng.message.proguard;

public class dv {
}
