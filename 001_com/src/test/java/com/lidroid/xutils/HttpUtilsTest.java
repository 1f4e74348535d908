package com.lidroid.xutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] apk = new byte[50000];
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/app.apk")) {
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records the callbacks in order, e.g. "start", "loading 50000/50000", "success". */
    static class Recorder extends RequestCallBack<File> {
        final List<String> events = new ArrayList<String>();
        File result;
        HttpException error;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            events.add("loading " + current + "/" + total);
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            result = responseInfo.result;
            events.add("success");
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            this.error = error;
            events.add("failure");
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!events.contains("success") && !events.contains("failure") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void downloadReportsStartProgressAndSuccess() throws Exception {
        File target = new File(tmp.getRoot(), "update/app.apk");
        Recorder callback = new Recorder();
        new HttpUtils().download(base + "/app.apk", target.getPath(), true, callback);
        callback.await();

        assertEquals("start", callback.events.get(0));
        int n = callback.events.size();
        assertEquals("loading 50000/50000", callback.events.get(n - 2));
        assertEquals("success", callback.events.get(n - 1));
        assertEquals(target, callback.result);
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void notFoundReportsFailure() throws Exception {
        File target = new File(tmp.getRoot(), "missing.apk");
        Recorder callback = new Recorder();
        new HttpUtils().download(base + "/missing.apk", target.getPath(), true, callback);
        callback.await();

        assertEquals("[start, failure]", callback.events.toString());
        assertEquals(404, callback.error.getExceptionCode());
        assertTrue(!target.exists());
    }
}
