/*
 * Opens DetailActivity for article "2" from the StandInServer rule and waits until its title view
 * exists. One test checks the title, the formatted date, the author and the HTML loaded into the
 * web view. The other calls the web view's JavaScript bridge to open PhotosActivity on one image.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class DetailActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    private DetailActivity activity;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent().putExtra("articalId", "2");
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        // titleText stays null until the article is shown, so a non-null value marks the load as
        // done; the loop fails after ten seconds.
        while (activity.titleText == null) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("the article was not shown");
            Thread.sleep(20);
            // Idling runs the posted work that fills the views, and the sleep before it lets the
            // request progress.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheServedArticle() {
        assertEquals("雨季出行必备天气工具", activity.titleText.getText().toString());
        // The expected text uses the same pattern and the device's default time zone as
        // DateFormat.format does for the screen, so the check holds in any zone.
        assertEquals(DateFormat.format("yyyy-MM-dd kk:mm", 1717207200000L).toString(), activity.dateText.getText().toString());
        assertEquals("编辑部", activity.authorText.getText().toString());
        // Checks only that the last loadDataWithBaseURL call's data holds the body paragraph, not
        // the whole page.
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("<p>雨季出行必备天气工具</p>"));
    }

    @Test
    public void imageBridgeOpensThePhotoViewerOnThatPhoto() {
        String base = "http://127.0.0.1:" + server.getPort() + "/files/";
        // Fetches the object the activity registered under the name "haoyong", the same one page
        // script would call.
        DetailParams bridge = (DetailParams) shadowOf(activity.webView).getJavascriptInterface("haoyong");

        // Calls the bridge method directly, as a tap on an image in the page would.
        bridge.openImage(base + "shot_weather.png");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), started.getComponent().getClassName());
        PhotosActivity viewer = Robolectric.buildActivity(PhotosActivity.class, started).setup().get();
        // The viewer's current position must point at the tapped URL, and the indicator reading
        // 2/2 shows it holds two images with this one second.
        assertEquals(base + "shot_weather.png", viewer.imageUrls[viewer.currentPosition]);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.page_indicator)).getText().toString());
    }
}
