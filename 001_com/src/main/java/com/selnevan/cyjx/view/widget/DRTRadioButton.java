/*
 * Shows a radio button whose label is a title above a subtitle, each with its own pixel size, all
 * taken from XML attributes; the text is built once in the constructor and replaces any text set
 * before.
 */
package com.selnevan.cyjx.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;

public class DRTRadioButton extends RadioButton {

	private String title;
	private String subtitle;
	private int titleSize;
	private int subtitleSize;

	public DRTRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public DRTRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cyjx_DRTRadioButton);
		title = a.getString(R.styleable.cyjx_DRTRadioButton_drt_title);
		subtitle = a.getString(R.styleable.cyjx_DRTRadioButton_drt_subtitle);
		titleSize = a.getDimensionPixelSize(R.styleable.cyjx_DRTRadioButton_drt_title_size, AndroidUtil.dipTopx(context, 16.0F));
		subtitleSize = a.getDimensionPixelSize(R.styleable.cyjx_DRTRadioButton_drt_subtitle_size, AndroidUtil.dipTopx(context, 12.0F));
		a.recycle();
		
		// Missing attributes become empty strings so the span indices below stay valid.
		if (title == null) {
			title = "";
		}
		if (subtitle == null) {
			subtitle = "";
		}
		int titleEndIndex = title.length();
		// Skips the newline: for title "Abc" the title span is 0..3, the newline sits at 3 and the
		// subtitle span starts at 4, so the newline keeps the view's own text size.
		int subtitleStartIndex = title.length() + 1;
		int subtitleEndIndex = subtitleStartIndex + subtitle.length();
		SpannableString text = new SpannableString(title + "\n" + subtitle);
		text.setSpan(new AbsoluteSizeSpan(titleSize), 0, titleEndIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new AbsoluteSizeSpan(subtitleSize),
				subtitleStartIndex, subtitleEndIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(text);
	}
}
