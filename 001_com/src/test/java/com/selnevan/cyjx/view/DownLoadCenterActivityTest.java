/*
 * Each test opens DownLoadCenterActivity on the tab chosen by the "position" extra: 0 for the
 * download list, 1 for updates and 2 for installed apps. It then acts through clicks and checks
 * row counts together with the static state in APPDownloadService and AppCache. setUp installs two
 * user apps and one app flagged as system in the shadow package manager, and empties AppCache's
 * three collections. Row counts come from the adapter wrapped inside each list's
 * HeaderViewListAdapter, read after idling the main looper. Work that finishes later is awaited
 * with waitFor, which polls such a count.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.dynamic.proxy.PackageChangeReceiver;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.SetPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The download centre over the stand-in server and the package manager: downloads, updates
 * (with the ignored ones) and installed apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class DownLoadCenterActivityTest {

    /**
     * Download elements build their file URLs from this rule's port.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Notes at version 1 and calculator at version 2; the update tests expect one update row,
        // for notes only, and that comes from what the server offers for these packages.
        install("com.example.notes", 1, 0);
        install("com.example.calculator", 2, 0);
        // FLAG_SYSTEM keeps this app off the installed tab, which therefore lists two rows, and
        // puts it on the preload screen as that screen's one row.
        install("com.example.preinstalled", 1, ApplicationInfo.FLAG_SYSTEM);
        // These collections are static and outlive each activity, so they are emptied before every
        // test to drop what another test left behind.
        AppCache.updateApps.clear();
        AppCache.tempApps.clear();
        AppCache.unupdateAppIds.clear();
    }

    @After
    public void tearDown() {
        // DOWNLOAD_SUSPEND is static as well, so it is reset after each test to keep a value set
        // in one test from carrying into the next.
        APPDownloadService.DOWNLOAD_SUSPEND = false;
    }

    @Test
    public void selectedDownloadIsDeleted() throws Exception {
        // A paused task stays in mDownladTasks; the test checks at the end that it survives the
        // delete.
        DownloadElement paused = element(6, "com.example.runner");
        paused.setState(DownloadElement.State.CLICK_TO_PAUSH);
        APPDownloadService.mDownladTasks.put(paused.getPackageName(), paused);
        DownloadElement finished = element(2, "com.example.weather");
        // An empty file under the app's download path, so the test can see the delete remove the
        // file as well as the record.
        File apk = new File(AndroidUtil.getFilePath(), "com.example.weather_5.apk");
        new FileOutputStream(apk).close();
        finished.setSavePath(apk.getPath());
        finished.setState(DownloadElement.State.SUCCESS);
        // Finished downloads are recorded through addDownloadedElement rather than in
        // mDownladTasks, yet both show on the list, which gives the two rows below.
        APPDownloadService.addDownloadedElement(app, finished);

        DownLoadCenterActivity activity = open(0);
        ListView list = (ListView) activity.findViewById(R.id.dcenter_fragment_downloading_listview);
        assertEquals(2, rows(list));
        // Clicked before any row checkbox, since the rows are selected only after it.
        activity.findViewById(R.id.download_pause).performClick();
        // Child 1 is the second row; the asserts after the delete show that this is the finished
        // weather download, listed after the paused one.
        list.getChildAt(1).findViewById(R.id.app_item_checkbox).performClick();
        assertEquals("已选择1项", text(activity, R.id.select_statistics));

        activity.findViewById(R.id.delete).performClick();
        // The callable returns null until the count reaches one, which keeps waitFor polling.
        waitFor(() -> rows(list) == 1 ? true : null);

        assertEquals(1, rows(list));
        // Deleting the finished row removes both its downloaded record and its apk file, while the
        // unselected paused task stays queued.
        assertNull(APPDownloadService.getDownloadedElement("com.example.weather"));
        assertFalse(apk.exists());
        assertNotNull(APPDownloadService.get("com.example.runner"));
    }

    @Test
    public void downloadsDeletedOffScreenLeaveTheList() throws Exception {
        // Twelve paused tasks with app ids 10 to 21 and packages app0 to app11, more rows than fit
        // on screen, so the selected row and the scroll position can differ.
        for (int i = 0; i < 12; i++) {
            DownloadElement paused = element(10 + i, "com.example.app" + i);
            paused.setState(DownloadElement.State.CLICK_TO_PAUSH);
            APPDownloadService.mDownladTasks.put(paused.getPackageName(), paused);
        }
        DownLoadCenterActivity activity = open(0);
        ListView list = (ListView) activity.findViewById(R.id.dcenter_fragment_downloading_listview);

        // the last row selected at the list's end, and the list back at its top for the delete
        activity.findViewById(R.id.download_pause).performClick();
        list.setSelection(11);
        frames();
        // getChildAt counts only visible children, so position 11 minus the first visible position
        // finds the last row's view.
        list.getChildAt(11 - list.getFirstVisiblePosition()).findViewById(R.id.app_item_checkbox).performClick();
        list.setSelection(0);
        // Half a second of frames lets the scroll and the rows' animations finish before the
        // delete is clicked.
        frames();
        activity.findViewById(R.id.delete).performClick();
        // Twelve rows minus the one selected leave eleven.
        waitFor(() -> rows(list) == 11 ? true : null);

        // the first row's own delete, with the list scrolled to its end before the delete is done
        activity.findViewById(R.id.done).performClick();
        // From here the AsyncTask background work is kept in this list instead of run, so the
        // scroll below happens after the click but before the delete's work.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Child 0 is the first row while the list is at its top.
        list.getChildAt(0).findViewById(R.id.download_center_download_list_deletebtn).performClick();
        list.setSelection(10);
        frames();
        // Runs the held work only after the list is at its end; waitFor then lets its posted
        // result reach the list, taking it from 11 rows to 10.
        background.forEach(Runnable::run);
        waitFor(() -> rows(list) == 10 ? true : null);

        assertEquals(10, rows(list));
    }

    @Test
    public void allUpdatesAreQueued() throws Exception {
        // Tab 1 is the update list, filled from the server's reply.
        DownLoadCenterActivity activity = open(1);
        ListView list = (ListView) activity.findViewById(R.id.id_my_update);
        // Waits for the one row that the server reply yields.
        waitFor(() -> rows(list) == 1 ? true : null);

        // Update-all queues a download for each row; with a single row, that is the notes task and
        // one service start naming its package.
        activity.findViewById(R.id.updateall).performClick();

        assertNotNull(APPDownloadService.get("com.example.notes"));
        assertEquals("com.example.notes", shadowOf(app).getNextStartedService().getStringExtra("packagename"));
    }

    @Test
    public void ignoredUpdateIsKeptAndRestoredFromTheIgnoredList() throws Exception {
        DownLoadCenterActivity activity = open(1);
        ListView list = (ListView) activity.findViewById(R.id.id_my_update);
        waitFor(() -> rows(list) == 1 ? true : null);

        View row = list.getChildAt(0);
        // Showing the update's details comes first, since the ignore button is clicked on the row
        // only after it.
        row.findViewById(R.id.download_center_update_list_show_update).performClick();
        list.getChildAt(0).findViewById(R.id.c_cell_update_ignore_button).performClick();
        // The row's animation runs in these frames before the state is checked.
        frames();

        // Id 1 is the notes app's id. Ignoring records the id, moves the app from updateApps to
        // tempApps, and saves the id list into the LOCAL_USER_INFO preference as unupdate_app [1].
        assertTrue(AppCache.unupdateAppIds.contains(1));
        assertTrue(AppCache.tempApps.containsKey("com.example.notes"));
        assertFalse(AppCache.updateApps.containsKey("com.example.notes"));
        assertTrue(SetPreferences.getSharedPreferences(app).getString("LOCAL_USER_INFO", "")
                .contains("\"unupdate_app\":[1]"));
        // The ignored app leaves the update list, which is now empty.
        assertEquals(0, rows(list));

        activity.findViewById(R.id.layout_updatetitle_list).performClick();
        Intent ignored = shadowOf(activity).getNextStartedActivity();
        // The ignored-updates screen is built from the intent the click started, then idled so
        // that its list fills.
        IgnoreUpdateActivity ignoreActivity = Robolectric.buildActivity(IgnoreUpdateActivity.class, ignored).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView ignoredList = (ListView) ignoreActivity.findViewById(R.id.listview);
        assertEquals(1, rows(ignoredList));

        View ignoredRow = ignoredList.getChildAt(0);
        // Restoring undoes the ignore: the id is dropped and notes returns to updateApps, so the
        // ignored list empties.
        ignoredRow.findViewById(R.id.restore_text).performClick();
        waitFor(() -> rows(ignoredList) == 0 ? true : null);

        assertEquals(0, rows(ignoredList));
        assertFalse(AppCache.unupdateAppIds.contains(1));
        assertTrue(AppCache.updateApps.containsKey("com.example.notes"));
    }

    @Test
    public void uninstalledAppLeavesTheListAndPreinstalledAppsOpen() throws Exception {
        // Tab 2 is the installed list; the controller is kept so the activity can later be paused
        // and resumed.
        ActivityController<DownLoadCenterActivity> controller = Robolectric.buildActivity(
                DownLoadCenterActivity.class, new Intent(app, DownLoadCenterActivity.class).putExtra("position", 2));
        DownLoadCenterActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.dcenter_fragment_installed_listview);
        // Notes and calculator; the app flagged as system is left out.
        assertEquals(2, rows(list));

        // rowOf matches the row title against the given text, so the row for calculator must show
        // its package name as its title.
        View calculator = rowOf(list, "com.example.calculator");
        calculator.findViewById(R.id.uninstall_text).performClick();
        // The uninstall click first starts MyDialogActivity, and confirming it starts
        // ACTION_DELETE with a package: URI. The application's shadow records that second start,
        // not the activity's.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(MyDialogActivity.class, dialog).setup().get()
                .findViewById(R.id.buttonConfirm2).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.calculator"), uninstall.getData());

        // the system uninstaller removes it, tells the receivers (the manifest's one directly:
        // Robolectric would register it without its package: data scheme), and the centre comes
        // back to the front
        shadowOf(app.getPackageManager()).deletePackage("com.example.calculator");
        // The same removal intent goes both to the receiver called directly and to the broadcast
        // below.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.calculator"));
        new PackageChangeReceiver().onReceive(app, removed);
        app.sendBroadcast(removed);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the removal and the resume, only notes is left on the list.
        assertEquals(1, rows(list));

        // The preload entry opens SystemPreLoadActivity, which is built from the captured intent
        // and lists the one app flagged as system.
        activity.findViewById(R.id.dcenter_fragment_installed_system_preload_entry).performClick();
        Activity preload = Robolectric.buildActivity(SystemPreLoadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(1, rows((ListView) preload.findViewById(R.id.listview)));
    }

    @Test
    public void installedAppsAreListedNewestFirst() {
        // apps installed in three batches, each batch at one time
        for (int i = 0; i < 64; i++) {
            // Sixty-four user apps here plus the two from setUp give the 66 rows checked below.
            install("com.example.app" + i, 1, 0);
            // i % 3 gives the times 0, 1 and 2 to 22, 21 and 21 apps, so there are many ties; the
            // check below needs only a non-increasing order, so tied apps may come in any order.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.app" + i).lastUpdateTime = i % 3;
        }
        DownLoadCenterActivity activity = open(2);
        Adapter rows = ((HeaderViewListAdapter) ((ListView) activity.findViewById(
                R.id.dcenter_fragment_installed_listview)).getAdapter()).getWrappedAdapter();

        // 64 + 2 = 66; the app flagged as system is still left out.
        assertEquals(66, rows.getCount());
        for (int i = 1; i < rows.getCount(); i++) {
            // Each row may have the same time as the row before it, or an older one, but never a
            // newer one.
            assertTrue(((AppVersion) rows.getItem(i - 1)).lastUpdateTime >= ((AppVersion) rows.getItem(i)).lastUpdateTime);
        }
    }

    /**
     * Builds the centre on the given tab through the "position" extra, then idles once so that its
     * posted loading runs.
     */
    private DownLoadCenterActivity open(int position) {
        DownLoadCenterActivity activity = Robolectric.buildActivity(DownLoadCenterActivity.class,
                new Intent(app, DownLoadCenterActivity.class).putExtra("position", position)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private DownloadElement element(int appId, String packageName) {
        AppSummary summary = new AppSummary();
        summary.appId = appId;
        summary.identifier = packageName;
        summary.title = packageName;
        // Version 5 matches the _5 in the apk file name created in selectedDownloadIsDeleted.
        summary.versionCode = 5;
        // Each package gets its own file URL on the server rule's port.
        summary.fileDownloadUrl = "http://127.0.0.1:" + server.getPort() + "/files/" + packageName + ".apk";
        return new DownloadElement(summary);
    }

    /**
     * Registers an app with the shadow package manager; flags decides whether it counts as a
     * system app.
     */
    private void install(String packageName, int versionCode, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // For example, version 2 gives "1.2".
        info.versionName = "1." + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = "/nonexistent/" + packageName + ".apk";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static int rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast holds only when ListView wraps the adapter, which it does once the list has
        // header or footer views; idling first lets pending adapter changes land.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Searches only the rows currently laid out, and throws an AssertionError when none has a
     * title equal to the label.
     */
    private static View rowOf(ListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.view_item_title);
            if (title != null && label.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + label);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the frames of the next half second run, and with them the rows' animations. */
    private static void frames() {
        // Only the main looper's clock moves; other threads are not waited on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Returns the first non-null result. Each round idles the looper for 50 ms of its time and
     * sleeps 50 ms of real time, for up to 15 seconds. A result still null at the end fails
     * assertNotNull, so callers return null to mean not yet and true to mean done.
     */
    private static <T> T waitFor(Callable<T> result) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        T value = result.call();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            value = result.call();
        }
        assertNotNull(value);
        return value;
    }
}
