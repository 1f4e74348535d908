/*
 * Drives DesktopRemSender.dispatchUpdate against the StandInServer rule on the Robolectric
 * application and checks two outcomes. A report of the installed packages sorts them into
 * AppCache's update and download maps. A port with no listener ends in the OkHttp onFailure
 * callback. Both tests share AppCache's static maps and the API port stored through
 * SetPreferences, so the first test clears the maps it reads before it dispatches.
 */
package com.selnevan.cyjx.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.api.DesktopRemSender;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.util.SetPreferences;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void installedAppsReportFillsTheUpdateCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.example.notes", 1);
        install(context, "com.example.calculator", 2);
        // The refresh runs before the clears so that AppCache knows both shadow-installed
        // packages, while leftover entries from other tests cannot satisfy the checks below.
        AppCache.refreshPackages(context);
        AppCache.updateApps.clear();
        AppCache.unupdateAppIds.clear();

        DesktopRemSender.dispatchUpdate(null, true);

        // dispatchUpdate gets no callback here, so the test polls every 50 ms for up to 10 s until
        // notes appears in updateApps. After that, calculator is expected in downloadApps and not
        // in updateApps.
        long deadline = System.currentTimeMillis() + 10000;
        while (!AppCache.updateApps.containsKey("com.example.notes") && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
        assertTrue(AppCache.updateApps.containsKey("com.example.notes"));
        assertFalse(AppCache.updateApps.containsKey("com.example.calculator"));
        assertTrue(AppCache.downloadApps.containsKey("com.example.calculator"));
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        int closedPort;
        // Binding to port 0 lets the system pick a free loopback port. Closing the socket at the
        // end of the block leaves a port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        SetPreferences.setApiPort(closedPort);
        final CountDownLatch failed = new CountDownLatch(1);

        DesktopRemSender.dispatchUpdate(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        }, true);

        // Only onFailure opens the latch, and onResponse does nothing, so any reply would leave
        // await returning false after 10 s.
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }

    /**
     * Registers a package with the shadow package manager; versionName follows the code, so 2
     * gives "2.0".
     */
    private static void install(Context context, String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.publicSourceDir = context.getCacheDir() + "/" + packageName + ".apk";
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
