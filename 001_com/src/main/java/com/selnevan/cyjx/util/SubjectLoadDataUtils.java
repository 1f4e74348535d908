/*
 * Opens a topic by starting DetailActivity from the application context in a new task, passing the
 * topic id as the string extra "articalId".
 */
package com.selnevan.cyjx.util;

import android.content.Context;
import android.content.Intent;

import com.selnevan.cyjx.view.DetailActivity;

/**
 * 打开专题：专题是一篇文章，由 DetailActivity 按id加载并显示
 */
public class SubjectLoadDataUtils {
	private int topicId;

	/** from：来源，打开页面时不用 */
	public SubjectLoadDataUtils(int topicId, String from) {
		this.topicId = topicId;
	}

	public void loadSubjectData() {
		Context context = ContextUtil.getContext();
		Intent intent = new Intent(context, DetailActivity.class);
		// NEW_TASK is required because the application context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("articalId", "" + topicId);
		context.startActivity(intent);
	}
}
