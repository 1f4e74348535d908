package com.selnevan.cyjx.view.flowtextview.model;

import android.text.TextPaint;

public final class FlowTextSegment extends TextSegment {

	public float ascent;
	public float descent;
	public float leading;
	public String text;

	/**
	 * Only the last argument is stored here; ascent, descent and leading stay 0 until assigned.
	 */
	public FlowTextSegment(String string, int i, int j, float f,
			TextPaint textPaint, String text) {
		super(string, i, j, f, textPaint);
		this.text = text;
	}

}
