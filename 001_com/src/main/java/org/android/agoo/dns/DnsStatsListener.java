package org.android.agoo.dns;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.du;
import com.umeng.message.proguard.dv;

import java.util.Map;

/**
 * Events for one transport exchange; every callback but onRecord takes the same leading Object,
 * which ties them together.
 */
public abstract interface DnsStatsListener
{
  public abstract void onData(Object paramObject, byte[] paramArrayOfByte, dv paramdv);

  public abstract void onFailure(Object paramObject, long paramLong1, ResponseCode paramResponseCode, Map<String, String> paramMap, Throwable paramThrowable, dt paramdt);

  public abstract void onFinish(Object paramObject, long paramLong, dt paramdt);

  public abstract void onProgress(Object paramObject, long paramLong1, long paramLong2, Map<String, String> paramMap);

  public abstract void onRecord(du paramdu);

  public abstract void onStart(Object paramObject, long paramLong);
}
