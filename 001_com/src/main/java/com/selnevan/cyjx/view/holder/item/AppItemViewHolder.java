/*
 * Holds the views of a general list row by id in public fields, along with the package name and
 * app id of the app it shows. refreshDownloadUI sends these to AppsUtil.updateDownloadUI with an
 * AppDownloadListener, which updates the status and size text, the progress helper and
 * downloadButton as the download moves on.
 */
package com.selnevan.cyjx.view.holder.item;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.view.progress.DownloadProgressHelper;

/**
 * 列表条目的通用viewholder
 */
public final class AppItemViewHolder {
    public View itemView;
    /**
     * pkgName and appId must be current before refreshDownloadUI, since both are passed as they
     * are and the listener uses pkgName for service lookups.
     */
    public String pkgName;
    public int appId;
    public Context context;
    public CheckBox checkBox;
    public ImageView icon;
    public TextView nameText;
    public TextView statusText;
    public TextView progressText;

    public View progressLayout;

    /**
     * 进度条
     */
    public DownloadProgressHelper progressHelper;
    public Button deleteButton;
    /**
     * The button whose state AppDownloadListener.getState sets; deleteButton and checkBox are not
     * touched by the listener.
     */
    public Button downloadButton;

    public AppItemViewHolder(View view, Context context) {
        this.context = context;
        this.itemView = view.findViewById(R.id.download_center_download_list_container);
        this.checkBox = (CheckBox) view.findViewById(R.id.app_item_checkbox);
        this.icon = (ImageView) view.findViewById(R.id.app_item_icon);
        this.nameText = (TextView) view.findViewById(R.id.app_item_name);
        this.statusText = (TextView) view.findViewById(R.id.app_item_status);
        this.progressText = (TextView) view.findViewById(R.id.app_item_progress_text);
        this.progressLayout =  view.findViewById(R.id.app_item_progress_layout);
        this.deleteButton = (Button) view.findViewById(R.id.download_center_download_list_deletebtn);
        this.downloadButton = (Button) view.findViewById(R.id.app_item_download);
        this.progressHelper = new DownloadProgressHelper(context, view.findViewById(R.id.download_progress), (ProgressBar) view.findViewById(R.id.download_progress_bar), (TextView) view.findViewById(R.id.download_progress_text));
    }

    /**
     * 刷新下载UI
     */
    public final void refreshDownloadUI() {
        // Each refresh creates a new listener bound only to this holder.
        AppsUtil.updateDownloadUI(pkgName, appId, new AppDownloadListener(this));
    }


}
