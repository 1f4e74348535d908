/*
 * Read-only list adapter for installed apps. Each row shows the icon from the package manager, the
 * label, the version name and the size in MB, with no click handling. Rows are inflated once and
 * reuse a SimpleViewHolder kept in the view tag.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.view.holder.item.SimpleViewHolder;

import java.util.List;

public final class PlainAppAdapter extends BaseAdapter {

    public PlainAppAdapter(Context ctx, List<AppVersion> apps) {
        this.context = ctx;
        this.apps = apps;
    }

    private List<AppVersion> apps;
    private Context context;

    public final int getCount() {
        return apps.size();
    }

    public final Object getItem(int i) {
        return getApp(i);
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(int i, View rowView, ViewGroup group) {
        if (rowView == null) {
            rowView = View.inflate(context, R.layout.app_simple_card, null);
            SimpleViewHolder holder = new SimpleViewHolder(rowView);
            rowView.setTag(holder);
        }
        SimpleViewHolder holder = (SimpleViewHolder) rowView.getTag();
        AppVersion app = getApp(i);
        // The icon is loaded through the stored PackageInfo on every bind, so a recycled row
        // always shows the icon of its current app.
        Drawable iconDrawable = app.packageInfo.applicationInfo
                .loadIcon(context.getPackageManager());
        holder.icon.setImageDrawable(iconDrawable);
        holder.titleText.setText(app.label);
        holder.detailText.setText("版本："+app.versionName);
        // A sizeMb of 12 gives "大小：12MB".
        holder.subtitleText.setText("大小：" + app.sizeMb + "MB");
        return rowView;
    }

    private AppVersion getApp(int i) {
        return apps.get(i);
    }
}
