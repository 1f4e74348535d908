/*
 * Lists app summaries on the home screen with one AppItemHolder per row, created for new rows and
 * found again through the view tag on recycled ones.
 */
package com.selnevan.cyjx.view.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.holder.homeview.AppItemHolder;

import java.util.List;

public final class HomeAdapter extends BaseAdapter {
    public Context context;
    public List<AppSummary> summaries;

    @Override
    public final int getCount() {
        return summaries.size();
    }

    @Override
    public final Object getItem(int position) {
        return summaries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppItemHolder holder;
        if (convertView == null) {
        	holder = null;
            // Only one view type is declared and BaseAdapter's getItemViewType returns 0 by
            // default, so this branch creates the holder for every new row.
            if (getItemViewType(position) == 0) {
                holder = new AppItemHolder(context);
            }
            convertView = holder.getView();
            convertView.setTag(holder);
        } else {
            holder = (AppItemHolder) convertView.getTag();
        }
        // A failure inside bind is printed and the row is still returned, showing whatever the
        // view held before.
        try {
            holder.bind(summaries.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

	public HomeAdapter(Context context, List<AppSummary> summaries) {
		this.context = context;
		this.summaries = summaries;
	}
}
