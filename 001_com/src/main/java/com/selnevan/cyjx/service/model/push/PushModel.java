/*
 * Parses one push message from a JSON string into public fields and keeps the raw text, which
 * toString returns unchanged. If the text is not valid JSON, the constructor returns early and
 * every field keeps its default.
 */
package com.selnevan.cyjx.service.model.push;

import org.json.JSONException;
import org.json.JSONObject;

public class PushModel {

	public static final String DJTJ = "djtj";//点击推荐
	public static final String APP = "app";//应用
	public static final String TOPIC = "topic";//专题

	/**
	 * Static, so each parsed message overwrites the one value shared by all instances.
	 */
	public static int delayTime;

	public static final String MODE_BANNER = "banner";
	public static final String MODE_ICOTEXT = "icotext";
	public static final String MODE_TEXT = "text";
	

	public static final int DEFAULT_DELAY = 120;
	
	public String title;
	public String busId;
	public String contentText;
	public String imageUrl;
	public String type;
	public String mode;
	public int pushId;
	private String dataStr;

	
	@Override
	public String toString(){
		return dataStr;
	}
	
	public PushModel(String data){
		dataStr = data;
		JSONObject json;
		try {
			json = new JSONObject(dataStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		delayTime=json.optInt("int");
		pushId = json.optInt("id");

		// optString gives an empty string, not null, for a missing key, and optInt gives 0.
		imageUrl=json.optString("tu");
		contentText=json.optString("tc");
		title=json.optString("tt");
		mode=json.optString("bm");
		busId=json.optString("bv");
		type=json.optString("bt");
		
	}
}
