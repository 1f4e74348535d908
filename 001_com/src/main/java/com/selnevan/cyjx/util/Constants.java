/*
 * Shared preference keys, intent action names and request field names, plus two measuring helpers.
 * Most values are final, but ENC_KEY and AD_INTERVAL are mutable statics, so a runtime change is
 * seen by every reader. Some keys share a value: UUID and REGISTER_KEY are both userkey, and
 * SDK_VERSION and SCREEN_VERSION are both appversion. Data stored under one name is therefore read
 * under the other.
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

/**
 * 常量类
 */
public class Constants {

    public static String ENC_KEY="YOUR_ENC_KEY";
    public final static String DEFAULT_CHARSET = "UTF-8";
    public final static String APK_MIME = "application/vnd.android.package-archive";


    public final static String ACTION_RESOURCE_TO_SHOW_AD = "ACTION_RESOURCE_TO_SHOW_AD";
    public final static String ACTION_DOWNLOAD_SUCCESS_NOT_AUTO_NOTIFICATION_CLEARED = "DOWNLOAD_SUCCESS_NOT_AUTO_NOTIFICATION_CLEARED";

    public final static String ACTIVE_ACCESSIBILITY = "active_accessibility";
    public final static String HYACCESSIBILITYSERVICE_MANUAL_OPENED = "hyaccessibilityservice_manual_opened";

    public final static String LAST_REQEUST_DYNAMICJAR = "last_reqeust_dynamicjar";
    public final static String REQEUST_DYNAMICJAR_INTERVAL = "reqeust_dynamicjar_interval";

    public final static String BATCH_USER_STEP = "BATCH_USER_STEP";
    public final static String AD_CHECK_TIME = "AD_CHECK_TIME";
    public final static String ADDRESS_CHECK_TIME = "ADDRESS_CHECK_TIME";
    public final static String NOTIFICATION_ACTION_MODE = "NOTIFICATION_ACTION_MODE";


    public final static String TEST_MODEL = "TEST_MODEL";
    public final static String PUSH_INFO = "PUSH_INFO";
    public final static String PACKAGE_NAME = "PACKAGE_NAME";
    public final static String AD_DETAIL = "adinfo";//存储广告详细信息
    public final static String SHOW_TYPE ="SHOW_TYPE";
    public final static String UUID = "userkey";
    public final static String DEVICE_ID = "DEVICE_ID";
    public final static String REGISTER_KEY = "userkey";
    public final static String REGISTER_ID = "registerid";
    public final static String IS_FIRST_START = "is_first_start";

    public final static String PASSWORD= "password";
    /**
     * Evaluates to 60000. It is not final, so other code can change it at runtime.
     */
    public static int AD_INTERVAL=60*1000;//两次广告的最短间隔
    public final static String ACTION_AD_ARRIVE = "AD_ARRIVE";//触发广告
    /**
     * Matches the platform's connectivity change broadcast action string.
     */
    public final static String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public final static String ACTION_AD_Mode_ARRIVE = "ACTION_AD_MODE_ARRIVE";
    public final static String AD_INFO = "AD_INFO";

    public final static String ACTION_PUT_RTC_INFO="ads.PUSH_INFO";

    public final static String ACTION_NOTIFICATION_CLICKED_OPEN_APP="ads.OPEN";

    public final static String ACTION_NOTIFICATION_CLICKED_SHOW_INSTALL_VIEW = "ads.INSTALL";

    /**
     * Decodes the whole drawable only to read its size, then returns width over height; a 200 by
     * 100 image gives 2.0. decodeResource returns null for a resource it can't decode, and the
     * next line then throws.
     */
    public static float getWHRatio(Context context, int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        int rheight = bitmap.getHeight();
        int rwidth = bitmap.getWidth();
        // Frees the pixel memory right away; the bitmap must not be used after this.
        bitmap.recycle();
        return (float) rwidth / (float) rheight;
    }


    /**
     * Measures with UNSPECIFIED specs in both directions, so the view reports the width it wants
     * with no parent limit. This works before layout, but it overwrites the view's current
     * measured size.
     */
    public static int getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    public final static String SDK_VERSION = "appversion";
    public final static String SDK_VERSION_NO = "1.0.0";
    public final static String channel_id="channel_id";
    public final static String your_app_key="your_app_key";
    public final static String PhoneType = "ostype";
    public final static String SystemVersion = "osversion";

    public final static String SCREEN_VERSION = "appversion";
    public final static String SCREEN_URL = "url";
    public final static String SCREEN_TEMPLATE = "screentemplate";

    public final static String REPORT_DATE = "REPORT_DATE";

    public final static String Screen_Size = "screensize";
    public final static String MacAddress = "macaddress";
    public final static String ConnectType = "networktype";
    public final static String PhoneModel = "model";
    public final static String PhoneLanguage = "lang";

    public final static String PERSONAL_BASIC_INFO = "personal_basic_info";

    public final static String USER_STEP = "USER_STEP";
    public final static String TOTALLENGTH = "totalLength";

    public final static String SEND_COMMAND = "com.acmeapp.SEND_COMMAND";

    public final static String SHARED_PREFERENCE_NAME = "acme_preference";

}
