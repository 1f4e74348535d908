/*
 * Starts the splash screen with no stored splash and waits for its skip button to appear. It then
 * waits for the activity the splash starts and checks that it is the home screen and that the
 * splash is finishing.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import com.selnevan.cyjx.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class SplashActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void firstStartShowsTheServersSplashThenGoesHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // no splash is stored on a first start: the one of command 97 is shown with its skip button
        assertTrue(HomeFlow.waitUntil(() -> splash.skipButton.getVisibility() == View.VISIBLE, 10000));
        // nextStarted idles the main looper 100 ms of its clock at a time, so a timed hand-over
        // passes without a real wait of that length.
        Intent next = HomeFlow.nextStarted(splash, 10000);

        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash must end itself once it has started the home screen.
        assertTrue(splash.isFinishing());
    }
}
