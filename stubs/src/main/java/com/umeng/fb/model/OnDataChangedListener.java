// Stand-in for the Umeng Feedback SDK's com.umeng.fb.model.OnDataChangedListener (not published):
// told when the conversation's replies change.
package com.umeng.fb.model;

public interface OnDataChangedListener {

	void onDataChanged();
}
