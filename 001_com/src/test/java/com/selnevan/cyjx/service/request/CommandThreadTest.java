/*
 * Sends requests through AppTaskRequester, DesktopRemSender, IdListCallback, UpdateNotifier,
 * PushManager and DesktopRemDataLoader against the StandInServer rule, and waits on Recorder
 * latches for the answers. CommandThread.startOnce runs before every test. The tests check parsed
 * results, cache updates made before the caller hears back, and the error code for a closed port.
 * Recorder opens its latch on either onSucess or onError, so await shows only that an answer
 * arrived, and the fields show which one.
 */
package com.selnevan.cyjx.service.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.api.AppTaskRequester;
import com.selnevan.cyjx.service.api.DesktopRemDataLoader;
import com.selnevan.cyjx.service.api.DesktopRemSender;
import com.selnevan.cyjx.service.api.IdListCallback;
import com.selnevan.cyjx.service.api.PushManager;
import com.selnevan.cyjx.service.api.UpdateNotifier;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppVersionInfo;
import com.selnevan.cyjx.util.SetPreferences;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandThreadTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        CommandThread.startOnce();
    }

    @Test
    public void appInfoCommandReachesTheCallerParsed() throws Exception {
        Recorder<AppVersionInfo> callback = new Recorder<>();
        AppTaskRequester.fetchAppInfo(3, 0, callback);

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        assertEquals("com.example.calculator", callback.result.identifier);
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/calculator.apk", callback.result.fileDownloadUrl);
    }

    @Test
    public void ignoredUpdatesJoinTheCachesBeforeTheCallerHears() throws Exception {
        AppCache.tempApps.clear();
        AppCache.unupdateAppIds.clear();
        // The check runs inside onSucess, so it sees the caches at the moment the caller is told;
        // gallery must already be in tempApps and id 4 in unupdateAppIds.
        Recorder<Object> callback = new Recorder<Object>() {
            @Override
            public void onSucess(Object result, int what) {
                cached = AppCache.tempApps.containsKey("com.example.gallery") && AppCache.unupdateAppIds.contains(4);
                super.onSucess(result, what);
            }
        };
        DesktopRemSender.requestWithCallback(1001, "key-1001", callback);

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        assertTrue(callback.cached);
    }

    @Test
    public void restoringSeveralIgnoredUpdatesSendsEveryId() throws Exception {
        // user 1001 ignores updates 4 and 5 and restores both
        server.restart(market -> market.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("ignored").add(5));
        Recorder<String> callback = new Recorder<>();
        // The restart just above rebuilt the server data with 5 appended to the first user's
        // ignored array, so both ids 4 and 5 are ignored before this request is sent.
        new IdListCallback().requestIdList(1001, "key-1001", new int[]{4, 5}, callback);

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        // After both ids are restored, the reply's idlist is empty; if only one id had been sent,
        // the other would remain and the length would be 1.
        assertEquals(0, new JSONObject(callback.result).getJSONArray("idlist").length());
    }

    @Test
    public void eachCommandCallerHearsItsAnswer() throws Exception {
        Recorder<String> notice = new Recorder<>(), register = new Recorder<>(), desktop = new Recorder<>();
        new UpdateNotifier().reset(notice);
        // the device registers without the phone-state permission too
        Context app = RuntimeEnvironment.getApplication();
        // All three requests are issued before any await, so they are in flight at the same time.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        PushManager.register(app, register);
        new DesktopRemDataLoader().requestAppList(desktop);

        // Each caller must receive a non-null result within 10 s, checked in the order notice,
        // register, desktop.
        for (Recorder<String> callback : Arrays.asList(notice, register, desktop)) {
            assertTrue(callback.done.await(10, TimeUnit.SECONDS));
            assertNotNull(callback.result);
        }
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // With the port changed, the same fetchAppInfo call as the first test must end in onError
        // with what equal to -1.
        SetPreferences.setApiPort(closedPort);
        Recorder<AppVersionInfo> callback = new Recorder<>();
        AppTaskRequester.fetchAppInfo(3, 0, callback);

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        assertEquals(-1, callback.error);
    }

    /**
     * Records one answer from either callback and opens done. The fields are volatile so that
     * values written on the answering thread are visible to the test thread after await.
     */
    static class Recorder<T> implements APICallbackRoot<T> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile T result;
        /**
         * error stays 0 until onError runs, which lets the closed-port test tell -1 apart from no
         * error.
         */
        volatile int error;
        volatile boolean cached;

        @Override
        public void onSucess(T result, int what) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onError(int what) {
            error = what;
            done.countDown();
        }
    }
}
