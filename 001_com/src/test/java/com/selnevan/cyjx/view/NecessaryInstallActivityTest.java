/*
 * Opens the must-have install screen against the rule's server and waits until its lists arrive.
 * It unticks one optional app and one required app that is already downloading, then presses
 * install. It checks which apps APPDownloadService holds afterwards and that the screen finishes.
 * Finally it checks that the server's reports come to include the remaining optional app's id.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppSummary;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class NecessaryInstallActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        // mDownladTasks is static and outlives the test, so downloads queued here would otherwise
        // still be there in later tests.
        APPDownloadService.mDownladTasks.clear();
    }

    @Test
    public void mustHaveListComesFromTheServerAndItsTickedAppsAreQueued() throws Exception {
        NecessaryInstallActivity activity = Robolectric.buildActivity(NecessaryInstallActivity.class).setup().get();
        // The test takes installButton being set as the sign that the lists were shown, idling the
        // looper every 50 ms for up to ten seconds.
        for (long deadline = System.currentTimeMillis() + 10000; activity.installButton == null
                && System.currentTimeMillis() < deadline; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.installButton);
        // Four required and two optional apps arrive, and all six start out ticked.
        assertEquals(4, activity.requiredApps.size());
        assertEquals(2, activity.optionalApps.size());
        assertEquals(6, activity.selectedApps.size());

        // untick the first game, and a ticked app already downloading, shown in a recycled row
        AppSummary unticked = activity.optionalApps.get(0);
        // getView with a null convertView builds a fresh row; clicking its check box unticks
        // optional app 0.
        activity.optionalGrid.getAdapter().getView(0, null, activity.optionalGrid)
                .findViewById(R.id.sticky_title_checked).performClick();
        AppSummary busy = activity.requiredApps.get(3);
        // Queues a download for the fourth required app before its row is clicked, so that app is
        // busy when it is unticked.
        APPDownloadService.execute(activity, new DownloadElement(busy));
        ListAdapter required = activity.requiredGrid.getAdapter();
        // Row 0 is built first and passed back as convertView for row 3, so the click goes through
        // a recycled row; the assertion below needs the busy app to leave the selection.
        required.getView(3, required.getView(0, null, activity.requiredGrid), activity.requiredGrid)
                .findViewById(R.id.sticky_title_checked).performClick();
        assertFalse(activity.selectedApps.contains(busy));
        activity.installButton.performClick();

        // Every required app ends up queued, the busy one included, since it was queued before the
        // click.
        for (AppSummary app : activity.requiredApps)
            assertNotNull(APPDownloadService.get(app.identifier));
        assertNotNull(APPDownloadService.get(activity.optionalApps.get(1).identifier));
        // The unticked optional app is the only one with no task.
        assertNull(APPDownloadService.get(unticked.identifier));
        assertTrue(activity.isFinishing());

        // the queued apps' ids go to the server in the report
        Field field = StandInServer.class.getDeclaredField("server");
        field.setAccessible(true);
        MarketServer market = (MarketServer) field.get(server);
        // The report arrives on another thread, so this polls for up to ten seconds, looking for
        // the JSON pair "value":"<appId>" in the reports' string form.
        assertTrue(HomeFlow.waitUntil(() -> market.getReports().toString()
                .contains("\"value\":\"" + activity.optionalApps.get(1).appId + "\""), 10000));
    }
}
