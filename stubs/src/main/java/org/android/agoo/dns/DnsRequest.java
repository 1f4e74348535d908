// Stand-in for org.android.agoo.dns.DnsRequest of the Agoo push SDK (not published). DnsTransport
// takes it in send() and nothing calls its members, so it carries nothing here.
package org.android.agoo.dns;

public class DnsRequest {
}
