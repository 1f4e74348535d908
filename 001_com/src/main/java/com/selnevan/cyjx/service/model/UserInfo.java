/*
 * Minimal user reference of id, color, nickname and avatar filled from JSON; a null root leaves
 * all four at Java defaults.
 */
package com.selnevan.cyjx.service.model;

import org.json.JSONObject;

public final class UserInfo {
	public int uid;
	public String color;
	public String nickname;
	public String avatar;

	public UserInfo() {
		super();
	}

	public UserInfo(JSONObject root) {
		if (root != null) {
			uid = root.optInt("uid");
			color = root.optString("color");
			nickname = root.optString("nickname");
			avatar = root.optString("avatar");
		}
	}

	@Override
	public final String toString() {
		return "UserInfo{" + "uid=" + uid + ", color='" + color + '\''
				+ ", nickname='" + nickname + '\'' + ", avatar='" + avatar
				+ '\'' + '}';
	}
}
