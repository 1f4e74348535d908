/*
 * Builds HomeActivity with no downloads and no updates and checks that the download marker starts
 * hidden. It then queues one download through APPDownloadService.execute, sends the begin
 * broadcast, and expects the marker to be visible after 100 ms of looper time.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class DownloadMarkerTest {

    @After
    public void tearDown() {
        // The queued task sits in a static map, so it is removed to keep later tests from seeing
        // it.
        APPDownloadService.mDownladTasks.clear();
    }

    @Test
    public void tabsDownloadMarkerShowsWhileADownloadExists() {
        // Both static collections are emptied before the home screen is built, so the first
        // assertion starts with nothing queued and nothing to update.
        APPDownloadService.mDownladTasks.clear();
        AppCache.updateApps.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View marker = home.findViewById(R.id.showroom_download_icon_num);
        assertEquals(View.GONE, marker.getVisibility());

        AppSummary app = new AppSummary();
        // Only the package name is set on the summary.
        app.identifier = "com.example.notes";
        // execute puts the task into mDownladTasks, which is what the marker is expected to
        // reflect once the broadcast arrives.
        APPDownloadService.execute(home, new DownloadElement(app));
        // what the download's notifier announces when it begins
        home.sendBroadcast(new Intent("com.dorvilin.cyjx.market.download_begin"));
        // 100 ms of main-looper time lets the broadcast be delivered and the marker updated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, marker.getVisibility());
    }
}
