package org.android.agoo.dns;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.message.proguard.dt;
import com.umeng.message.proguard.du;
import com.umeng.message.proguard.dv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DnsRefreshTaskTest {

    /** Answers each request at once with the reply it was given, or fails to open. */
    static final class ReplyTransport implements DnsTransport {
        String reply;
        RuntimeException failure;
        int opened;
        private Object tag;
        private DnsStatsListener listener;

        @Override
        public void open(Object tag, Context context, String url, Map<String, String> headers, long timeout,
                DnsStatsListener listener, dt info, String extra) {
            if (failure != null) {
                throw failure;
            }
            opened++;
            this.tag = tag;
            this.listener = listener;
        }

        @Override
        public void start() {
            listener.onStart(tag, 0);
            listener.onData(tag, reply.getBytes(), new dv());
            listener.onFinish(tag, 0, new dt());
        }

        @Override
        public int send(String url, byte[] data, DnsRequest request, dv info) {
            return 0;
        }

        @Override
        public void stop() {
        }

        @Override
        public void close() {
        }

        @Override
        public DnsSession getSession() {
            return null;
        }

        @Override
        public long getTimeout() {
            return 10000;
        }
    }

    /** Writes each outcome down as text. */
    static final class Outcomes implements DnsResultListener {
        final List<String> seen = new ArrayList<String>();

        @Override
        public void onError(ResponseCode code, String message) {
            seen.add(code + " " + message);
        }

        @Override
        public void onRecord(du record) {
        }

        @Override
        public void onSuccess(ChannelType type, String host, int port, dt info, String extra) {
            seen.add(type + " " + host + ":" + port);
        }
    }

    @Test
    public void remoteHostIsKeptAndServedLocallyAfterwards() {
        ReplyTransport transport = new ReplyTransport();
        transport.reply = "push.example.org:443\n";
        Outcomes outcomes = new Outcomes();
        DnsManager manager = new DnsManager(RuntimeEnvironment.getApplication(), "http://localhost/dns", transport, outcomes);

        manager.refresh(ChannelType.SPDY);
        manager.refresh(ChannelType.SPDY);
        // the host is kept in the app's data, so a new manager asks nobody either
        new DnsManager(RuntimeEnvironment.getApplication(), "http://localhost/dns", transport, outcomes).refresh(ChannelType.SPDY);

        assertEquals(1, transport.opened);
        assertEquals("[SPDY push.example.org:443, SPDY push.example.org:443, SPDY push.example.org:443]", outcomes.seen.toString());
    }

    @Test
    public void failedRequestIsReportedAsGatewayTimeoutAndTheNextRefreshRuns() {
        ReplyTransport transport = new ReplyTransport();
        transport.failure = new IllegalStateException("no network");
        Outcomes outcomes = new Outcomes();
        DnsManager manager = new DnsManager(RuntimeEnvironment.getApplication(), "http://localhost/dns", transport, outcomes);

        manager.refresh(ChannelType.SPDY);
        transport.failure = null;
        transport.reply = "push.example.org:443";
        manager.refresh(ChannelType.SPDY);

        assertEquals("[HTTP_GATEWAY_TIMEOUT remote get apoll failed, SPDY push.example.org:443]", outcomes.seen.toString());
    }
}
