/*
 * Extends AppsUtil.DButtonListener so each download-button tap first logs an event named with the
 * row's one-based position and then runs the base download handling.
 */
package com.selnevan.cyjx.view.holder.homeview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AppsUtil.CompaCallback;
import com.selnevan.cyjx.util.AppsUtil.DButtonListener;

final class DownloadButtonListener extends DButtonListener {
	final AppItemHolder item;

	DownloadButtonListener(AppItemHolder item, AppSummary summary, Context context, Boolean needConfirm, Boolean isUpdate, ImageView iconView, CompaCallback callback, String pageName) {
		super(summary, context, needConfirm, isUpdate, null, callback, pageName);
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The position is read at click time, so it follows the holder's current binding.
		AnalysisReporter.onClick("首页_列表_下载_" + (item.position + 1));
		super.onClick(view);
	}
}
