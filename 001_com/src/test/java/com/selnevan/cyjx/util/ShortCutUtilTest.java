/*
 * Starts SplashActivity twice, then counts the broadcasts that carry the launcher's
 * install-shortcut action and expects exactly one. Each such broadcast must carry the expected
 * shortcut name and a launch intent that points back at SplashActivity.
 */
package com.selnevan.cyjx.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selnevan.cyjx.view.SplashActivity;
import com.selnevan.cyjx.view.UMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class ShortCutUtilTest {

    @Test
    public void onlyTheFirstStartAsksTheLauncherForTheShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The second start is the case under test: with only one start, a count of one could not
        // show that a later start sends no second request.
        Robolectric.buildActivity(SplashActivity.class).setup();

        int sent = 0;
        // The shadow lists every broadcast the application sent, so the action check skips the
        // unrelated ones.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                sent++;
                assertEquals("创意精选", intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
                Intent launch = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
            }
        }
        assertEquals(1, sent);
    }
}
