/*
 * Snapshot of one installed package, built from its PackageInfo with the label resolved through
 * the app-wide context. The constructor records version data, the APK size in megabytes and
 * whether the app sits on external storage. compareTo sorts snapshots newest update first.
 */
package com.selnevan.cyjx.service.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selnevan.cyjx.util.ContextUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * <p>存储移动客户端手机上App的用户信息与系统信息</p>
 *
 */
public final class AppVersion implements Comparable {

    // A fixed point as separator, so that the formatted size parses back whatever the device language.
    static DecimalFormat sizeFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
    public PackageInfo packageInfo;

    public int versionCode;
    public String versionName = "";
    public long lastUpdateTime;
    public String packageName = "";
    public float sizeMb; // 程序的大小，单位：MB
    public String label = "";
    public String extra = "";
    public boolean onSdCard = true;

    public AppVersion(PackageInfo packageInfo) {
        Context context = ContextUtil.getContext();
        label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        packageName = packageInfo.packageName;
        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;
        lastUpdateTime = packageInfo.lastUpdateTime;
        // 获得程序软件包CODE文件夹的文件。
        File file = new File(packageInfo.applicationInfo.publicSourceDir);
        // The size is the publicSourceDir file length in MB, rounded to two decimals through
        // sizeFormat and parsed back: 3,000,000 bytes gives 2.861…, formatted as "2.86" and stored
        // as 2.86f. File.length returns 0 for a file it cannot read, which gives 0.0.
        float file_mb = file.length() / 1024f / 1024f;
        sizeMb = Float.parseFloat(sizeFormat.format(file_mb));
        onSdCard = isOnSdCard(packageName);

        this.packageInfo = packageInfo;
    }

    /**
     * 是否安装在SD卡上
     * @param packageName
     * @return
     */
    private static boolean isOnSdCard(String packageName) {
        // Asks PackageManager again by name. A set FLAG_EXTERNAL_STORAGE gives true; an unknown
        // package prints the stack trace and gives false.
        boolean onSdCard = false;
        PackageManager packageManager = ContextUtil.getContext().getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    0);
            if ((applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
               onSdCard = true;
            } else {
                onSdCard = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return onSdCard;
    }

    @Override
    public String toString() {
        return "名称:" + label + "  版本:" + versionName + "  大小:" + sizeMb + "  包名:" + packageName + "  " +
                "版本号:" + versionCode + "  存储在sd卡:" + onSdCard;
    }

    @Override
    public int compareTo(Object another) {
        // Sorts in descending order of lastUpdateTime: an app updated later compares as smaller
        // and comes first. The argument must be an AppVersion, otherwise the cast throws
        // ClassCastException.
        if (lastUpdateTime < ((AppVersion)another).lastUpdateTime) {
            return 1;
        } else if (lastUpdateTime > ((AppVersion)another).lastUpdateTime) {
            return -1;
        } else {
            return 0;
        }
    }
}
