/*
 * Starts the home screen against the StandInServer rule's server and waits for the version check
 * to show an UpdateDialog. It then presses the dialog's update button and checks that the app
 * starts a view intent for an APK. That APK's file must be as long as the market's
 * files/market-1.1.apk. Each wait polls the same way: run the main looper, look for the result,
 * then sleep 50 ms so work on other threads can advance, giving up after ten seconds of wall time.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.view.widget.UpdateDialog;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class HomeVersionCallbackTest {

    /**
     * Gives the home screen a server to send its requests to for the length of the test.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void homeCheckShowsTheUpdateDialogWhoseButtonDownloadsAndInstalls() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the check runs two seconds after the home screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = null;
        // The latest dialog may be some other dialog at first, so the loop keeps looking until the
        // latest one is an UpdateDialog or ten seconds pass.
        for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if ((dialog = ShadowDialog.getLatestDialog()) instanceof UpdateDialog)
                break;
        }
        assertTrue(dialog instanceof UpdateDialog);

        dialog.findViewById(R.id.button_update).performClick();
        Intent install = null;
        // The click may start other activities besides the install; getNextStartedActivity takes
        // them off one at a time, and only an ACTION_VIEW intent is kept.
        for (long deadline = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; install == null && (next = shadowOf(home).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(next.getAction()))
                    install = next;
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the lengths are compared: the file at the intent's path must have as many bytes as
        // the market's copy.
        assertEquals(new File(MarketServer.defaultDataDir(), "files/market-1.1.apk").length(),
                new File(install.getData().getPath()).length());
    }
}
