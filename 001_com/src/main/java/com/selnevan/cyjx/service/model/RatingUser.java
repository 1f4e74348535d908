/*
 * User card for a rating entry, parsed from a JSON object whose short keys map to longer field
 * names, such as ding to upvoted and relstatus to relationStatus.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

import org.json.JSONObject;

@SuppressWarnings("serial")
public final class RatingUser implements Serializable {
	public boolean upvoted;
	public int uid;
	public String color;
	public String nickname;
	public String avatar;
	public int attentionCount;
	public int appCount;
	public int type;
	public int followerCount;
	public String signature;
	public int relationStatus;

	public RatingUser() {
		super();
	}

	/**
	 * root must not be null; absent keys give 0, false or an empty string.
	 */
	public RatingUser(JSONObject root) {
		this.upvoted = root.optBoolean("ding");
		this.uid = root.optInt("uid");
		this.color = root.optString("color");
		this.nickname = root.optString("nickname");
		this.avatar = root.optString("avatar");
		this.attentionCount = root.optInt("attentioncnt");
		this.appCount = root.optInt("appcnt");
		this.type = root.optInt("type");
		this.followerCount = root.optInt("followercnt");
		this.relationStatus = root.optInt("relstatus");
		this.signature = root.optString("signature");
	}

	/**
	 * Prints only the first five fields; counts, type, signature and relation status are left out.
	 */
	public final String toString() {
		return "RatingUser{" + "ding=" + this.upvoted + ", uid=" + this.uid
				+ ", color='" + this.color + '\'' + ", nickname='"
				+ this.nickname + '\'' + ", avatar='" + this.avatar + '\'' + '}';
	}
}
