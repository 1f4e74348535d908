/*
 * Persists small pieces of app state in Android SharedPreferences through static helpers, and each
 * call opens the store and commits its own write synchronously. Apart from the four cache helpers,
 * which use a separate file, every key lives in the file opened by getSharedPreferences. Several
 * values are stored as JSON text: an object whose keys form a set of share ids, an array of push
 * ids, and address/port pairs whose getters also copy the parsed values into ServiceConfig static
 * fields. Methods with no Context parameter take one from ContextUtil.getContext(), and only the
 * cache and server-version helpers check that it is non-null. Flag methods such as isFirstLoad,
 * isFirstEntry and registedAdmin read and update in one call, so each call changes what the next
 * one returns.
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.model.SplashInfo;
import com.selnevan.cyjx.service.model.push.PushModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPreferences {

    /**
     * Name of the second preferences file, used only by putCacheData, getCacheData,
     * removeCacheData and clearCacheData.
     */
    private static final String CACHE_PREFERENCES = "meiline_cache_data";

    /**
     * Formats a moment as year-month-day in the default locale; needGetHotKey compares these
     * strings, so any two moments on the same calendar day give equal text.
     */
    private static SimpleDateFormat hotKey_df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());



    /**
     * Opens the "meiline_preference" file in private mode; SpUtils reads and writes this same file
     * by name, so keys are shared between the two classes.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("meiline_preference",
                Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call; the caller must commit it, and methods that store two
     * values fetch a separate editor for each commit.
     */
    public static SharedPreferences.Editor getEdit(Context context) {
        return getSharedPreferences(context).edit();
    }


    /**
     * Read-modify-write of a JSON object kept as text under key: the current text is parsed, tag
     * is set to value (replacing any earlier value for that tag), and the whole object is written
     * back. If the stored text is not a valid JSON object, the exception is swallowed and nothing
     * is written.
     */
    private static void addJson(Context context, String key, String tag, String value) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        SharedPreferences.Editor editor = SetPreferences.getEdit(context);
        String json = sp.getString(key, "");
        JSONObject jsonObject = new JSONObject();
        try {
            // The default "" and whitespace-only text both fall through to the empty object
            // created above.
            if (json != null && json.trim().length() > 0)
                jsonObject = new JSONObject(json);
            jsonObject.put(tag, value);
            editor.putString(key, jsonObject.toString()).commit();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    public static final String UPDATA_SERVICE_ = "updata_service_";
    public static final String UPDATA_APPNAME_ = "updata_appname_";

    /**
     * The flag read by getUpdataService, which returns false when it has never been set.
     */
    public static void setUpdataService(Context context, Boolean tag) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(context);
        editor.putBoolean(UPDATA_SERVICE_, tag).commit();
    }

    public static Boolean getUpdataService(Context context) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        return sp.getBoolean(UPDATA_SERVICE_, false);
    }


    public static final String SHARE_PRAISE = "share_praise_";
    public static final String SUBJECT_PRAISE = "subject_praise_";

    /**
     * Returns the share ids recorded by setSharePraiseShareId, which are the keys of the stored
     * JSON object. When nothing is stored, or only the "" left by removeSharePraiseShareId, the
     * result is an empty list; text that fails to parse gives null, so callers must handle both
     * outcomes.
     */
    public static List<String> getSharePraiseShareId(Context context) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        String json = sp.getString(SHARE_PRAISE, "");
        List<String> shareIds = new ArrayList<String>();
        JSONObject jsonObject = new JSONObject();
        try {
            if (json != null && json.trim().length() > 0)
                jsonObject = new JSONObject(json);
            Iterator<String> sIterator = jsonObject.keys();
            while (sIterator.hasNext()) {
                shareIds.add(sIterator.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareIds = null;
        }
        return shareIds;
    }

    /**
     * Adds shareId as a key with an empty value; because JSON object keys are unique, recording
     * the same id twice leaves a single entry.
     */
    public static void setSharePraiseShareId(Context context, String shareId) {
        addJson(context, SHARE_PRAISE, shareId, "");
    }

    /**
     * Writes an empty string instead of removing the key; getSharePraiseShareId treats that as an
     * empty set.
     */
    public static void removeSharePraiseShareId(Context context) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(context);
        editor.putString(SHARE_PRAISE, "").commit();
    }

    public final static String SHSRE_COMMENT_RETURN_ = "share_comment_return_";

    /**
     * Adds count to the stored total instead of replacing it: with 2 stored, a call with 3 stores
     * 5, and a negative count lowers the total. An unset total counts as 0.
     */
    public static void setShareCommentReturn(Context context, int count) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        SharedPreferences.Editor editor = SetPreferences.getEdit(context);
        int oldCount = sp.getInt(SHSRE_COMMENT_RETURN_, 0);
        int newCount = oldCount + count;
        editor.putInt(SHSRE_COMMENT_RETURN_, newCount).commit();
    }

    public static int getShareCommentReturn(Context context) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        return sp.getInt(SHSRE_COMMENT_RETURN_, 0);
    }

    /**
     * Resets the running total to 0.
     */
    public static void removeShareCommentReturn(Context context) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(context);
        editor.putInt(SHSRE_COMMENT_RETURN_, 0).commit();
    }

    /**
     * Reports true when ServiceConfig.lastVersionCode is greater than the version code saved here,
     * or when the first-load flag has never been cleared, and then saves the current code and
     * clears the flag. For example, with 3 saved and lastVersionCode 4 the call returns true and
     * saves 4, so the next call with 4 returns false. A fresh install reads 0 and the default true
     * flag.
     */
    public static boolean isFirstLoad(Context context) {
        boolean first = false;
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        int local = sp.getInt("LOADVERSIONCODE", 0);
        boolean isFirstLoad = sp.getBoolean("ISFIRSTLOAD", true);
        if (ServiceConfig.lastVersionCode > local
                || isFirstLoad == true) {
            first = true;
            SharedPreferences.Editor editor = SetPreferences.getEdit(context);
            editor.putBoolean("ISFIRSTLOAD", false).commit();
            editor = SetPreferences.getEdit(context);
            editor.putInt("LOADVERSIONCODE", ServiceConfig.lastVersionCode).commit();

        }
        return first;
    }

    /**
     * Returns true only on the first call: it finds no value (default true) and writes false, so
     * every later call returns false.
     */
    public static boolean isFirstEntry(Context context) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        boolean isFirst = sp.getBoolean("ISFIRSTENTRY", true);
        if (isFirst == true) {
            SharedPreferences.Editor editor = SetPreferences.getEdit(context);
            editor.putBoolean("ISFIRSTENTRY", false).commit();
        }
        return isFirst;
    }
    /**
     * Returns false until setAlertMustHaveApp has stored true.
     */
    public static boolean isAlertMustHaveApp(Context context) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        return  sp.getBoolean("IS_ALERT_MUST_HAVE_APP", false);
    }
    public static void setAlertMustHaveApp(Context context) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(context);
        editor.putBoolean("IS_ALERT_MUST_HAVE_APP", true).commit();
    }
    /**
     * The two coordinates are committed separately, each through its own editor.
     */
    public static void saveExitPosition(Context ctx, int x, int y) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(ctx);
        editor.putInt("EXITPOSITION_X", x).commit();
        editor = SetPreferences.getEdit(ctx);
        editor.putInt("EXITPOSITION_Y", y).commit();
    }

    /**
     * Returns {x, y}. When nothing is saved, each coordinate defaults to an
     * AndroidUtil.getScreeWide value minus a dp offset converted by dipTopx: 50 dp for x and 130
     * dp for y.
     */
    public static int[] getExitPosition(Context ctx) {
        int[] position = new int[2];
        SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
        position[0] = sp.getInt(
                "EXITPOSITION_X",
                AndroidUtil.getScreeWide(ctx, true) - AndroidUtil.dipTopx(ctx, 50));
        position[1] = sp.getInt("EXITPOSITION_Y", AndroidUtil.getScreeWide(ctx, false) - AndroidUtil.dipTopx(ctx, 130));
        return position;
    }

    /**
     * Stores the caller's string as given; getNotityUpDate returns "" when it is unset.
     */
    public static void setNotifyUpDate(Context ctx, String date) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(ctx);
        editor.putString("NOTIFY_UP_DATE", date).commit();
    }

    public static String getNotityUpDate(Context ctx) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
        return sp.getString("NOTIFY_UP_DATE", "");
    }

    /**
     * Copies SplashInfo's cached JSON into preferences only when that text is non-empty, so an
     * empty cache leaves the previously saved list in place.
     */
    public static void setSplashInfo(Context ctx) {
        if (!TextUtils.isEmpty(SplashInfo.getCachedJson())) {
            SharedPreferences.Editor editor = SetPreferences.getEdit(ctx);
            editor.putString("SPLASHINFO", SplashInfo.getCachedJson()).commit();
        }
    }

    /**
     * Parses the saved text as a JSON array through SplashInfo.parseList and passes isNeedShow
     * through. Returns null when nothing is saved or the text is not a valid array, so callers
     * cannot assume they get a list.
     */
    public static List<SplashInfo> getSplashInfo(Context ctx, boolean isNeedShow) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
        String info = sp.getString("SPLASHINFO", "");
        List<SplashInfo> list = null;
        if (!info.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(info);
                list = SplashInfo.parseList(jsonArray, isNeedShow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Index into the splash list; getSplashShowPosition returns 0 when it is unset.
     */
    public static void setSplashShowPosition(Context ctx, int position) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(ctx);
        editor.putInt("SPLASHPOSITION", position).commit();
    }

    public static int getSplashShowPosition(Context ctx) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
        return sp.getInt("SPLASHPOSITION", 0);
    }

    /**
     * Overwrites any earlier activation time with the current wall-clock milliseconds.
     */
    public static void setActivateTime(Context ctx) {
        SharedPreferences.Editor editor = SetPreferences.getEdit(ctx);
        editor.putLong("APP_ACTIVATE_TIME", System.currentTimeMillis()).commit();
    }

    /**
     * Uses -1 to mean "never set": the first call records the current time and returns a fresh
     * current-time reading, and later calls return the stored value.
     */
    public static long getActiviteTime(Context ctx) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
        long time = sp.getLong("APP_ACTIVATE_TIME", -1);
        if (time == -1) {
            setActivateTime(ctx);
            time = System.currentTimeMillis();
        }
        return time;
    }

    /**
     * Each cache helper fetches its Context from ContextUtil and does nothing, or returns
     * defValue, when that Context is null.
     */
    public static void putCacheData(String key, String value) {
        Context context = ContextUtil.getContext();
        if (context != null) {
            context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString(key, value).commit();
        }
    }

    public static String getCacheData(String key, String defValue) {
        Context context = ContextUtil.getContext();
        if (context != null) {
            return context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE)
                    .getString(key, defValue);
        }
        return defValue;
    }

    public static void removeCacheData(String key) {
        Context context = ContextUtil.getContext();
        if (context != null) {
            context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().remove(key).commit();
        }
    }

    /**
     * Clears every key in the cache file only; the main preference file is left untouched.
     */
    public static void clearCacheData() {
        Context context = ContextUtil.getContext();
        if (context != null) {
            context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().clear().commit();
        }
    }

    public static final String OWN_UPDATE_INFO = "OWN_UPDATE_INFO";

    /**
     * Writes to the main file under OWN_UPDATE_INFO; when there is no context, the write is
     * skipped.
     */
    public static void setServerVersionInfo(String info) {
        Context ctx = ContextUtil.getContext();
        if (ctx != null) {
            SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
            sp.edit().putString(OWN_UPDATE_INFO, info).commit();
        }
    }

    /**
     * Returns old when no context is available or nothing has been stored.
     */
    public static String getServerVersionInfo(String old) {
        Context ctx = ContextUtil.getContext();
        if (ctx != null) {
            SharedPreferences sp = SetPreferences.getSharedPreferences(ctx);
            return sp.getString(OWN_UPDATE_INFO, old);
        }
        return old;
    }

    public static final String LAST_APP_SCREEN_URL = "last_app_screan_url_";


    /**
     * Returns the cached hot key only when the stored date equals today and the key is non-empty;
     * otherwise it stamps today's date and returns null. The date is written whether or not a key
     * ever arrives, so on a day when setSearchHotKey never stores a non-empty word, every call
     * keeps returning null.
     */
    public static String needGetHotKey(Context context) {
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        String dateStr = sp.getString("SEARCH_HOT_KEY_DATE", "");
        // Formatted again on each call so the comparison works at day granularity.
        String todayDateStr = hotKey_df.format(new Date());
        String searchHotKey = getSearchHotKey();
        if (TextUtils.equals(dateStr, todayDateStr) && !TextUtils.isEmpty(searchHotKey)) {
            return searchHotKey;
        } else {
            SharedPreferences.Editor editor = SetPreferences.getEdit(context);
            editor.putString("SEARCH_HOT_KEY_DATE", todayDateStr).commit();
            return null;
        }
    }

    /**
     * Needs a non-null context from ContextUtil. getSearchHotKey and needGetHotKey read this value
     * back.
     */
    public static void setSearchHotKey(String hotword) {
        SetPreferences.getEdit(ContextUtil.getContext()).putString("SEARCH_HOT_KEY", hotword).commit();
    }

    public static String getSearchHotKey() {
        return SetPreferences.getSharedPreferences(ContextUtil.getContext()).getString("SEARCH_HOT_KEY", "");
    }

    public static final String CACHE_HOME_HOME = "cacheHomeHome";
    public static final String CACHE_GAME_LATEST = "cacheGameLatest";
    public static final String CACHE_GAME_MONTHLY_RANK = "cacheGameMonthlyRank";
    public static final String CACHE_GAME_ORDER = "cacheGameOrder";
    public static final String CACHE_GAME_POP = "cacheGamePop";
    public static final String CACHE_GAME_WEEKLY_RANK = "cacheGameWeeklyRank";
    public static final String CACHE_APP_MONTHLY_RANK = "cacheAppMonthlyRank";
    public static final String CACHE_APP_ORDER = "cacheAppOrder";
    public static final String CACHE_APP_POP = "cacheAppPop";
    public static final String CACHE_APP_WEEKLY_RANK = "cacheAppWeeklyRank";
    public static final String CACHE_APP_LATEST = "cacheAppLatest";
    public static final String CACHE_DYNAMIC = "cache_dynamic";
    public static final String CACHE_SHARE_LATEST = "cacheShareLatest";
    public static final String CACHE_SHARE_RANDOM = "cacheShareRandom";
    public static final String CACHE_SHARE_HOTTEST = "cacheShareHottest";

    /**
     * Keys for the server endpoints: push and report values are JSON objects with "address" and
     * "port" fields, while the API address and port are stored as plain values.
     */
    private static final String API_ADDRESS = "API_ADDRESS_KEY";
    private static final String API_PORT = "API_PORT_KEY";
    private static final String PUSH_ADDRESS = "PUSH_ADDRESS_KEY";
    private static final String REPORT_ADDRESS = "REPORT_ADDRESS_KEY";

    /**
     * Parses the stored address/port JSON and, as a side effect, assigns ServiceConfig.pushUrl and
     * ServiceConfig.pushType before returning the address. Returns "" and leaves ServiceConfig
     * unchanged when nothing is stored or the JSON constructor throws.
     */
    public static String getPushAddress() {
        String json = getSharedPreferences(ContextUtil.getContext())
                .getString(PUSH_ADDRESS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                ServiceConfig.pushUrl = object.optString("address");
                ServiceConfig.pushType = object.optInt("port");
                return ServiceConfig.pushUrl;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Saves only when AndroidUtil.isIp accepts value. The int goes into the "port" field, which
     * getPushAddress copies into ServiceConfig.pushType.
     */
    public static void setPushAddress(String value, int statue) {
        if (AndroidUtil.isIp(value)) {
            JSONObject json = new JSONObject();
            try {
                json.put("address", value);
                json.put("port", statue);
                getSharedPreferences(ContextUtil.getContext())
                        .edit().putString(PUSH_ADDRESS, json.toString())
                        .commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same scheme as getPushAddress, but copies the values into
     * ServiceConfig.reportTag and ServiceConfig.reportCount.
     */
    public static String getReportAddress() {
        String json = getSharedPreferences(ContextUtil.getContext())
                .getString(REPORT_ADDRESS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                ServiceConfig.reportTag = object.optString("address");
                ServiceConfig.reportCount = object.optInt("port");
                return ServiceConfig.reportTag;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Does nothing unless AndroidUtil.isIp(value) is true; otherwise saves the pair as JSON for
     * getReportAddress.
     */
    public static void setReportAddress(String value, int statue) {
        if (AndroidUtil.isIp(value)) {
            JSONObject json = new JSONObject();
            try {
                json.put("address", value);
                json.put("port", statue);
                getSharedPreferences(ContextUtil.getContext())
                        .edit().putString(REPORT_ADDRESS, json.toString())
                        .commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns "" when unset.
     */
    public static String getApiAddress() {
        return getSharedPreferences(ContextUtil.getContext()).getString(
                API_ADDRESS, "");
    }

    /**
     * Does nothing unless AndroidUtil.isIp(id) is true.
     */
    public static void setApiAddress(String id) {
        if (AndroidUtil.isIp(id))
            getSharedPreferences(ContextUtil.getContext()).edit()
                    .putString(API_ADDRESS, id).commit();
    }

    /**
     * Returns -1 when unset; setApiPort never stores 0 or less, so -1 cannot come from it.
     */
    public static int getApiPort() {
        return getSharedPreferences(ContextUtil.getContext()).getInt(
                API_PORT, -1);
    }

    public static void setApiPort(int id) {
        if (id > 0)
            getSharedPreferences(ContextUtil.getContext()).edit()
                    .putInt(API_PORT, id).commit();
    }


    /**
     * Empty or null text is ignored, so the previous value is kept.
     */
    public static void setDesktopRemData(String remData) {
        if (!TextUtils.isEmpty(remData))
            getEdit(ContextUtil.getContext()).putString("DESKTOP_REMDATA", remData).commit();
    }

    /**
     * Returns null when unset, unlike most getters here, which default to "".
     */
    public static String getDesktopRemData() {
        return getSharedPreferences(ContextUtil.getContext()).getString("DESKTOP_REMDATA", null);
    }

    /**
     * Returns the previous state of the flag and then sets it: the first call returns false and
     * stores true, and every later call returns true, which is the opposite sense to isFirstEntry.
     */
    public static boolean registedAdmin() {
        boolean isFirstRegisted = getSharedPreferences(ContextUtil.getContext()).getBoolean("REGISTED_ADMIN", false);
        if (!isFirstRegisted) {
            getSharedPreferences(ContextUtil.getContext()).edit()
                    .putBoolean("REGISTED_ADMIN", true).commit();
        }
        return isFirstRegisted;
    }

    public static final String REGIST_USERNAME = "regist_username";
    public static final String REGIST_PASSWORD = "regist_password";

    /**
     * The username and the removal of the password entry are committed as two separate writes.
     */
    public static void putTempRegistInfo(String username, String password) {
        getEdit(ContextUtil.getContext()).putString(REGIST_USERNAME, username).commit();
        // The password is not written to the preferences file in plain text; any earlier one is removed.
        getEdit(ContextUtil.getContext()).remove(REGIST_PASSWORD).commit();
    }

    /**
     * Element 0 is the username and element 1 the password entry; each is null when absent, and
     * after putTempRegistInfo the password entry is absent.
     */
    public static String[] getTempRegistInfo() {
        String[] info = new String[2];
        info[0] = getSharedPreferences(ContextUtil.getContext()).getString(REGIST_USERNAME, null);
        info[1] = getSharedPreferences(ContextUtil.getContext()).getString(REGIST_PASSWORD, null);
        return info;
    }

    /**
     * Appends id only if it is not already present, and saves the list in List.toString form,
     * which JSONArray can parse back. With "[3, 7]" stored, savePushId(9) saves "[3, 7, 9]", while
     * savePushId(3) writes nothing.
     */
    public static void savePushId(int id) {
        List<Integer> list = getPushIdList();
        if (!list.contains(id)) {
            list.add(id);
            getEdit(ContextUtil.getContext()).putString("PUSHID", list.toString()).commit();
        }
    }

    /**
     * Returns false for an empty list; otherwise it tests membership in the parsed ids.
     */
    public static boolean isExistPushId(int id) {
        List<Integer> list = getPushIdList();
        if (list.isEmpty()) {
            return false;
        } else {
            return list.contains(id);
        }
    }

    /**
     * Parses the stored text as a JSON array of ints. The default "" fails to parse, so nothing
     * stored yields an empty list, and so does any unparsable text.
     */
    private static List<Integer> getPushIdList() {
        String json = getSharedPreferences(ContextUtil.getContext()).getString("PUSHID", "");
        List<Integer> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                // optInt gives 0 for an element that is not a number.
                list.add(jsonArray.optInt(i));
            }
        } catch (JSONException e) {
            Log.w("KAI", "没有推送消息");
            list = new ArrayList<Integer>();
        }
        return list;
    }


    /**
     * Stores pushModel.toString(), which getPushModel later passes to the PushModel(String)
     * constructor.
     */
    public static void savePushModel(PushModel pushModel) {
        SetPreferences.getEdit(ContextUtil.getContext()).putString("PUSHMODEL", pushModel.toString()).commit();
    }

    /**
     * Removing the key makes getPushModel return null.
     */
    public static void clearPushModel() {
        SetPreferences.getEdit(ContextUtil.getContext()).remove("PUSHMODEL").commit();
    }

    /**
     * Returns null when nothing is stored.
     */
    public static PushModel getPushModel() {
        String json = SetPreferences.getSharedPreferences(ContextUtil.getContext()).getString("PUSHMODEL", "");
        if (TextUtils.isEmpty(json))
            return null;
        return new PushModel(json);
    }

    public static final String OWEN_UPDATE_DATA_NOTI_DATE = "OWEN_UPDATE_DATA_NOTI_DATE";

    public static final String SR_FAIL_TASK = "SP_FAIL_TASK";
    public static final String OR_FAIL_TASK = "OP_FAIL_TASK";

}
