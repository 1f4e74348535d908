/*
 * Article model parsed from JSON, with parseList mapping a JSON array to a LinkedList in order;
 * the public constructor instead sets empty strings and zeros.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("serial")
public final class Article implements Serializable {
	public String desc;
	public String title;
	public String picUrl;
	public String content;
	public String authorName;
	public int articleId;
	public long createDate;
	public long updateDate;

	public Article() {
		super();
		this.desc = "";

		this.title = "";

		this.picUrl = "";

		this.content = "";

		this.authorName = "";

		this.articleId = 0;

		this.createDate = 0;

		this.updateDate = 0;
	}

	/**
	 * A null root leaves the String fields null, unlike the public constructor, which sets them to
	 * empty strings.
	 */
	private Article(JSONObject root) {
		if (root != null) {
			desc = root.optString("desc");
			title = root.optString("title");
			picUrl = root.optString("picurl");
			content = root.optString("content");
			authorName = root.optString("authorname");
			articleId = root.optInt("articleid");
			createDate = root.optLong("createdate");
			updateDate = root.optLong("updatedate");
		}
	}
	
	public static LinkedList<Article> parseList(JSONArray data) {
	    LinkedList<Article> list = new LinkedList<Article>();
	    // A null array gives an empty list; an element that is not an object reaches the
	    // constructor as null.
	    if (data != null) {
	      int len = data.length();
	      for (int i = 0; i < len; i++) {
	        JSONObject json = data.optJSONObject(i);
	        list.add(new Article(json));
	      }
	    }
	    return list;
	}
}
