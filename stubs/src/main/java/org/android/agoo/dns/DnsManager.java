// Stand-in for org.android.agoo.dns.DnsManager of the Agoo push SDK (not published), written from
// DnsRefreshTask's calls. It keeps the last host learned for each channel type in the app's
// preferences (the local data) and otherwise asks its DnsTransport, whose reply is the text
// "host:port"; each outcome goes to the DnsResultListener it was given. refresh() runs one
// DnsRefreshTask on the calling thread.
package org.android.agoo.dns;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.du;
import com.umeng.message.proguard.dv;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public class DnsManager implements DnsStatsListener {
	/** The channel type the hosts are looked up for; DnsRefreshTask asks remotely when its own differs. */
	volatile ChannelType channelType = ChannelType.SPDY;
	private final Context context;
	private final String url;
	private final DnsTransport transport;
	private final DnsResultListener listener;
	private final SharedPreferences hosts;
	private final DnsRefreshTask refreshTask;
	private final ByteArrayOutputStream reply = new ByteArrayOutputStream();

	public DnsManager(Context context, String url, DnsTransport transport, DnsResultListener listener) {
		this.context = context.getApplicationContext();
		this.url = url;
		this.transport = transport;
		this.listener = listener;
		hosts = this.context.getSharedPreferences("agoo_dns", Context.MODE_PRIVATE);
		refreshTask = new DnsRefreshTask(this);
	}

	public void refresh(ChannelType type) {
		refreshTask.setChannelType(type);
		refreshTask.run();
	}

	/** Hands on the stored host of the current channel type; false when there is none. */
	final boolean refreshLocalHost(du record) {
		String host = hosts.getString(channelType.name(), null);
		if (host == null) {
			return false;
		}
		listener.onRecord(record);
		onHost(host, new dt());
		return true;
	}

	static void requestRemoteHost(DnsManager manager, du record) {
		manager.reply.reset();
		manager.transport.open(record, manager.context, manager.url, null, manager.transport.getTimeout(),
				manager, new dt(), null);
		manager.transport.start();
	}

	final void onError(ResponseCode code, String message) {
		listener.onError(code, message);
	}

	private void onHost(String host, dt info) {
		int colon = host.lastIndexOf(':');
		listener.onSuccess(channelType, host.substring(0, colon),
				Integer.parseInt(host.substring(colon + 1)), info, null);
	}

	@Override
	public void onStart(Object tag, long time) {
	}

	@Override
	public void onProgress(Object tag, long done, long total, Map<String, String> headers) {
	}

	@Override
	public void onData(Object tag, byte[] data, dv info) {
		reply.write(data, 0, data.length);
	}

	@Override
	public void onFinish(Object tag, long time, dt info) {
		String host = new String(reply.toByteArray(), Charset.forName("UTF-8")).trim();
		onHost(host, info);
		hosts.edit().putString(channelType.name(), host).apply();
	}

	@Override
	public void onFailure(Object tag, long time, ResponseCode code, Map<String, String> headers,
			Throwable error, dt info) {
		onError(code, error == null ? null : error.getMessage());
	}

	@Override
	public void onRecord(du record) {
		listener.onRecord(record);
	}
}
