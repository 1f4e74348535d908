/*
 * Runs APPDownloadService end to end on Robolectric. A task is queued through the download button
 * listener, through APPDownloadService.execute, or through a notification's pending intent. The
 * captured start intent is then given to a freshly built service, and waitFor polls, running
 * main-looper work, until the result appears. Tests compare the saved file byte for byte with the
 * file under MarketServer.defaultDataDir and follow the installer intent, the notifications and
 * the package-added handling. mDownladTasks, DOWNLOAD_SUSPEND and the AppCache maps are static and
 * outlive a test, so tearDown resets the suspend flag.
 */
package com.selnevan.cyjx.service.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.dynamic.proxy.PackageChangeReceiver;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.SpUtils;
import com.selnevan.cyjx.view.UMApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.MarketServer;

/** Downloads from the stand-in server's APK files, through the service, to the installed app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class APPDownloadServiceTest {

    @Rule
    public final StandInServer server = new StandInServer();
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // no accessibility prompt on the first download
        SpUtils.putBoolean(app, "active_accessibility", false);
        // Every test runs with a connected, available Wi-Fi network (subtype 0) as the active
        // network in the shadow ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // DOWNLOAD_SUSPEND is static, so a test that fails while the flag is set would otherwise
        // leave later tests' downloads held.
        APPDownloadService.DOWNLOAD_SUSPEND = false;
    }

    @Test
    public void downloadButtonRunsTheDownloadToTheInstalledApp() throws Exception {
        // Clicking the listener for the notes summary is expected to start the service. The next
        // line takes that intent from the shadow application and runs it through onCreate and
        // onStartCommand.
        new AppsUtil.DButtonListener(summary(1, "com.example.notes", 3, "notes.apk"), app, true, false,
                null, null, "test").onClick(new View(app));
        startService(shadowOf(app).getNextStartedService());

        // The first started activity is the installer. By then the element is listed as
        // downloaded, its file matches the served bytes, and apkSize equals the file length.
        Intent installer = waitFor(() -> shadowOf(app).getNextStartedActivity());
        DownloadElement done = APPDownloadService.getDownloadedElement("com.example.notes");
        File apk = new File(done.getSavePath());
        assertArrayEquals(served("notes.apk"), Files.readAllBytes(apk.toPath()));
        assertEquals(apk.length(), done.getApkSize());
        // Once the download completes, get no longer finds the package, while getDownloadedElement
        // still does.
        assertNull(APPDownloadService.get("com.example.notes"));
        assertEquals("下载完成，点击安装", text(notifications, 1));
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.parse("file://" + apk.getPath()), installer.getData());

        // the system installs it and tells the manifest's receiver (which Robolectric would register
        // without its package: data scheme)
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.example.notes", 3));
        // After the receiver handles the added package, the element must report installed, and
        // AppCache must list the package as a user package. Notification 1 must change its text,
        // and the downloaded APK must be deleted.
        new PackageChangeReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));

        assertTrue(APPDownloadService.getInstalledElement("com.example.notes").isInstalled());
        assertTrue(AppCache.userPackages.containsKey("com.example.notes"));
        assertEquals("安装完成，点击打开", text(notifications, 1));
        assertFalse(apk.exists());
    }

    @Test
    public void pausedDownloadResumesFromItsByteThroughTheNotification() throws Exception {
        byte[] served = served("weather.apk");
        // pausedAfter100 writes the first 100 served bytes and marks the task paused. Putting it
        // straight into mDownladTasks makes it a known task without calling execute.
        DownloadElement paused = pausedAfter100(summary(2, "com.example.weather", 5, "weather.apk"), served);
        APPDownloadService.mDownladTasks.put(paused.getPackageName(), paused);

        // In these tests notification ids match appIds (1, 2 and 3). fail() posts notification 2
        // in its paused form, and its content intent holds the service intent that startService
        // replays.
        new DownloadNotifier(paused, app).fail();
        Notification stopped = shadowOf(notifications).getNotification(2);
        assertEquals("已暂停，点击可继续下载!", stopped.extras.getString(Notification.EXTRA_TEXT));
        startService(shadowOf(stopped.contentIntent).getSavedIntent());

        // The resumed download must end with exactly the served file, so the 100 bytes already on
        // disk and the bytes fetched later must line up with no gap or overlap.
        waitFor(() -> APPDownloadService.getDownloadedElement("com.example.weather"));
        assertArrayEquals(served, Files.readAllBytes(new File(paused.getSavePath()).toPath()));
    }

    @Test
    public void serverWithoutRangesOrLengthsStillGivesWholeFiles() throws Exception {
        byte[] served = served("weather.apk");
        // This server answers every request with status 200 and the full file, whatever Range
        // header the client sends.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0); // the whole file, chunked
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        plain.start();
        try {
            // a paused task resumed, and a new one
            for (DownloadElement element : new DownloadElement[] {
                    pausedAfter100(summary(2, "com.example.weather", 5, "weather.apk"), served),
                    new DownloadElement(summary(6, "com.example.clock", 1, "weather.apk")) }) {
                // Both elements point at the plain server. The paused one already holds 100 bytes
                // on disk, so the whole-file comparison passes only if the full 200 body replaced
                // those bytes rather than being appended after them.
                element.setDownloadUrl("http://127.0.0.1:" + plain.getAddress().getPort() + "/weather.apk");
                APPDownloadService.execute(app, element);
                startService(shadowOf(app).getNextStartedService());
                // The same start-and-wait sequence as the other tests, run once for each element.
                DownloadElement done = waitFor(() -> APPDownloadService.getDownloadedElement(element.getPackageName()));
                assertArrayEquals(served, Files.readAllBytes(new File(done.getSavePath()).toPath()));
            }
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void addressOpenedInTheCentreIsDownloadedToTheInstaller() throws Exception {
        // as DownLoadCenterActivity starts it; the package manager cannot read this archive
        DownloadElement element = new DownloadElement(url("notes.apk"));
        // An element built from a URL alone still gets a save path, and the installer intent must
        // point at that path.
        APPDownloadService.execute(app, element);
        startService(shadowOf(app).getNextStartedService());

        Intent installer = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Uri.parse("file://" + element.getSavePath()), installer.getData());
        assertArrayEquals(served("notes.apk"), Files.readAllBytes(new File(element.getSavePath()).toPath()));
    }

    @Test
    public void missingFileEndsInTheErrorState() throws Exception {
        APPDownloadService.execute(app, new DownloadElement(summary(3, "com.example.calculator", 2, "missing.apk")));
        startService(shadowOf(app).getNextStartedService());

        // waitFor needs a non-null value, so the failure text on notification 3 maps to true and
        // anything else maps to null, which keeps the polling going.
        waitFor(() -> "下载失败，请稍后重试!".equals(text(notifications, 3)) ? true : null);
        DownloadElement failed = APPDownloadService.get("com.example.calculator");
        assertTrue(failed.isError());
        // No partial file may remain under the packageName_versionCode.apk name, the same naming
        // that pausedAfter100 uses.
        assertFalse(new File(AndroidUtil.getFilePath(), "com.example.calculator_2.apk").exists());
    }

    @Test
    public void downloadHeldWhileTheCentreIsEditedKeepsEveryByte() throws Exception {
        APPDownloadService.execute(app, new DownloadElement(summary(4, "com.example.runner", 1, "runner.apk")));
        // The flag is set after execute but before the service starts, so the worker begins while
        // suspended; 500 ms later no download may have completed.
        APPDownloadService.DOWNLOAD_SUSPEND = true;
        startService(shadowOf(app).getNextStartedService());
        Thread.sleep(500);
        assertNull(APPDownloadService.getDownloadedElement("com.example.runner"));

        // Clearing the flag lets the held download go on, and the full-file comparison shows that
        // no bytes were lost while it waited.
        APPDownloadService.DOWNLOAD_SUSPEND = false;
        DownloadElement done = waitFor(() -> APPDownloadService.getDownloadedElement("com.example.runner"));
        assertArrayEquals(served("runner.apk"), Files.readAllBytes(new File(done.getSavePath()).toPath()));
    }

    @Test
    public void savedTasksComeBackAfterARestart() {
        APPDownloadService.execute(app, new DownloadElement(summary(5, "com.example.gallery", 1, "gallery.apk")));
        // the process ends before the task ran, and the app starts again
        APPDownloadService.mDownladTasks.clear();
        ((UMApplication) app).onCreate();

        // After the simulated restart, get must find the task again in the NETWORK_TO_PAUSH state,
        // with the URL it was queued with.
        DownloadElement back = APPDownloadService.get("com.example.gallery");
        assertNotNull(back);
        assertEquals(DownloadElement.State.NETWORK_TO_PAUSH, back.getState());
        assertEquals(url("gallery.apk"), back.getDownloadUrl());
        // the system restarts the sticky service, with no intent
        assertEquals(Service.START_STICKY, Robolectric.buildService(APPDownloadService.class).create().get()
                .onStartCommand(null, 0, 1));
    }

    /**
     * Builds an AppSummary whose identifier and title are both the package name and whose download
     * URL points at the server rule's files path.
     */
    private AppSummary summary(int appId, String packageName, int versionCode, String file) {
        AppSummary summary = new AppSummary();
        summary.appId = appId;
        summary.identifier = packageName;
        summary.versionCode = versionCode;
        summary.title = packageName;
        summary.fileDownloadUrl = url(file);
        return summary;
    }

    /** A task paused after the first 100 bytes of served. */
    private static DownloadElement pausedAfter100(AppSummary summary, byte[] served) throws Exception {
        DownloadElement paused = new DownloadElement(summary);
        // The partial file uses the packageName_versionCode.apk name in AndroidUtil.getFilePath,
        // for example com.example.weather_5.apk.
        File part = new File(AndroidUtil.getFilePath(), summary.identifier + "_" + summary.versionCode + ".apk");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(served, 0, 100);
        }
        paused.setSavePath(part.getPath());
        // The recorded sizes say that 100 of served.length bytes are present, which is where a
        // resume continues.
        paused.setApkSize(served.length);
        paused.setDownloadedSize(100);
        paused.setState(DownloadElement.State.CLICK_TO_PAUSH);
        return paused;
    }

    private String url(String file) {
        return "http://127.0.0.1:" + server.getPort() + "/files/" + file;
    }

    private static byte[] served(String file) throws Exception {
        // Expected bytes are read from the files directory under MarketServer.defaultDataDir, the
        // data the server rule is built on.
        return Files.readAllBytes(new File(MarketServer.defaultDataDir(), "files/" + file).toPath());
    }

    private static PackageInfo packageInfo(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "1." + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.publicSourceDir = "/nonexistent/" + packageName + ".apk";
        return info;
    }

    private static String text(NotificationManager manager, int id) {
        Notification notification = shadowOf(manager).getNotification(id);
        // Returns null when no notification with that id has been posted yet, which lets waitFor
        // keep polling.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    private static void startService(Intent intent) {
        // Each call builds a new service instance, runs onCreate, then onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(APPDownloadService.class, intent).create().startCommand(0, 1);
    }

    /** Waits for the service's worker thread, running what it posts to the main thread. */
    private static <T> T waitFor(Callable<T> result) throws Exception {
        // Polls for up to 15 s. Idling the main looper runs the work the worker thread posted, and
        // the 50 ms sleep gives the worker time to run. A value still null at the deadline fails
        // assertNotNull.
        long end = System.currentTimeMillis() + 15000;
        T value = result.call();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            value = result.call();
        }
        assertNotNull(value);
        return value;
    }
}
