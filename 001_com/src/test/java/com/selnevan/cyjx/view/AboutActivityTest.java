/*
 * Opens AboutActivity with ServiceConfig set so that an update shows as available, then clicks the
 * check-update button. It polls until the status line changes to the expected text, and that text
 * must also be the latest toast. The StandInServer rule supplies the server that the check asks.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.ServiceConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class AboutActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void checkSaysAlreadyNewestWhenTheServerHasNothingNewer() throws Exception {
        // the installed version is the server's newest one
        ServiceConfig.lastVersionCode = 2;
        // These are static fields, set before the activity is built so that its setup reads them.
        ServiceConfig.dialogShowing = true;
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.about_check_update_status);
        // Before the click, the status shows the text that setup picked from the two fields.
        assertEquals("可更新", status.getText().toString());

        // The check's reply does not arrive during the click itself, so the result is read in the
        // loop below.
        activity.findViewById(R.id.about_check_update).performClick();

        // The loop sleeps so the reply can arrive, and idles the paused main looper so that posted
        // UI work runs. It gives up after ten seconds, and the asserts after it then report the
        // timeout as a text mismatch.
        long deadline = System.currentTimeMillis() + 10000;
        while (!"当前已是最新版本".equals(status.getText().toString()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("当前已是最新版本", status.getText().toString());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
