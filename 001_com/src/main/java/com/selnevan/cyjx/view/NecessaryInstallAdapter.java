/*
 * Binds the NecessaryInstallActivity app list: each row shows an app's thumbnail and title plus
 * either a selection circle or an installed-status label, with NecessaryInstallViewHolder saving
 * the row's views. Selection lives in the activity's selectedApps list, which
 * InstallToggleListener changes on tap and this adapter reads on every bind. Tapping a thumbnail
 * opens the app's detail page through AppDetailClickListener.
 */
package com.selnevan.cyjx.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.addheadad.ResizableImageView;

import java.util.List;

final class NecessaryInstallAdapter extends BaseAdapter {
    final NecessaryInstallActivity activity;
    private List<AppSummary> items;

    /**
     * The list reference is kept as given, so later changes the activity makes to it appear on the
     * next bind; a null list gives a count of zero.
     */
    public NecessaryInstallAdapter(NecessaryInstallActivity activity, List items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        NecessaryInstallViewHolder holder;
        AppSummary appSummary = ((AppSummary) getItem(position));
        // A row is inflated only when there is no view to recycle; otherwise the holder stored in
        // its tag is reused, so every field below is reset on each bind.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_necessary_app, null);
            holder = new NecessaryInstallViewHolder(activity);
            holder.image = (ResizableImageView) convertView.findViewById(R.id.sticky_title_icon);
            holder.actionButton = (ImageView) convertView.findViewById(R.id.sticky_title_checked);
            holder.titleText = (TextView) convertView.findViewById(R.id.sticky_tv_title);
            holder.statusText = (TextView) convertView.findViewById(R.id.install_tv);
            convertView.setTag(holder);
        } else {
            holder = (NecessaryInstallViewHolder) convertView.getTag();
        }

        UMImageLoader.getInstance().displayImage(appSummary.thumb,
                holder.image);
        holder.titleText.setText(appSummary.title);
        // The status text keeps the layout's color, which a recycled title gets back here.
        holder.titleText.setTextColor(holder.statusText.getTextColors());
        String identifier = appSummary.identifier;
        // 未在下载且未安装时才可选择
        boolean isNeedInstall = APPDownloadService.get(identifier) == null
                && !AppsUtil.installed(identifier);
        ImageView actionButton = holder.actionButton;
        // Rows with an enabled button (selected or still installable) get a toggle listener.
        if (isNeedInstall || activity.selectedApps.contains(appSummary)) {
            holder.actionButton.setOnClickListener(new InstallToggleListener(this, appSummary, actionButton));
        }
        // Selection wins over install state: an app still in selectedApps shows the filled circle
        // even if a download has begun or it is now installed.
        if (activity.selectedApps.contains(appSummary)) {
            holder.actionButton.setImageResource(R.drawable.cyjx_global_circle_selected);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setEnabled(true);
            holder.statusText.setVisibility(View.GONE);
        } else if (isNeedInstall) {
            holder.actionButton.setImageResource(R.drawable.cyjx_global_circle_normal);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setEnabled(true);
            holder.statusText.setVisibility(View.GONE);
        } else {
            // Neither selected nor installable: the button is hidden and disabled, so any listener
            // left from a recycled row does not fire, and the title is replaced by a fixed string
            // in a distinct color.
            holder.actionButton.setVisibility(View.GONE);
            holder.actionButton.setEnabled(false);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.titleText.setText(activity.getResources().getString(R.string.necessary_added));
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.cyjx_hot_apps_app_install_name));
        }
        // Set on every bind, so a recycled thumbnail always opens the app the row now shows.
        holder.image.setOnClickListener(new AppDetailClickListener(
                this, appSummary));

        return convertView;
    }
}
