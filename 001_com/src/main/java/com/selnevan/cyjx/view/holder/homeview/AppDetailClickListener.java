/*
 * Opens the app detail screen when a home list row is tapped, reading the holder's summary and
 * position at click time rather than at bind time.
 */
package com.selnevan.cyjx.view.holder.homeview;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.view.AppDetailActivity;

final class AppDetailClickListener implements View.OnClickListener {
	final AppItemHolder item;

	AppDetailClickListener(AppItemHolder item) {
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Logs an analytics click event whose name ends with the row's one-based position.
		AnalysisReporter.onClick("首页_列表_详情_" + (item.position + 1));
		Intent intent = new Intent(this.item.context, AppDetailActivity.class);
        intent.putExtra("appid", this.item.appInfo.appId);
        intent.putExtra("summary", this.item.appInfo);
        intent.putExtra("fromWherePager", "首页_应用列表");
        this.item.context.startActivity(intent);
	}
}
