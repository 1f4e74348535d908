/*
 * Collects static helpers for screen metrics, connectivity, the app's download folder and free
 * space, MD5 names, splash image caching, bitmap conversion, launching or installing packages, and
 * querying running services, processes and accessibility. Most file helpers build on getFilePath,
 * which picks external or internal storage and makes sure a download subfolder exists. Splash
 * images are stored under that folder, keyed by the MD5 of their URL. Helpers that need a context
 * but take none read it from ContextUtil, so that context must be set first.
 */
package com.selnevan.cyjx.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import com.selnevan.cyjx.util.imageloader.UMImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * Device, network, file and package helpers that most screens and services share.
 */
public class AndroidUtil {

    /** Downloads need at least this much free space where they are saved. */
    public static final long MIN_FREE_SPACE = 50L * 1024 * 1024;

    /** A built-in version is out of date this long after the app was first activated. */
    public static final long BUILT_IN_LIFETIME = 7L * 24 * 60 * 60 * 1000;

    /** The market's other client: when it is installed the splash hands over to it. */
    public static final String HY_PACKAGE = "com.dorvilin.cyjx.market";

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 is 4.5, plus
     * 0.5 gives 5.0, which truncates to 5.
     */
    public static int dipTopx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen's width in pixels, or its height when width is false.
     */
    public static int getScreeWide(Context context, boolean width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static boolean isConnected(Context context) {
        // A null active network, from no connection or no ConnectivityManager, counts as not
        // connected.
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * A dotted IPv4 address such as 10.0.0.1.
     */
    public static boolean isIp(String text) {
        if (text == null || !text.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        for (String part : text.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * The app's own broadcast actions carry its package name, so no other app's broadcast matches.
     */
    public static String getActionName(Context context, String name) {
        return context.getPackageName() + "." + name;
    }

    /**
     * The folder downloads and the app's files go to: the app's external files folder when there is
     * one, else its internal files folder.
     */
    public static String getFilePath() {
        Context context = ContextUtil.getContext();
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir = new File(dir, "download");
        // mkdirs runs on every call; for a folder that already exists it just returns false.
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean isSpaceEnoughToDownload() {
        StatFs stat = new StatFs(getFilePath());
        // Compares the bytes available against MIN_FREE_SPACE, which is 50 MB, or 52,428,800
        // bytes.
        return stat.getAvailableBytes() >= MIN_FREE_SPACE;
    }

    /**
     * The built-in version counts as out of date once it has been in use for BUILT_IN_LIFETIME
     * since the app's activation; until then only a forced server version replaces it.
     */
    public static boolean buitInExpiex() {
        long activated = SetPreferences.getActiviteTime(ContextUtil.getContext());
        // BUILT_IN_LIFETIME is 7 days, or 604,800,000 ms, so an activation at time T makes this
        // true from T + 604,800,000 onward.
        return System.currentTimeMillis() - activated >= BUILT_IN_LIFETIME;
    }

    public static String encryptionMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, which gives a 32-character
            // string; any failure returns an empty string.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static File getSplashFile(String url) {
        File dir = new File(getFilePath(), "splash");
        dir.mkdirs();
        // Naming the file by the URL's MD5 gives each URL one fixed file, so saving the same URL
        // again overwrites it.
        return new File(dir, encryptionMD5(url) + ".png");
    }

    public static Bitmap getSplashBitmap(String url) {
        File file = getSplashFile(url);
        // Returns null when the file is missing; decodeFile can also return null for a file it
        // cannot decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void savePngSplash(Bitmap bitmap, String url) throws Exception {
        FileOutputStream out = new FileOutputStream(getSplashFile(url));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    public static void delSplashBitmap(String url) {
        getSplashFile(url).delete();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Null or empty input returns null without attempting a decode.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] drawableToBytes(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1 or 0, so each side is clamped to at
            // least 1 pixel, because createBitmap rejects zero or negative sizes.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                    Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void startAnotherApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // There is no launch intent when the package is missing or has no launcher activity, and
        // then nothing happens.
        if (intent != null) {
            // NEW_TASK lets a non-activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean ifExistHY(Context context) {
        try {
            // Only the package's existence matters, so flags 0 fetch the minimal package info.
            context.getPackageManager().getPackageInfo(HY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startHY(Activity activity) {
        startAnotherApp(activity, HY_PACKAGE);
    }

    public static void installPackage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), Constants.APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isServiceRun(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares only the class name, not the package it belongs to.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Returns null when the process list is null or no process has that pid.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Whether one of this app's accessibility services is switched on.
     */
    public static boolean isAccessibilitySettingsOn(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        for (AccessibilityServiceInfo info : am.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            // Matches by package, so any enabled accessibility service of this app counts.
            if (info.getResolveInfo().serviceInfo.packageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean saveWallpaper(Context context, String url) {
        try {
            // Any failure, including a null image or setBitmap throwing, returns false.
            Bitmap bitmap = UMImageLoader.getInstance().loadImageSync(url);
            if (bitmap == null) {
                return false;
            }
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
