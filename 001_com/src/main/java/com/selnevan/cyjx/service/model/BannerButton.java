/*
 * One button on a splash entry, read from JSON keys pos, pic, type and val, keeping a reference to
 * the SplashInfo that owns it.
 */
package com.selnevan.cyjx.service.model;

import org.json.JSONObject;

public final class BannerButton {
	private int position;
	private String picUrl;
	private String type;
	private String value;
	final SplashInfo banner;

	public final String getValue() {
		return value;
	}

	public final int getPosition() {
		return position;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final String getType() {
		return type;
	}

	/**
	 * btnJson must not be null; absent keys give 0 or empty strings.
	 */
	public BannerButton(SplashInfo banner, JSONObject btnJson) {
		this.banner = banner;
		position = btnJson.optInt("pos");
		picUrl = btnJson.optString("pic");
		type = btnJson.optString("type");
		value = btnJson.optString("val");
	}
}
