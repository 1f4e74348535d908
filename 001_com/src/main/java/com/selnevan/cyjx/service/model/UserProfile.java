/*
 * Extends the basic user with follow state, a UserReport of counters and preferences, and six
 * lists of apps and users. fillFromJson merges a server JSON string into an existing profile; the
 * lists are final and refilled in place, so references held elsewhere see the new contents.
 */
package com.selnevan.cyjx.service.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class UserProfile extends UserBase {
	public boolean attentioned;
	public UserReport report = new UserReport(this);
	public final List<AppSummary> installList = new ArrayList<>();
	public final List<AppSummary> appFavList = new ArrayList<>();
	public final List<AppSummary> downloadList = new ArrayList<>();
	public final List<AppSummary> sharedList = new ArrayList<>();
	public final List<UserBase> attentions = new ArrayList<>();
	public final List<UserBase> fans = new ArrayList<>();

	public UserProfile() {
		super();
		this.styleId = 1;
		// A loading placeholder name that updateFromJson later overwrites.
		this.nickName = "正在拼命加载中...";
	}

	/**
	 * A null or empty string leaves the profile untouched. Each section is read as a string and
	 * parsed again, so a missing section keeps its old data. Any parse failure is caught, leaving
	 * sections handled before it updated and later ones unchanged.
	 */
	public static void fillFromJson(UserProfile profile, String dataJson) {
		if (!TextUtils.isEmpty(dataJson)) {
			try {
				JSONObject root = new JSONObject(dataJson);
				profile.attentioned = root.optBoolean("hasattentioned");
				String report = root.optString("report");
				if (!TextUtils.isEmpty(report)) {
					UserReport userReport = profile.report;
					JSONObject reportJson = new JSONObject(report);
					if (reportJson != null) {
						userReport.unreadMsgCount = reportJson.optInt("unreadmsgcnt");
						userReport.attentionCount = reportJson.optInt("attentioncnt");
						userReport.sharedCount = reportJson.optInt("sharedcnt");
						userReport.followerCount = reportJson.optInt("followercnt");
						userReport.downloadCount = reportJson.optInt("downloadcnt");
						userReport.favoriteCount = reportJson.optInt("favoritecnt");
						userReport.installedApp = reportJson.optInt("installedapp");
						userReport.topicFavoriteCount = reportJson.optInt("topicfavoritecnt");
						userReport.remindRemainDiskSpace = reportJson.optBoolean("remindremaindiskspace");
						userReport.remindAppCompatible = reportJson.optBoolean("remindappcompatible");
						userReport.delAfterInstalled = reportJson.optBoolean("delafterinstalled");
						userReport.downloadUnderWifi = reportJson.optBoolean("downloadunderwifi");
						userReport.remindFinishedDownload = reportJson.optBoolean("remindfinisheddownload");
						// Only visibleonlyfans defaults to true when absent; the other flags
						// default to false and counts to 0.
						userReport.visibleOnlyFans = reportJson.optBoolean("visibleonlyfans", true);
						userReport.dynamicCount = reportJson.optInt("dynamiccnt");
					}
				}
				String installList = root.optString("installlist");
				if (!TextUtils.isEmpty(installList)) {
					// Clearing happens only once a non-empty section is found, so a response
					// without installlist keeps the old list; if the text is not a valid array,
					// the list stays cleared.
					profile.installList.clear();
					profile.installList.addAll(AppSummary.parseList(new JSONArray(installList)));
				}
				String appFavList = root.optString("appfavlist");
				if (!TextUtils.isEmpty(appFavList)) {
					profile.appFavList.clear();
					profile.appFavList.addAll(AppSummary.parseList(new JSONArray(appFavList)));
				}
				String downloadList = root.optString("downloadlist");
				if (!TextUtils.isEmpty(downloadList)) {
					profile.downloadList.clear();
					profile.downloadList.addAll(AppSummary.parseList(new JSONArray(downloadList)));
				}
				String sharedList = root.optString("sharedlist");
				if (!TextUtils.isEmpty(sharedList)) {
					profile.sharedList.clear();
					profile.sharedList.addAll(AppSummary.parseList(new JSONArray(sharedList)));
				}
				String attentions = root.optString("attslist");
				if (!TextUtils.isEmpty(attentions)) {
					profile.attentions.clear();
					profile.attentions.addAll(UserBase.parseList(new JSONArray(attentions)));
				}
				String fans = root.optString("fanslist");
				if (!TextUtils.isEmpty(fans)) {
					profile.fans.clear();
					profile.fans.addAll(UserBase.parseList(new JSONArray(fans)));
				}
				// userinfo is read last; when it is absent, parsing the empty string throws, so
				// the basic fields stay unchanged even though the lists were already updated.
				profile.updateFromJson(new JSONObject(root.optString("userinfo")));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getDisplayName() {
		return null;
	}
}
