/*
 * Starts HomeActivity with the API port set to a loopback port that nothing listens on, then
 * checks three things. Moving the pager checks the matching tab, back finishes the activity only
 * on a second press, and the info page shows its retry view once the load fails.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.SetPreferences;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class HomeActivityTest {

    @Test
    public void swipingToAPageChecksItsTab() throws Exception {
        HomeActivity home = startWithoutServer();

        // Page 3 must check the showroom tab and clear the info tab.
        home.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((RadioButton) home.findViewById(R.id.tab_showroom)).isChecked());
        assertFalse(((RadioButton) home.findViewById(R.id.tab_info)).isChecked());
    }

    @Test
    public void backExitsOnlyWhenPressedAgainWithinTwoSeconds() throws Exception {
        HomeActivity home = startWithoutServer();

        // The first press only shows the back toast and leaves the activity running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.toast_back), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // Sent at once, well inside the window, so this press finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheInfoTabsRetryView() throws Exception {
        HomeActivity home = startWithoutServer();
        // Fragment 0 is the info page, whose loading and content views are checked below.
        View infoPage = home.fragments.get(0).getView();

        // Polls for up to ten seconds, since the retry view appears only after the failed request
        // is handled.
        assertTrue(HomeFlow.waitUntil(() -> infoPage.findViewById(R.id.loading_refresh) != null, 10000));
        assertEquals(View.VISIBLE, infoPage.findViewById(R.id.fragment_home_loading_page).getVisibility());
        assertEquals(View.GONE, infoPage.findViewById(R.id.home_fragment_content_view).getVisibility());
    }

    /** The home screen with the server's address on a port nobody listens on. */
    private static HomeActivity startWithoutServer() throws Exception {
        // Port 0 lets the system choose a free port. The try block closes the socket before the
        // activity starts, so nothing is listening on that port and connections to it fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Set before the activity is built, so its first requests go to that port.
            SetPreferences.setApiPort(socket.getLocalPort());
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }
}
