// Stand-in for the Umeng Feedback SDK's com.umeng.fb.adapter.ReplyViewHolder (not published): the
// base of a reply row; AudioViewHolder and ImageViewHolder extend each step.
package com.umeng.fb.adapter;

import android.view.View;

import com.umeng.fb.model.Reply;

abstract class ReplyViewHolder implements View.OnClickListener {
	/** The reply the row shows, set by bindReply. */
	Reply reply;

	ReplyViewHolder(ReplyAdapter adapter) {
	}

	/** Finds the row's views in its layout and keeps the holder on the layout. */
	public void findViews(View view) {
		view.setTag(this);
	}

	public void bindReply(Reply r) {
		reply = r;
	}

	@Override
	public void onClick(View v) {
	}
}
