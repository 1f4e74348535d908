/*
 * Rebuilds IgnoreUpdateActivity's items on each message: what 0, 1 and 3 reload them from
 * AppCache.tempApps, and what 2 removes one entry; then it sets the loading layout and sorts with
 * IgnoreUpdateComparator.
 */
package com.selnevan.cyjx.view;

import android.os.Handler;
import android.os.Message;

import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;

import java.util.Collections;

final class IgnoreUpdateHandler extends Handler {
	final IgnoreUpdateActivity activity;

	IgnoreUpdateHandler(final IgnoreUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
			case 3 :
				activity.items.clear();
				activity.items.addAll(AppCache.tempApps.values());
				break;
			case 1 :
				activity.items.clear();
				activity.items.addAll(AppCache.tempApps.values());
				break;
			case 2 :// 移除一个指定的记录
				// msg.obj must be a String compared with appId as text; only the first match is
				// removed, and no match leaves items unchanged.
				String key = (String) msg.obj;
				for (int i = 0; i < activity.items.size(); i++) {
					AppSummary s = activity.items.get(i);
					if (("" + s.appId).equals(key)) {
						activity.items.remove(i);
						break;
					}
				}
				break;
			default :
				break;
		}
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}

		// An empty list shows the fail layout only for what 3; every other empty case shows the
		// empty layout.
		if (activity.items.size() == 0) {
			if (3 == msg.what) {
				activity.loadingLayout.setFailLayout();
			} else {
				// 显示空的页面
				activity.loadingLayout.setEmptyLayout();
			}
		} else {
			activity.loadingLayout.loadingFinish();
		}

		// 按在 tempApps、userPackages、systemPackages 中的情况排序
		Collections.sort(activity.items, new IgnoreUpdateComparator(activity, (byte) 0));
		// 重置
		if (activity.adapter != null) {
			// The sort runs after the first notify, so the adapter has its checked state reset and
			// is notified again to show the new order.
			activity.adapter.resetChecked();
			activity.adapter.notifyDataSetChanged();
		}

	}
}
