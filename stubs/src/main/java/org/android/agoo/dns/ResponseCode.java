// Stand-in for org.android.agoo.dns.ResponseCode of the Agoo push SDK (not published): why a lookup
// failed. Only the code that DnsRefreshTask reports.
package org.android.agoo.dns;

public enum ResponseCode {
	HTTP_GATEWAY_TIMEOUT
}
