/*
 * One splash screen entry with display window, duration, first picture and buttons, parsed from
 * JSON. parseList can keep the raw array text in a static field shared by all instances, read back
 * through getCachedJson.
 */
package com.selnevan.cyjx.service.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SplashInfo {
	private int id;
	private int showType;
	private long startDate;
	private long endDate;
	private int showSeconds;
	private String picUrl;
	private List<BannerButton> buttons;
	private long updateDate;
	private static String cachedJson;

	public static String getCachedJson() {
		return cachedJson;
	}

	public final List<BannerButton> getButtons() {
		return buttons;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final int getId() {
		return id;
	}

	public final long getStartDate() {
		return startDate;
	}

	public final long getEndDate() {
		return endDate;
	}

	public final int getShowSeconds() {
		return showSeconds;
	}

	public static List<SplashInfo> parseList(JSONArray data, boolean flag) {

		List<SplashInfo> list = new ArrayList<>();
		// With flag true the whole array text is cached before parsing; data must not be null on
		// either path.
		if (flag) {
			cachedJson = data.toString();
		}

		for (int i = 0; i < data.length(); i++) {
			list.add(new SplashInfo(data.optJSONObject(i)));
		}
		return list;
	}

	private SplashInfo(JSONObject dataJson) {
		id = dataJson.optInt("id");
		updateDate = dataJson.optLong("updatedate");
		startDate = dataJson.optLong("startdate");
		endDate = dataJson.optLong("enddate");
		showSeconds = dataJson.optInt("showsec");
		showType = dataJson.optInt("showtype");
		JSONArray pics = dataJson.optJSONArray("pictures");
		// isNull is also true for an index past the end, so an empty pictures array leaves picUrl
		// null.
		if (pics != null && !pics.isNull(0)) {
			picUrl = pics.optString(0);
		}
		JSONArray btns = dataJson.optJSONArray("buttons");
		if (btns != null) {
			buttons = new ArrayList<>();
			// Stops at the end of the array or at the first null element, whichever comes first;
			// buttons stays null when the key is absent.
			for (int i = 0; !btns.isNull(i); i++) {
				buttons.add(new BannerButton(this, btns.optJSONObject(i)));
			}
		}
	}
}
