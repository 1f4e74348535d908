package com.selnevan.cyjx.util.ownupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selnevan.cyjx.dynamic.proxy.OwnUpdateMgr;
import com.selnevan.cyjx.dynamic.proxy.notify.MarketNotifyUtil;
import com.selnevan.cyjx.util.SetPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OwenUpdate {
    private static final String TAG = "OwenUpdate"; //$NON-NLS-1$
    static boolean checkIng = false;
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); //$NON-NLS-1$

    // At most one check at a time, and on the first call of each day from 7 o'clock on: asks for
    // the newest version and, when there is one, downloads it and offers it in a notification.
    public static void startCheck(final Context context) {
        if (checkIng || !canDisplay(context)) {
            return;
        }
        checkIng = true;
        OwnUpdateMgr.request(new VersionCheckCallback(context), context);
    }

    static void goToDisplay(Context context, String filePath) {
        Log.i(TAG, "notify install");
        MarketNotifyUtil.displayNotify(context, filePath);
    }

    private static boolean canDisplay(Context context) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour < 7) {
            return false;
        }
        boolean isDisplay = false;
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        String date = sp.getString("OWEN_UPDATE_DATA_NOTI_DATE", ""); //$NON-NLS-1$ //$NON-NLS-2$
        if ("".equals(date)) { //$NON-NLS-1$
            sp.edit().putString("OWEN_UPDATE_DATA_NOTI_DATE", sdf.format(c.getTime())).apply(); //$NON-NLS-1$
            isDisplay = true;
        } else if (!sdf.format(c.getTime()).equals(date)) {
            sp.edit().putString("OWEN_UPDATE_DATA_NOTI_DATE", sdf.format(c.getTime())).apply(); //$NON-NLS-1$
            isDisplay = true;
        }
        return isDisplay;
    }
}
