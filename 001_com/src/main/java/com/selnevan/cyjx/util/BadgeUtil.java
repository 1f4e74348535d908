package com.selnevan.cyjx.util;

import android.content.Context;
import android.content.Intent;

/**
 * The number on the launcher icon, sent as the badge broadcast that launchers listen for.
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", "com.selnevan.cyjx.view.SplashActivity");
        context.sendBroadcast(intent);
    }
}
