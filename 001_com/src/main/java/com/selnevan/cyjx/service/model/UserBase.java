/*
 * Basic user account data, usable as a guest default or filled from JSON by updateFromJson, which
 * UserProfile also uses. parseList maps a JSON array to a list of users in order.
 */
package com.selnevan.cyjx.service.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class UserBase implements Serializable {
	public int uid;
	public int type;
	public String userName;
	public String nickName;
	public String color;
	public String avatarUrl;
	public float points;
	public String userPic;
	public long createTime;
	public boolean bindAnswer;
	public String email;
	public String signature;
	public int styleId = 1;

	/**
	 * Guest defaults: uid 0, both names set to a fixed guest label, white color; styleId stays 1
	 * from its initializer.
	 */
	public UserBase() {
		super();
		this.uid = 0;
		this.userName = "游客";
		this.nickName = "游客";
		this.color = "#ffffff";
	}

	/**
	 * Exceptions from parsing, such as a bad points value, are caught here, keeping fields set
	 * before the failure.
	 */
	private UserBase(JSONObject root) {
		try {
			updateFromJson(root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void updateFromJson(JSONObject root) {
		try {
			bindAnswer = root.optBoolean("bindanswer");
			email = root.optString("email");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.uid = root.optInt("uid");
		// username is kept when absent, while the other fields are overwritten with defaults such
		// as 0 or an empty string.
		this.userName = root.has("username") ? root.optString("username") : userName;
		this.color = root.optString("color");
		this.avatarUrl = root.optString("avatar");
		this.nickName = root.optString("nickname");
		this.userPic = root.optString("userpic");
		this.createTime = root.optLong("createtime");
		this.signature = root.optString("signature");
		// An absent styleid becomes 0, replacing the initial 1.
		this.styleId = root.optInt("styleid");
		this.type = root.optInt("type");
		String points = root.optString("points");
		if (!TextUtils.isEmpty(points)) {
			// trim lets padded text like " 12.5 " parse to 12.5; non-numeric text throws
			// NumberFormatException to the caller.
			this.points = Float.parseFloat(points.trim());
		}
	}

	public static List<UserBase> parseList(JSONArray data) {
		List<UserBase> list = new ArrayList<>();
		for (int i = 0; i < data.length(); i++) {
			list.add(new UserBase(data.optJSONObject(i)));
		}
		return list;
	}

	@Override
	public String toString() {
		return "UserBase{" +
				"uid=" + uid +
				", type=" + type +
				", userName='" + userName + '\'' +
				", nickName='" + nickName + '\'' +
				", color='" + color + '\'' +
				", avatarUrl='" + avatarUrl + '\'' +
				", points=" + points +
				", userPic='" + userPic + '\'' +
				", createTime=" + createTime +
				", bindanswer=" + bindAnswer +
				", email='" + email + '\'' +
				", signature='" + signature + '\'' +
				", styleid=" + styleId +
				'}';
	}
}
