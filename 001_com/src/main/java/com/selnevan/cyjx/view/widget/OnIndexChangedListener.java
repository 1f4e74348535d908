package com.selnevan.cyjx.view.widget;

/**
 * Hears ObservableScrollView's vertical offset whenever it changes.
 */
public interface OnIndexChangedListener {
	void onIndexChanged(int y);
}
