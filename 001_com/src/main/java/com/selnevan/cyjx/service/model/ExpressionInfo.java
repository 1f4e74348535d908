/*
 * Plain holder pairing a resource id with a description and file name; its toString uses the label
 * ChatExpressionSummary.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class ExpressionInfo implements Serializable {
	public int resId;
	public String description;
	public String fileName;

	@Override
	public final String toString() {
		return "ChatExpressionSummary{" + "resId=" + resId + ", des='"
				+ description + '\'' + ", fileName='" + fileName + '\'' + '}';
	}
}
