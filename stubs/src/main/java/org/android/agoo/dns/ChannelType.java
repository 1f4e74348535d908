// Stand-in for org.android.agoo.dns.ChannelType of the Agoo push SDK (not published): the kind of
// connection a host is looked up for. Only the type that DnsRefreshTask names.
package org.android.agoo.dns;

public enum ChannelType {
	SPDY(0);

	private final int value;

	ChannelType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
