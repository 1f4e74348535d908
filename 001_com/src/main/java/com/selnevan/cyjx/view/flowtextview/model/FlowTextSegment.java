/*
 * Adds ascent, descent, leading and a text string to TextSegment; the constructor sets only text
 * and leaves the metrics at zero.
 */
package com.selnevan.cyjx.view.flowtextview.model;

import android.text.TextPaint;

public final class FlowTextSegment extends TextSegment {

	public float ascent;
	public float descent;
	public float leading;
	public String text;

	public FlowTextSegment(String content, int start, int end, float xOffset,
			TextPaint paint, String text) {
		super(content, start, end, xOffset, paint);
		this.text = text;
	}

}
