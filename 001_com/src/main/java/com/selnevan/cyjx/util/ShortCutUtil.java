/*
 * Adds a launcher shortcut for SplashActivity after checking launcher databases for an existing
 * one, and can ask launchers to remove a shortcut. createHomeShortCut calls hasShortcut, which
 * finds the content-provider authorities of installed packages guarded by a fixed list of launcher
 * READ_SETTINGS permissions, caches them in a static list, and queries each one's favorites table
 * by title. Shortcuts are added and removed by broadcasting the launcher INSTALL_SHORTCUT and
 * UNINSTALL_SHORTCUT actions, each carrying the label and a MAIN/LAUNCHER intent aimed at a
 * component of this package. Each presence check also reports its result through
 * ReportUploader.reportCreate.
 */
package com.selnevan.cyjx.util;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.ReportUploader;
import com.selnevan.cyjx.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortCutUtil {
    /**
     * The label from R.string.app_name_zh is both the shortcut name and the title searched for;
     * nothing is broadcast when hasShortcut finds a match. Exceptions while building the icon or
     * sending the broadcast are caught and logged.
     */
    public static void createHomeShortCut(Context context) {
        String launchName = context.getResources().getString(R.string.app_name_zh);
        if (!hasShortcut(context, launchName)) {

            Intent intent = new Intent();
            intent.setClass(context, SplashActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.ic_launcher);
                desktopShortCut(context, launchName, icon, SplashActivity.class.getName(), intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the INSTALL_SHORTCUT broadcast from the label and icon resource, with a new
     * MAIN/LAUNCHER intent targeting launchClassName inside this package.
     */
    private static void desktopShortCut(Context context, String launchName,
                                        Parcelable icon, String launchClassName, Intent intent) {
        Intent creatIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        creatIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, launchName);
        // Passes duplicate=false so that launchers honouring this extra skip a second shortcut
        // with the same name.
        creatIntent.putExtra("duplicate", false);

        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        ComponentName component = new ComponentName(context.getPackageName(),
                launchClassName);

        mainIntent.setComponent(component);
        creatIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
        creatIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        context.sendBroadcast(creatIntent);
    }

    /**
     * name and className must match the shortcut to be removed; any failure is only logged.
     */
    public static void delShortcut(Context context, String name, String className) {
        try {
            Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(context.getPackageName(), className));
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(shortcut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled on first use with the authorities found and reused afterwards; it is rebuilt only
     * while it is null or empty.
     */
    private static List<String> authorityList;
    /**
     * Names compared against each provider's read and write permission to recognise launcher
     * settings providers.
     */
    private static final String[] permissions = new String[]{
            "com.android.launcher.permission.READ_SETTINGS",
            "com.huawei.android.launcher.permission.READ_SETTINGS",
            "com.htc.launcher.permission.READ_SETTINGS",
            "com.qihoo360.launcher.permission.READ_SETTINGS",
            "org.adw.launcher.permission.READ_SETTINGS",
            "org.adwfreak.launcher.permission.READ_SETTINGS",
            "com.fede.launcher.permission.READ_SETTINGS",
            "com.anddoes.launcher.permission.READ_SETTINGS",
            "com.lenovo.launcher.permission.READ_SETTINGS",
            "com.nd.android.launcher.permission.READ_SETTINGS"
    };

    // Looks up the launchers' favorites providers for a shortcut with this title pointing at our package.
    private static boolean hasShortcut(Context context, String launchName) {
        // The authority lookup scans every installed package, which is why its result is cached.
        if (authorityList == null || authorityList.isEmpty()) {
            authorityList = getAuthorityFromPermission(context, permissions);
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        // Tries each authority in turn; an exception from one provider, such as a missing provider
        // or a denied permission, is logged and the loop moves on to the next.
        for (String authority : authorityList) {
            if (TextUtils.isEmpty(authority))
                continue;
            String uriStr = "content://" + authority + "/favorites?notify=true";
            try {
                // the previous launcher's cursor is closed before the next query replaces it
                if (cursor != null)
                    cursor.close();
                cursor = resolver.query(Uri.parse(uriStr),
                        new String[]{"title", "intent", "iconResource"},
                        "title=?",
                        new String[]{launchName}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        // either column may be empty (null) in a launcher's row
                        String intent = cursor.getString(1), icon = cursor.getString(2);
                        // && binds tighter than ||, so a row matches when either its intent or its
                        // icon resource is non-null and contains the package name.
                        if (intent != null && intent.contains(context.getPackageName())
                                || icon != null && icon.contains(context.getPackageName())) {
                            cursor.close();
                            // The cursor is closed here because the early return skips the close
                            // after the loop.
                            ReportUploader.getInstance().reportCreate(false);
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cursor != null)
            cursor.close();
        // Reached only when no authority returned a matching row, and the result is reported as
        // true.
        ReportUploader.getInstance().reportCreate(true);
        return false;
    }

    /**
     * Returns the authorities of providers whose read or write permission equals any listed name;
     * an authority matching both is added twice and is therefore queried twice. Returns null only
     * for a null permissions array.
     */
    private static List<String> getAuthorityFromPermission(Context context, String[] permissions) {
        List<String> authorities = new ArrayList<String>();
        if (permissions == null) return null;
        PackageManager pm = context.getPackageManager();
        // GET_PROVIDERS is needed for info.providers to be filled in.
        List<PackageInfo> packInfos = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (packInfos != null) {
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        for (String permission : permissions) {
                            if (permission.equals(provider.readPermission)) {
                                authorities.add(provider.authority);
                            }
                            if (permission.equals(provider.writePermission)) {
                                authorities.add(provider.authority);
                            }
                        }
                    }
                }
            }
        }
        return authorities;
    }


}
