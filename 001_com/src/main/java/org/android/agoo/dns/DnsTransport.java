package org.android.agoo.dns;

import android.content.Context;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.dv;

import java.util.Map;

/**
 * Transport for lookup requests; open hands it the DnsStatsListener that receives its events.
 */
public abstract interface DnsTransport
{
  public abstract void close();

  public abstract void open(Object paramObject, Context paramContext, String paramString1, Map<String, String> paramMap, long paramLong, DnsStatsListener paramDnsStatsListener, dt paramdt, String paramString2);

  public abstract int send(String paramString, byte[] paramArrayOfByte, DnsRequest paramDnsRequest, dv paramdv);

  public abstract void start();

  public abstract void stop();

  public abstract DnsSession getSession();

  public abstract long getTimeout();
}
