package com.selnevan.cyjx.service.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One banner of a list's head: its picture and what a tap opens. type "app" opens the app with id
 * targetid, "artical" the article with id targetid; other types open target as a web address.
 */
@SuppressWarnings("serial")
public final class BannerItem implements Serializable {
	private String imageUrl;
	private String type;
	private String target;
	private String targetId;
	private String title;

	private BannerItem(JSONObject root) {
		imageUrl = root.optString("imageurl");
		type = root.optString("type");
		target = root.optString("target");
		targetId = root.optString("targetid");
		title = root.optString("title");
	}

	public static ArrayList<BannerItem> parseList(JSONArray data) {
		ArrayList<BannerItem> list = new ArrayList<BannerItem>();
		if (data != null) {
			for (int i = 0; i < data.length(); i++) {
				JSONObject json = data.optJSONObject(i);
				if (json != null) {
					list.add(new BannerItem(json));
				}
			}
		}
		return list;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getType() {
		return type;
	}

	public String getTarget() {
		return target;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTitle() {
		return title;
	}
}
