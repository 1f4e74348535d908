/*
 * Runs one DNS refresh on the shared DnsManager and skips the run if one is already active. It
 * builds a record, then asks for a remote host when the channel type set by setChannelType differs
 * from the manager's. Otherwise it tries refreshLocalHost first and falls back to the remote
 * request. Any throwable is reported to the manager as a gateway-timeout error.
 */
package org.android.agoo.dns;

import com.umeng.message.proguard.dc;
import com.umeng.message.proguard.du;
import com.umeng.message.proguard.eb;

final class DnsRefreshTask
  implements Runnable
{
  private volatile ChannelType channelType;
  final DnsManager manager;
  private volatile boolean running;

  DnsRefreshTask(DnsManager manager)
  {
    this.manager = manager;
    this.running = false;
    // SPDY is the default channel type until setChannelType is called.
    this.channelType = ChannelType.SPDY;
  }

  public final void run()
  {
    // Checked before the try, so that the finally block does not clear the flag of the run in progress.
    if (this.running)
    {
      dc.c("DNSManager", "DNSRemote[runing....]");
      return;
    }
    try
    {
      du record = new du();
      record.d(eb.a(System.currentTimeMillis()));
      record.e("n");
      this.running = true;
      // A changed channel type always forces a remote lookup
      if (this.manager.channelType != this.channelType)
      {
        dc.c("DNSManager", "currentChannleType[" + this.manager.channelType.getValue() + "]!=channelType[" + this.channelType.getValue() + "]");
        // The manager takes the new type first, so a later run with the same type can try the
        // local host.
        this.manager.channelType = this.channelType;
        DnsManager.requestRemoteHost(this.manager, record);
        return;
      }
      if (this.manager.refreshLocalHost(record))
      {
        dc.c("DNSManager", "refreshLocalHost successfully");
        return;
      }
      DnsManager.requestRemoteHost(this.manager, record);
    }
    catch (Throwable e)
    {
      dc.d("DNSManager", "host Throwable", e);
      this.manager.onError(ResponseCode.HTTP_GATEWAY_TIMEOUT, "remote get apoll failed");
      return;
    }
    finally
    {
      this.running = false;
    }
  }

  /**
   * This is read only at the start of the next run, not by a run already in progress.
   */
  public final void setChannelType(ChannelType channelType)
  {
    this.channelType = channelType;
  }
}
