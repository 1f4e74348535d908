/*
 * Describes one app in a listing, built from a JSON object with lowercase keys, and parseList
 * turns a JSON array into a list of these in array order. Missing keys fall back to the JSON
 * library's defaults of 0, false or an empty string, while remark and updatedContent get fixed
 * default texts when empty.
 */
package com.selnevan.cyjx.service.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class AppSummary implements Serializable {
	public boolean isOffline;
	public long fileSize;
	public String size;
	public String updatedContent;
	public String downloads;
	public String appVersion;
	public int reserved;
	public String identifier;
	public int categoryId;
	public int starLevel;
	public int appId;
	public int versionCode;
	public String thumb;
	public long updateDate;
	public int minOsVersion;
	public String remark;
	public boolean isAd;
	public String fileDownloadUrl;
	public String title;
	public int flag;

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public AppSummary() {
		super();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("title:" + title + ",identifier:" + identifier
				+ ",versionCode:" + versionCode + ",remark:" + remark + "\n");
		return sb.toString();
	}

	/**
	 * Every field is read with an opt getter, so absent keys do not throw; a null json makes the
	 * first call throw NullPointerException, which the catch swallows, leaving all fields at Java
	 * defaults.
	 */
	private AppSummary(JSONObject json) {
		try {
			minOsVersion = json.optInt("minosversion");
			downloads = json.optString("downs");
			fileDownloadUrl = json.optString("filedownloadurl");
			starLevel = json.optInt("starlevel");
			title = json.optString("title");
			flag = json.optInt("flag");
			appVersion = json.optString("appversion");
			appId = json.optInt("appid");
			setUpdateDate(json.optLong("updatedate"));
			setCategoryId(json.optInt("catid"));
			identifier = json.optString("identifier");
			thumb = json.optString("thumb");
			size = json.optString("size");
			// Read as an int and widened into the long field.
			fileSize = json.optInt("filesize");
			isAd = json.optBoolean("isad");
			isOffline = json.optBoolean("isoffline");
			String remarkjson = json.optString("remark");
			if (TextUtils.isEmpty(remarkjson)) {
				remarkjson = "精心打造，完美呈现，用后必定爱不释手。";
			}
			String updatedcontentjson = json.optString("updatedcontent");
			// optString gives an empty string, never null, for a missing key, so isEmpty is
			// enough.
			if (updatedcontentjson.isEmpty()) {
				updatedcontentjson = "暂无更新内容";
			}
			versionCode = json.optInt("versioncode");
			remark = remarkjson;
			updatedContent = updatedcontentjson;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null array yields an empty list; a non-object element reaches the constructor as null.
	 */
	public static ArrayList<AppSummary> parseList(JSONArray data) {
		ArrayList<AppSummary> apps = new ArrayList<AppSummary>();
		if (data != null) {
			for (int i = 0; i < data.length(); i++) {
				apps.add(new AppSummary(data.optJSONObject(i)));
			}
		}
		return apps;
	}
}
