/*
 * Receives the compatibility answer from AppsUtil's download flow, saves it in AppConfig as the
 * compatible-tips setting, then creates a BadgeFlyView tied to the row's action button.
 */
package com.selnevan.cyjx.view.holder.homeview;

import com.selnevan.cyjx.service.model.AppConfig;
import com.selnevan.cyjx.util.AppsUtil.CompaCallback;
import com.selnevan.cyjx.view.widget.BadgeFlyView;

final class CompatibilityCallback implements CompaCallback {
	final AppItemHolder item;

	CompatibilityCallback(AppItemHolder item) {
		this.item = item;
	}

	@Override
	public final void isContinue(Boolean compatible) {
		AppConfig.getInstance().setCompatibleTips(compatible.booleanValue());
		new BadgeFlyView(item.actionButton.getContext(),
				item.actionButton, null, null);
	}
}
