/*
 * Holds a count and a levels string read from JSON; with a null root they stay at Java defaults, 0
 * and null.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

import org.json.JSONObject;

@SuppressWarnings("serial")
public final class CommentId implements Serializable {
	public int count;
	public String levels;

	public CommentId() {
		super();
	}

	public CommentId(JSONObject root) {
		if (root != null) {
			count = root.optInt("count");
			levels = root.optString("levels");
		}
	}

	@Override
	public final String toString() {
		return "CommentId{" + "count=" + count + ", levels='" + levels + '\''
				+ '}';
	}
}
