/*
 * Callbacks for one transfer, identified by a tag object passed back on each call. They cover
 * start, progress with done and total counts, received data, finish or failure with headers and
 * error, and records.
 */
package org.android.agoo.dns;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.du;
import com.umeng.message.proguard.dv;

import java.util.Map;

public abstract interface DnsStatsListener
{
  public abstract void onData(Object tag, byte[] data, dv info);

  public abstract void onFailure(Object tag, long time, ResponseCode code, Map<String, String> headers, Throwable error, dt info);

  public abstract void onFinish(Object tag, long time, dt info);

  public abstract void onProgress(Object tag, long done, long total, Map<String, String> headers);

  public abstract void onRecord(du record);

  public abstract void onStart(Object tag, long time);
}
