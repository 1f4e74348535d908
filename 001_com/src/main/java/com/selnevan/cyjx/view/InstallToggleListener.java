/*
 * Toggles one app in the activity's selectedApps list on click, swapping the row's circle icon
 * between selected and normal, then calls updateSelectedSize on the activity.
 */
package com.selnevan.cyjx.view;

import android.view.View;
import android.widget.ImageView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppSummary;

//加入待安装列表
final class InstallToggleListener implements View.OnClickListener {
	 final NecessaryInstallAdapter adapter;
	 final AppSummary item;
	 final ImageView icon;
	 
    InstallToggleListener(NecessaryInstallAdapter adapter, AppSummary item, ImageView icon){
    	this.adapter = adapter;
    	this.item = item;
    	this.icon = icon;
    }

    public final void onClick(View v) {
        // Membership is tested with contains and remove, so it rests on AppSummary's equals; a
        // second click on the same row undoes the first.
        if (adapter.activity.selectedApps.contains(item)) {
        	adapter.activity.selectedApps.remove(item);
            this.icon.setImageResource(R.drawable.cyjx_global_circle_normal);
        } else {
        	adapter.activity.selectedApps.add(item);
            this.icon.setImageResource(R.drawable.cyjx_global_circle_selected);
        }
        adapter.activity.updateSelectedSize();
    }
}
