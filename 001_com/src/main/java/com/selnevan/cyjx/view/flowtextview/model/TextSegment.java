package com.selnevan.cyjx.view.flowtextview.model;

import android.text.TextPaint;

/**
 * A run of text laid out on one line: the characters start..end of content, drawn from xOffset
 * with paint.
 */
public class TextSegment {

	public String content;
	public int start;
	public int end;
	public float xOffset;
	public TextPaint paint;

	public TextSegment(String content, int start, int end, float xOffset, TextPaint paint) {
		this.content = content;
		this.start = start;
		this.end = end;
		this.xOffset = xOffset;
		this.paint = paint;
	}
}
