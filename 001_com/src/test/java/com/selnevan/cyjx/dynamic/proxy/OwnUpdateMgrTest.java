package com.selnevan.cyjx.dynamic.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.dynamic.OwnUpdateMgrImp_;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.util.ownupdate.NewVersion;
import com.selnevan.cyjx.view.ForcedUpdatingActivity;
import com.selnevan.cyjx.view.HomeFlow;
import com.selnevan.cyjx.view.SplashActivity;
import com.selnevan.cyjx.view.UMApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class OwnUpdateMgrTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void setUp() {
        OwnUpdateMgr.lastRequestTime = 0;
        OwnUpdateMgr.newVersion = null;
    }

    @After
    public void tearDown() {
        OwnUpdateMgr.lastRequestTime = 0;
        OwnUpdateMgr.newVersion = null;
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

    @Test
    public void forcedVersionOpensForcedUpdatingFromTheSplashAndItsDownloadInstalls() throws Exception {
        File data = forcedVersion();
        assertTrue(OwnUpdateMgr.getNewVersion().force);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = next(splash);
        assertEquals(ForcedUpdatingActivity.class.getName(), started.getComponent().getClassName());

        ForcedUpdatingActivity activity = Robolectric.buildActivity(ForcedUpdatingActivity.class, started).setup().get();
        activity.findViewById(R.id.action).performClick();
        assertInstalls(next(activity), data);
    }

    @Test
    public void afterAFailedForcedDownloadTheRetryInstallsAndTheNextTapInstallsAgain() throws Exception {
        File data = forcedVersion();
        File apk = new File(data, "files/market-1.1.apk");
        File held = new File(data, "held.apk");
        Files.move(apk.toPath(), held.toPath());

        ForcedUpdatingActivity activity = Robolectric.buildActivity(ForcedUpdatingActivity.class).setup().get();
        Button action = (Button) activity.findViewById(R.id.action);
        action.performClick();
        String resume = activity.getString(R.string.app_store_download_resume);
        HomeFlow.waitUntil(() -> resume.contentEquals(action.getText()), 10000);
        assertEquals(resume, action.getText().toString());

        // the package is served now: the retry downloads it and starts the installer
        Files.move(held.toPath(), apk.toPath());
        action.performClick();
        assertInstalls(next(activity), data);
        action.performClick();
        assertInstalls(next(activity), data);
    }

    @Test
    public void aReplyWithoutVersionInfoIsAnErrorAndTheForcedScreenWithoutAVersionStaysPut() throws Exception {
        OwnUpdateMgr.mOwnUpdateFilter = new OwnUpdateMgrImp_();
        Recorder check = new Recorder();
        new UpdateRequest(check).receivedData("{\"result\":1}", null);
        assertEquals(0, check.done.getCount());
        assertNull(OwnUpdateMgr.getNewVersion());

        ForcedUpdatingActivity activity = Robolectric.buildActivity(ForcedUpdatingActivity.class).setup().get();
        Button action = (Button) activity.findViewById(R.id.action);
        String text = action.getText().toString();
        action.performClick();
        assertEquals(text, action.getText().toString());
    }

    /**
     * Serves the stand-in's data with the app's newest version marked forced and lets OwnUpdateMgr
     * ask for it; returns the data's folder.
     */
    private File forcedVersion() throws Exception {
        File data = server.restart(market -> market.getAsJsonObject("ownversion").addProperty("isforce", true));
        Recorder check = new Recorder();
        OwnUpdateMgr.request(check);
        assertTrue(check.done.await(10, TimeUnit.SECONDS));
        return data;
    }

    private static void assertInstalls(Intent install, File data) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(data, "files/market-1.1.apk").length(), new File(install.getData().getPath()).length());
    }

    /** The next activity the activity starts, waiting for it up to 10 s. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next;
        for (long deadline = System.currentTimeMillis() + 10000; (next = shadowOf(activity).getNextStartedActivity()) == null
                && System.currentTimeMillis() < deadline; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(next);
        return next;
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
