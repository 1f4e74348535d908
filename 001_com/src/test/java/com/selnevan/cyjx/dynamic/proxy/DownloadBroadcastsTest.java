package com.selnevan.cyjx.dynamic.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The system broadcasts that reach the downloads through the manifest's proxy receivers. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBroadcastsTest {

    private static final String PACKAGE = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        APPDownloadService.mDownladTasks.remove(PACKAGE);
        APPDownloadService.removeDownloadedElement(app, PACKAGE);
        APPDownloadService.removeInstallElement(app, PACKAGE);
    }

    private static DownloadElement element(DownloadElement.State state) {
        DownloadElement element = new DownloadElement();
        element.setPackageName(PACKAGE);
        element.setAppId(1);
        element.setSavePath("/data/notes.apk");
        element.setState(state);
        return element;
    }

    @Test
    public void packageAddedMarksTheDownloadInstalled() {
        DownloadElement element = element(DownloadElement.State.SUCCESS);
        APPDownloadService.addDownloadedElement(app, element);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.publicSourceDir = "/data/app/" + PACKAGE + ".apk";
        shadowOf(app.getPackageManager()).installPackage(info);

        // the system hands the broadcast to the receiver whose manifest filter (action and
        // package: scheme) matches it
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE));
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(added, 0).get(0);
        app.sendBroadcast(added.setClassName(app, receiver.activityInfo.name));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(element.isInstalled());
        assertSame(element, APPDownloadService.getInstalledElement(PACKAGE));
    }

    @Test
    public void wifiConnectionResumesNetworkPausedDownloads() {
        DownloadElement element = element(DownloadElement.State.NETWORK_TO_PAUSH);
        // the task map is static: tasks that other test classes left there would be resumed first
        APPDownloadService.mDownladTasks.clear();
        APPDownloadService.mDownladTasks.put(PACKAGE, element);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(element.isWaiting());
        assertEquals(PACKAGE, shadowOf(app).getNextStartedService().getStringExtra("packagename"));
    }
}
