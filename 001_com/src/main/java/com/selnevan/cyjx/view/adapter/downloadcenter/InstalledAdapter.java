/*
 * List adapter for installed apps. Each row shows the icon loaded from the package manager, the
 * label, the version name and the size in MB. The uninstall text and the card get an
 * InstalledItemClickListener bound to the row position. The uninstall itself runs through
 * UninstallDialog, which creates loadingDialog here on first use and, after a completed removal,
 * reports through the listener set with setOnUninstallListener.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.view.holder.item.ItemViewHolder;
import com.selnevan.cyjx.view.widget.ConfirmDialog;

import java.util.List;

public final class InstalledAdapter extends BaseAdapter {
    /**
     * Shared uninstall progress dialog. It is null until the first confirmed uninstall creates it,
     * and later uninstalls reuse it.
     */
    ConfirmDialog loadingDialog;

    public InstalledAdapter(Context ctx, List<AppVersion> apps) {
        this.context = ctx;
        this.apps = apps;
    }

    private List<AppVersion> apps;
    Context context;
    /**
     * May stay null; UninstallAnimationListener checks it before calling.
     */
    OnUninstallListener listener;

    public final int getCount() {
        return apps.size();
    }

    public final Object getItem(int i) {
        return getApp(i);
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(final int position, View rowView, ViewGroup group) {
        if (rowView == null) {
            rowView = View.inflate(context, R.layout.app_installed_card, null);
            ItemViewHolder holder = new ItemViewHolder(context, rowView);
            rowView.setTag(holder);
        }
        final ItemViewHolder holder = (ItemViewHolder) rowView.getTag();
        AppVersion app = getApp(position);
        // The icon is loaded from the stored PackageInfo on every bind, so a recycled row shows
        // the icon of its current app.
        Drawable drawable = app.packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        holder.icon.setImageDrawable(drawable);
        holder.titleText.setText(app.label);
        holder.subtitleText.setText("版本："+app.versionName);
        holder.timeText.setText("大小：" + app.sizeMb + "MB");

        InstalledItemClickListener clickListener = new InstalledItemClickListener(
                this, position,holder,rowView);
        holder.countText.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);
        return rowView;
    }

    public final AppVersion getApp(int position) {
        return apps.get(position);
    }

    public final void setOnUninstallListener(OnUninstallListener listener) {
        this.listener = listener;
    }
}
