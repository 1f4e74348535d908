package org.android.agoo.dns;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.du;

/**
 * Callbacks for a lookup's outcome: an error code and message, or success.
 */
public abstract interface DnsResultListener
{
  public abstract void onError(ResponseCode paramResponseCode, String paramString);

  public abstract void onRecord(du paramdu);

  public abstract void onSuccess(ChannelType paramChannelType, String paramString1, int paramInt, dt paramdt, String paramString2);
}
