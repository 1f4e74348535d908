// Stand-in for org.android.agoo.dns.DnsSession of the Agoo push SDK (not published). DnsTransport
// returns it from getSession() and nothing calls its members, so it carries nothing here.
package org.android.agoo.dns;

public class DnsSession {
}
