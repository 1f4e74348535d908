/*
 * Receives DNS lookup outcomes: an error code and message, a record, or a resolved channel type,
 * host and port.
 */
package org.android.agoo.dns;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.du;

public abstract interface DnsResultListener
{
  public abstract void onError(ResponseCode code, String message);

  public abstract void onRecord(du record);

  public abstract void onSuccess(ChannelType channelType, String host, int port, dt info, String extra);
}
