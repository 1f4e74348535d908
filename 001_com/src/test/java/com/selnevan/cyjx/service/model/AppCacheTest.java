/*
 * Checks AppCache on UMApplication in three areas. Per-key preference values must migrate into one
 * saved record that loads back, the display name must leave out the password, and refreshPackages,
 * onPackageRemoved and onPackageChanged must move packages between the static maps. The private
 * static field instance is nulled by reflection before and after each test so that getInstance
 * loads again from preferences. setUp also clears the static maps the tests read.
 */
package com.selnevan.cyjx.service.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.view.UMApplication;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class AppCacheTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ContextUtil.getContext();
        Field instance = AppCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null target is how reflection sets a static field, so the next getInstance call must
        // build a new instance.
        instance.set(null, null);
        AppCache.unupdateAppIds.clear();
        AppCache.tempApps.clear();
        AppCache.updateApps.clear();
    }

    @After
    public void tearDown() throws Exception {
        // the signed-in instance must not reach the next test class
        Field instance = AppCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void oldPerKeySettingsMoveIntoOneRecordThatLoadsBack() throws Exception {
        // Writes the separate keys uid, accesskey, USER_DOWNLOAD_APP and
        // download_updata_ignore_key_. commit writes them synchronously, so they are stored before
        // getInstance reads them.
        SetPreferences.getEdit(context).putInt("uid", 42).putString("accesskey", "k")
                .putString("USER_DOWNLOAD_APP", "[5,6]")
                .putString("download_updata_ignore_key_", "{\"7\":\"x\"}").commit();

        // The first load must report logged in, remove the uid key and write a non-empty
        // LOCAL_USER_INFO.
        AppCache first = AppCache.getInstance();
        assertTrue(first.loggedIn);
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        assertFalse(sp.contains("uid"));
        assertTrue(sp.getString("LOCAL_USER_INFO", "").length() > 0);

        // Clearing unupdateAppIds and the instance makes the second load rely only on what the
        // first load left in preferences. Getting back 42, k, ids 5 and 6, and ignored id 7 shows
        // that the record round-trips.
        AppCache.unupdateAppIds.clear();
        Field instance = AppCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppCache second = AppCache.getInstance();
        assertEquals(42, second.uid);
        assertEquals("k", second.accessKey);
        assertTrue(second.downAppIds.contains(5) && second.downAppIds.contains(6));
        assertTrue(AppCache.unupdateAppIds.contains(7));
    }

    @Test
    public void theSavedProfileHoldsNoPassword() {
        AppCache cache = AppCache.getInstance();
        cache.loginPassword = "secret";
        assertFalse(cache.getDisplayName().contains("secret"));
    }

    @Test
    public void packagesSortIntoUserAndSystemListsAndLeaveOnRemoval() {
        install("com.example.user", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        AppSummary update = new AppSummary();
        update.appId = 9;
        AppCache.updateApps.put("com.example.user", update);

        // The plain package must land in userPackages and the FLAG_SYSTEM one in systemPackages,
        // while the app's own package stays out of userPackages.
        AppCache.refreshPackages(context);
        assertTrue(AppCache.userPackages.containsKey("com.example.user"));
        assertTrue(AppCache.systemPackages.containsKey("com.example.system"));
        assertFalse(AppCache.userPackages.containsKey(context.getPackageName()));

        // Removal drops the package from userPackages and also its pending updateApps entry with
        // appId 9.
        AppCache.onPackageRemoved("com.example.user", context);
        assertNull(AppCache.userPackages.get("com.example.user"));
        assertNull(AppCache.updateApps.get("com.example.user"));
    }

    @Test
    public void installingAnIgnoredAppDropsItsIgnoreWhenLoggedOut() {
        install("com.example.ignored", 0);
        AppSummary ignored = new AppSummary();
        ignored.appId = 11;
        AppCache.tempApps.put("com.example.ignored", ignored);
        AppCache.unupdateAppIds.add(11);

        // With no signed-in user stored, installing the package whose tempApps summary has appId
        // 11 must remove it from tempApps, remove 11 from unupdateAppIds, and add the package to
        // userPackages.
        AppCache.onPackageChanged("com.example.ignored", context);
        assertFalse(AppCache.tempApps.containsKey("com.example.ignored"));
        assertFalse(AppCache.unupdateAppIds.contains(11));
        assertTrue(AppCache.userPackages.containsKey("com.example.ignored"));
    }

    /**
     * Shadow-installs a package with the given ApplicationInfo flags: 0 for a user app or
     * FLAG_SYSTEM for a system app.
     */
    private void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.publicSourceDir = "/nonexistent/" + packageName + ".apk";
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
