/*
 * Interface for a transport used for DNS requests. open takes a tag, URL, headers, timeout and a
 * DnsStatsListener, and send passes bytes for a DnsRequest and returns an int.
 */
package org.android.agoo.dns;

import android.content.Context;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.dv;

import java.util.Map;

public abstract interface DnsTransport
{
  public abstract void close();

  public abstract void open(Object tag, Context context, String url, Map<String, String> headers, long timeout, DnsStatsListener listener, dt info, String extra);

  public abstract int send(String url, byte[] data, DnsRequest request, dv info);

  public abstract void start();

  public abstract void stop();

  public abstract DnsSession getSession();

  public abstract long getTimeout();
}
