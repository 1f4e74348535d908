/*
 * Opens AppDetailActivity for one list row from the adapter's NecessaryInstallActivity, passing a
 * fixed source label under "fromWherePager" and the row's AppSummary under "summary".
 */
package com.selnevan.cyjx.view;

import android.content.Intent;
import android.view.View;

import com.selnevan.cyjx.service.model.AppSummary;

final class AppDetailClickListener implements View.OnClickListener {
	final NecessaryInstallAdapter adapter;
	final AppSummary item;

	AppDetailClickListener(NecessaryInstallAdapter adapter, AppSummary item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AppDetailActivity.class);
		intent.putExtra("fromWherePager", "装机必备");
		intent.putExtra("summary", this.item);
		adapter.activity.startActivity(intent);
	}
}
