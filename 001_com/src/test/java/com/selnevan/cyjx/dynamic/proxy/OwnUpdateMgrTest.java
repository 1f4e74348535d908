package com.selnevan.cyjx.dynamic.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.ownupdate.NewVersion;
import com.selnevan.cyjx.view.UMApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class OwnUpdateMgrTest {

    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketServer.start();
        SetPreferences.setApiPort(server.getPort());
        OwnUpdateMgr.lastRequestTime = 0;
        OwnUpdateMgr.newVersion = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noSecondRequestWithinTheHour() throws Exception {
        // the server's version is not forced and the built-in one is new: the answer is an error
        Recorder first = new Recorder();
        OwnUpdateMgr.request(first);
        assertTrue(first.done.await(10, TimeUnit.SECONDS));
        long sent = OwnUpdateMgr.lastRequestTime;
        assertTrue(sent > 0);

        // within the hour the caller hears at once and nothing is sent
        Recorder second = new Recorder();
        OwnUpdateMgr.request(second);
        assertEquals(0, second.done.getCount());
        assertEquals(sent, OwnUpdateMgr.lastRequestTime);

        // an hour later the request goes out again
        OwnUpdateMgr.lastRequestTime = System.currentTimeMillis() - 3601 * 1000L;
        Recorder third = new Recorder();
        OwnUpdateMgr.request(third);
        assertTrue(OwnUpdateMgr.lastRequestTime > sent);
        assertTrue(third.done.await(10, TimeUnit.SECONDS));
    }

    static class Recorder implements APICallbackRoot<NewVersion> {
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onSucess(NewVersion result, int code) {
            done.countDown();
        }

        @Override
        public void onError(int code) {
            done.countDown();
        }
    }
}
