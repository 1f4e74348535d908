/*
 * Drives AppDetailActivity against the StandInServer rule. setUp opens app id 2 and waits until
 * its detail is parsed and its name is on screen. The tests check the shown fields and screenshot
 * list, that tapping a screenshot opens ScreenShootActivity at that index, and that the download
 * button queues a task whose reported sizes reach the status text and progress bar. A last test
 * checks that the empty page for an unknown id outlives a pause and resume.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDetailActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * The tests read the activity's detailInfo, nameText, screenshotUrls and other fields
     * directly, so those fields have to stay reachable from this package.
     */
    private AppDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // mDownladTasks is static and outlives each activity, so any entry left by another test in
        // the same process would change what the download button finds.
        APPDownloadService.mDownladTasks.clear();
        Intent intent = new Intent().putExtra("appid", 2);
        activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        // Waits for both the parsed detail and the name text on screen, so that no test starts
        // before the views are filled.
        while (activity.detailInfo == null || activity.nameText.length() == 0) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("the detail was not shown");
            Thread.sleep(20);
            // idle runs the work posted to the paused main looper, where the loaded detail is
            // applied; the sleep gives the request time to complete.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheServedAppWithItsScreenshots() {
        // The server picks its port for each run, so the expected screenshot URLs are built from
        // it.
        String base = "http://127.0.0.1:" + server.getPort() + "/files/";
        assertEquals("今日天气", activity.nameText.getText().toString());
        assertEquals("版本 " + activity.detailInfo.appVersion, activity.versionText.getText().toString());
        assertEquals("大小 " + activity.detailInfo.size, activity.sizeText.getText().toString());
        // The comparison is on lists, so the screenshots must keep the order in which they were
        // served.
        assertEquals(Arrays.asList(base + "shot_weather.png", base + "shot_weather_2.png"), activity.screenshotUrls);
        // One child view is expected for each screenshot URL.
        assertEquals(2, activity.screenshotContainer.getChildCount());
    }

    @Test
    public void screenshotTapOpensTheViewerThere() {
        // Index 1 is the second screenshot, so the viewer is expected to open on that index rather
        // than on the first page.
        activity.screenshotContainer.getChildAt(1).findViewById(2131689929).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenShootActivity.class.getName(), started.getComponent().getClassName());
        ScreenShootActivity viewer = Robolectric.buildActivity(ScreenShootActivity.class, started).setup().get();
        // Current item 1 of 2 pages shows that the tapped index and the full list both travel in
        // the started intent.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
    }

    @Test
    public void downloadButtonStartsTheDownloadAndShowsItsProgress() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the shadow connectivity manager a connected Wi-Fi network (subtype 0, available),
        // so the click sees an active connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.downloadButton.performClick();

        // The task is keyed by package name, which comes from the served detail of app 2.
        DownloadElement element = APPDownloadService.get("com.example.weather");
        assertNotNull(element);
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("com.example.weather", service.getStringExtra("packagename"));

        // what the download reports while it runs
        element.setState(DownloadElement.State.DOWNLOADING);
        // The test sets the sizes on the element itself, so no real download is needed: 400 KiB in
        // total and 100 KiB done.
        element.setApkSize(400 * 1024);
        element.setDownloadedSize(100 * 1024);
        // Advancing the main looper by a second runs any refresh posted in that time, which copies
        // the element's sizes into the views.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertEquals(Formatter.formatShortFileSize(activity, 100 * 1024) + "/"
                + Formatter.formatShortFileSize(activity, 400 * 1024), activity.statusText.getText().toString());
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.download_progress_progress);
        // Max 400 and progress 100 for sizes of 409600 and 102400 bytes show that the bar counts
        // in units of 1024 bytes.
        assertEquals(400, bar.getMax());
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void aMissingAppsEmptyPageSurvivesBeingLeftAndReopened() {
        // The test name marks id 99 as an app that is missing on the server; the controller is
        // kept so the activity can be paused and resumed.
        ActivityController<AppDetailActivity> controller = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent().putExtra("appid", 99)).setup();
        FrameLayout frame = (FrameLayout) controller.get().findViewById(R.id.app_detail_header_frame);
        // HomeFlow.waitUntil polls for up to ten seconds until the header frame gains a child, the
        // page shown for the failed lookup.
        assertTrue(HomeFlow.waitUntil(() -> frame.getChildCount() > 0, 10000));

        // Leaving and returning runs onPause and onResume, and the page must still be there
        // afterwards.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // The empty text is the first child of the frame's first child, and it must still read the
        // expected empty-page text.
        TextView empty = (TextView) ((FrameLayout) frame.getChildAt(0)).getChildAt(0);
        assertEquals("暂无内容", empty.getText().toString());
    }
}
