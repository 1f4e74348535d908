/*
 * Keeps the process-wide app caches and the signed-in user's profile. Static maps and sets hold
 * installed, system, downloading and upgradable packages. refreshPackages rebuilds the
 * installed-package maps from PackageManager, and onPackageChanged and onPackageRemoved patch them
 * for a single package. The user half is a lazily built singleton: the private constructor loads
 * the profile from SharedPreferences, either from one JSON string under LOCAL_USER_INFO or from
 * older per-field keys, which it then folds into that string and deletes. getDisplayName
 * serialises the profile back to JSON with the same key names the constructor reads, so the stored
 * text round-trips.
 */
package com.selnevan.cyjx.service.model;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>存储应用的缓存数据</p>
 *
 */
public class AppCache extends UserProfile {

    public static final Map<String, AppSummary> downloadApps = new ConcurrentHashMap<String, AppSummary>(); // 正在下载的app
    public static final Map<String, AppVersion> userPackages = new ConcurrentHashMap<String, AppVersion>(); // 第三方app
    public static final Map<String, AppVersion> systemPackages = new ConcurrentHashMap<String, AppVersion>(); // 系统app
    /**
     * Plain HashSet and not final, unlike the neighbouring maps; onPackageChanged removes a
     * package from it whenever that package changes.
     */
    public static Set<String> hiddenPackages = new HashSet<String>();
    public static final Map<String, AppSummary> updateApps = new ConcurrentHashMap<String, AppSummary>(); // 升级app
    /**
     * Keyed by package name; when no user is logged in, onPackageChanged removes the entry and
     * drops its appId from unupdateAppIds.
     */
    public static final Map<String, AppSummary> tempApps = new ConcurrentHashMap<String, AppSummary>();
    /**
     * App ids whose update is ignored; both constructor branches load it from the stored profile,
     * and getDisplayName writes it back under unupdate_app.
     */
    public static final Set<Integer> unupdateAppIds = new HashSet<Integer>();
    public static final Set<String> installingPackages = new HashSet<String>(); // 正在安装的app
    public static final Map<String, AppSummary> summaries = new ConcurrentHashMap<String, AppSummary>(); // 已安装app的信息

    public static int STATE_IDLE = 0;
    public static int STATE_ACTIVE = 1;
    public static int STATE_DONE = 2;

    /**
     * This default survives construction only when the stored LOCAL_USER_INFO text fails to parse,
     * because both constructor branches otherwise assign the field first.
     */
    public String loginPlatform = "OWEN";
    /**
     * Set at the end of the constructor: true only when uid is non-zero and accessKey is
     * non-empty; onPackageChanged reads it through getInstance.
     */
    public boolean loggedIn = false;

    public final Set<Integer> collectSubjectIds = new HashSet<Integer>();
    public final Set<Integer> collectAppIds = new HashSet<Integer>();
    public final Set<Integer> collectSoftAppIds = new HashSet<Integer>(); // 软件列表
    public final Set<Integer> collectGameAppIds = new HashSet<Integer>(); // 游戏列表
    public final Set<Integer> favourSubjectIds = new HashSet<Integer>();
    public final Set<Integer> favourDynamicIds = new HashSet<Integer>(); // 点赞动态
    public final Set<Integer> favourCommentIds = new HashSet<Integer>(); // 点赞评论
    public final Set<Integer> downAppIds = new HashSet<Integer>();
    public final Set<Integer> downSoftAppIds = new HashSet<Integer>();
    public final Set<Integer> downGameAppIds = new HashSet<Integer>();
    public final Set<Integer> shareAppIds = new HashSet<Integer>();
    /**
     * Keyword-to-record map, stored as a JSON array of {key, appsearchhistory} objects by
     * toSearchJsonArray and read back by parseSearchHistory.
     */
    public final Map<String, SearchHistory> searchHistories = new HashMap<String, SearchHistory>();
    public final List<String> recentSearches = new ArrayList<String>();
    public final List<String> recentKeywords = new ArrayList<String>();
    public final Set<Integer> unusedIdsA = new HashSet<Integer>();
    public final Set<Integer> unusedIdsB = new HashSet<Integer>();

    public boolean ykUser = false;
    public String accessKey;
    public String loginPassword;

    /**
     * volatile, so a thread that sees a non-null reference in the unsynchronised check of
     * getInstance also sees the fully constructed object.
     */
    private static volatile AppCache instance;

    /**
     * Runs once per process through getInstance and needs ContextUtil's context to be available.
     * An empty LOCAL_USER_INFO means either the older per-field layout or no stored profile at
     * all; in both cases the values read, defaults when absent, are written back as one JSON
     * string.
     */
    private AppCache() {
        Context context = ContextUtil.getContext();
        SharedPreferences sp = SetPreferences.getSharedPreferences(context);
        SharedPreferences.Editor edit = SetPreferences.getEdit(context);
        String localUserJson = sp.getString("LOCAL_USER_INFO", "");
        if (TextUtils.isEmpty(localUserJson)) {
            loginPlatform = sp.getString("login_platform", "");
            ykUser = sp.getBoolean("isyk", false);
            uid = sp.getInt("uid", 0);
            userName = sp.getString("username", "");
            nickName = sp.getString("nickname", "");
            color = sp.getString("color", "");
            accessKey = sp.getString("accesskey", "");
            avatarUrl = sp.getString("avatar", "");
            bindAnswer = sp.getBoolean("bindanswer", false);
            email = sp.getString("email", "");
            // Each list is a JSON array of ids with "[]" as its default, so an absent key yields
            // an empty set. A JSONException stops the remaining reads but keeps the sets already
            // filled.
            try {
                JSONArray array = new JSONArray(sp.getString("USER_FAVORITE_SUBJECT", "[]"));
                collectSubjectIds.addAll(parseIntSet(array));
                array = new JSONArray(sp.getString("USER_FAVORITE_APP", "[]"));
                collectAppIds.addAll(parseIntSet(array));
                array = new JSONArray(sp.getString("LIKE_SUBJECT", "[]"));
                favourSubjectIds.addAll(parseIntSet(array));
                array = new JSONArray(sp.getString("LIKE_DYNAMIC", "[]"));
                favourDynamicIds.addAll(parseIntSet(array));
                array = new JSONArray(sp.getString("LIKE_COMMENT", "[]"));
                favourCommentIds.addAll(parseIntSet(array));
                array = new JSONArray(sp.getString("USER_DOWNLOAD_APP", "[]"));
                downAppIds.addAll(parseIntSet(array));
                array = new JSONArray(sp.getString("USER_SHARE_APP", "[]"));
                shareAppIds.addAll(parseIntSet(array));
                String temp;
                // The ignore list is a JSON object whose keys are app ids in decimal text; only
                // the keys are used. A blank or missing string leaves the empty object, so the
                // loop adds nothing.
                temp = sp.getString("download_updata_ignore_key_", "");
                JSONObject ignoreObjs = new JSONObject();
                if (temp != null && temp.trim().length() > 0) {
                    ignoreObjs = new JSONObject(temp);
                }
                Iterator<String> keys = ignoreObjs.keys();
                while (keys.hasNext()) {
                    unupdateAppIds.add(Integer.valueOf(keys.next()));
                }
                temp = sp.getString("search_history_", "");
                JSONObject historyObjs = new JSONObject();
                if (temp != null && temp.trim().length() > 0) {
                    historyObjs = new JSONObject(temp);
                }
                Iterator<String> keys2 = historyObjs.keys();
                while (keys2.hasNext()) {
                    String key = keys2.next();
                    // Each value is itself JSON text, so it is parsed a second time before the
                    // SearchHistory is built.
                    JSONObject historyObj = new JSONObject(historyObjs.optString(key));
                    searchHistories.put(key, new SearchHistory(historyObj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Migration: getDisplayName packs the fields just loaded into one JSON string. It
            // returns null only on JSONException, and then the old keys stay and this branch runs
            // again on the next start.
            String value = getDisplayName();
            if (!TextUtils.isEmpty(value)) {
                // commit applies the put and all removals in one synchronous write, so later
                // starts find LOCAL_USER_INFO and take the else branch.
                edit.putString("LOCAL_USER_INFO", value)
                        .remove("login_platform")
                        .remove("uid")
                        .remove("username")
                        .remove("nickname")
                        .remove("color")
                        .remove("accesskey")
                        .remove("avatar")
                        .remove("bindanswer")
                        .remove("email")
                        .remove("USER_FAVORITE_SUBJECT")
                        .remove("USER_FAVORITE_APP")
                        .remove("LIKE_SUBJECT")
                        .remove("LIKE_COMMENT")
                        .remove("USER_DOWNLOAD_APP")
                        .remove("USER_SHARE_APP")
                        .remove("download_updata_ignore_key_")
                        .remove("search_history_")
                        .remove("isyk")
                        .commit();
            }
        } else {
            // Current layout: the opt* getters give 0, false or empty strings for missing keys,
            // and parseIntSet treats a missing array as empty. Only the JSONObject constructor and
            // parseSearchHistory can throw here.
            try {
                JSONObject userJson = new JSONObject(localUserJson);
                loginPlatform = userJson.optString("platform");
                uid = userJson.optInt("id");
                userName = userJson.optString("username");
                nickName = userJson.optString("nickname");
                color = userJson.optString("color");
                accessKey = userJson.optString("accessKey");
                avatarUrl = userJson.optString("avatar");
                bindAnswer = userJson.optBoolean("bindanswer");
                email = userJson.optString("email");
                styleId = userJson.optInt("styleid");
                signature = userJson.optString("signature");
                userPic = userJson.optString("userpic");
                loginPassword = userJson.optString("loginPassword");
                ykUser = userJson.optBoolean("isyk", false);
                collectSubjectIds.addAll(parseIntSet(userJson.optJSONArray("collect_subject")));
                collectAppIds.addAll(parseIntSet(userJson.optJSONArray("collect_app")));
                collectSoftAppIds.addAll(parseIntSet(userJson.optJSONArray("collect_soft_app")));
                collectGameAppIds.addAll(parseIntSet(userJson.optJSONArray("collect_game_app")));
                favourSubjectIds.addAll(parseIntSet(userJson.optJSONArray("favour_subject")));
                favourDynamicIds.addAll(parseIntSet(userJson.optJSONArray("favour_dynamic")));
                favourCommentIds.addAll(parseIntSet(userJson.optJSONArray("favour_comment")));
                downAppIds.addAll(parseIntSet(userJson.optJSONArray("down_app")));
                downSoftAppIds.addAll(parseIntSet(userJson.optJSONArray("down_soft_app")));
                downGameAppIds.addAll(parseIntSet(userJson.optJSONArray("down_game_app")));
                shareAppIds.addAll(parseIntSet(userJson.optJSONArray("share_app")));
                unupdateAppIds.addAll(parseIntSet(userJson.optJSONArray("unupdate_app")));
                searchHistories.putAll(parseSearchHistory(userJson.optJSONArray("search_history")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For example, uid 1024 with an empty accessKey gives false; a non-zero uid and a
        // non-empty key are both needed.
        if (uid != 0 && !TextUtils.isEmpty(accessKey)) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }
    }

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner one keeps two threads that both saw null from building two instances.
     */
    public static AppCache getInstance() {
        if (instance == null) {
            synchronized (AppCache.class) {
                if (instance == null) {
                    instance = new AppCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the whole profile serialised as JSON text, using the key names the constructor's
     * else branch reads. Returns null if any put throws JSONException.
     */
    @Override
    public String getDisplayName() {
        JSONObject valueObj = new JSONObject();
        String value = null;
        try {
            valueObj.put("platform", loginPlatform);
            valueObj.put("id", uid);
            valueObj.put("username", userName);
            valueObj.put("nickname", nickName);
            valueObj.put("color", color);
            valueObj.put("accessKey", accessKey);
            valueObj.put("avatar", avatarUrl);
            valueObj.put("bindanswer", bindAnswer);
            valueObj.put("email", email);
            valueObj.put("styleid", styleId);
            valueObj.put("isyk", ykUser);
            valueObj.put("signature", signature);
            valueObj.put("userpic", userPic);
            // Id sets become JSON arrays in HashSet iteration order, so the order in the stored
            // text carries no meaning.
            valueObj.put("collect_subject", toIntJsonArray(collectSubjectIds));
            valueObj.put("collect_app", toIntJsonArray(collectAppIds));
            valueObj.put("collect_soft_app", toIntJsonArray(collectSoftAppIds));
            valueObj.put("collect_game_app", toIntJsonArray(collectGameAppIds));
            valueObj.put("favour_subject", toIntJsonArray(favourSubjectIds));
            valueObj.put("favour_dynamic", toIntJsonArray(favourDynamicIds));
            valueObj.put("favour_comment", toIntJsonArray(favourCommentIds));
            valueObj.put("down_app", toIntJsonArray(downAppIds));
            valueObj.put("down_soft_app", toIntJsonArray(downSoftAppIds));
            valueObj.put("down_game_app", toIntJsonArray(downGameAppIds));
            valueObj.put("share_app", toIntJsonArray(shareAppIds));
            valueObj.put("unupdate_app", toIntJsonArray(unupdateAppIds));
            valueObj.put("search_history", toSearchJsonArray(searchHistories));
            value = valueObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns a new set, empty for a null array. optInt yields 0 for entries that are not numbers,
     * and repeated ids collapse, so [3, 3, "x"] becomes {3, 0}.
     */
    private static Set<Integer> parseIntSet(JSONArray array) {
        Set<Integer> values = new HashSet<Integer>();
        if (array != null) {
            int length = array.length();
            for (int index = 0; index < length; index ++) {
                values.add(array.optInt(index));
            }
        }
        return values;
    }

    /**
     * Inverse of toSearchJsonArray: each element carries the map key under "key" and the
     * SearchHistory as JSON text under "appsearchhistory", which is parsed again. Throws
     * JSONException when that text is not a JSON object.
     */
    private static Map<String, SearchHistory> parseSearchHistory(JSONArray array) throws JSONException {
        Map<String, SearchHistory> values = new HashMap<String, SearchHistory>();
        if (array != null) {
            int length = array.length();
            for (int index = 0; index < length; index ++) {
                JSONObject historyObj = array.optJSONObject(index);
                values.put(historyObj.optString("key"), new SearchHistory(new JSONObject(historyObj.optString("appsearchhistory"))));
            }
        }
        return values;
    }

    private static JSONArray toIntJsonArray(Set<Integer> values) {
        JSONArray array = new JSONArray();
        for (Integer value : values) {
            array.put(value.intValue());
        }
        return array;
    }

    private static JSONArray toSearchJsonArray(Map<String, SearchHistory> values) throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : values.keySet()) {
            JSONObject object = new JSONObject();
            object.put("key", key);
            // Stores the record as the string from toJson rather than as a nested object, which is
            // why both readers parse it a second time.
            object.put("appsearchhistory", values.get(key).toJson());
            array.put(object);
        }
        return array;
    }
    
    /**
     * synchronized on the class, so two refreshes do not interleave. The full scan fills local
     * maps first and then replaces the shared ones with clear and putAll, so uninstalled packages
     * drop out of both maps.
     */
    public static synchronized void refreshPackages(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        Map<String, AppVersion> systemApps = new ConcurrentHashMap<String, AppVersion>();
        Map<String, AppVersion> userApps = new ConcurrentHashMap<String, AppVersion>();
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // 跳过本应用
            if (packageInfo.packageName.equals(context.getPackageName())
                    || packageInfo.packageName.equals("com.selnevan.cyjx")) {
                // The app itself is skipped, matched both by its runtime package name and by the
                // fixed package name.
                continue;
            }
            // 判断是否为非系统app
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {

                // Reached when the masked FLAG_SYSTEM bit is 0, meaning a user-installed package;
                // a set bit sends the package to systemApps instead.
                AppVersion appVersion = new AppVersion(packageInfo);

                userApps.put(packageInfo.packageName, appVersion);

            } else {

                AppVersion appVersion = new AppVersion(packageInfo);
                systemApps.put(packageInfo.packageName, appVersion);
            }

        }
        userPackages.clear();
        userPackages.putAll(userApps);
        systemPackages.clear();
        systemPackages.putAll(systemApps);
    }

    /**
     * Handles one installed or updated package: clears its pending upgrade and hidden marks, then
     * re-reads it from PackageManager and stores a fresh AppVersion. Unlike refreshPackages, this
     * method does not skip the app's own package but files it under systemPackages. If the package
     * cannot be found, only the removals take effect.
     */
    public static void onPackageChanged(String packageName, Context context) {
        updateApps.remove(packageName);
        hiddenPackages.remove(packageName);
        // The temporary summary and its id in the ignore set are dropped only for logged-out
        // users; getInstance builds the singleton here if it does not exist yet.
        if (!getInstance().loggedIn) {
            AppSummary appSummary = tempApps.remove(packageName);
            if (appSummary != null) {
                unupdateAppIds.remove(appSummary.appId);
            }
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0
                        || packageInfo.packageName.equals(context.getPackageName())) {
                    systemPackages.put(packageName, new AppVersion(packageInfo));
                } else {
                    userPackages.put(packageInfo.packageName, new AppVersion(packageInfo));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the package from userPackages, downloadApps and updateApps and leaves systemPackages
     * as it is. If an upgrade entry existed, the notification whose id equals that app's appId is
     * cancelled, so upgrade notifications rely on appId as their id.
     */
    public static void onPackageRemoved(String packageName, Context context) {
        userPackages.remove(packageName);
        downloadApps.remove(packageName);
        AppSummary updateApp = updateApps.remove(packageName);
        if (updateApp != null) {
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int appId = updateApp.appId;
            mNM.cancel(appId);
        }
    }
}
