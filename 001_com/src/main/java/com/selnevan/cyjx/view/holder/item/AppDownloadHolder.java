/*
 * Looks up the views of a download list row by id into public fields, including a second button
 * beside the main action button, and keeps the package name and app id for that row.
 * refreshDownloadUI passes these to AppsUtil.updateDownloadUI with a ButtonDownloadListener, which
 * fills in the speed and size text, the progress bar and the action button's state.
 */
package com.selnevan.cyjx.view.holder.item;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.view.progress.DownloadProgressHelper;

/**
 * 通用的下载应用SubView
 *
 */
public final class AppDownloadHolder {
    public View itemView;
    public ImageView icon;
    public TextView nameText;
    public TextView versionText;
    public TextView statusText;
    public TextView progressText;
    public Button actionButton;
    public Button secondButton;
    public View progressLayout;
    public ImageView arrowIcon;
    public TextView hintText;
    /**
     * Set by the caller before refreshDownloadUI; ButtonDownloadListener also uses it to look up
     * the active download element.
     */
    public String pkgName;
    public int appId;
    public DownloadProgressHelper progressHelper;
    public Context context;

    public AppDownloadHolder(Context context, View view) {
        this.context = context;
        this.itemView = view.findViewById(R.id.download_center_update_list_container);
        this.icon = (ImageView) view.findViewById(R.id.download_item_icon);
        this.nameText = (TextView) view.findViewById(R.id.download_item_name);
        this.versionText = (TextView) view.findViewById(R.id.download_item_version);
        this.statusText = (TextView) view.findViewById(R.id.download_item_status);
        this.progressText = (TextView) view.findViewById(R.id.download_item_progress_text);
        this.actionButton = (Button) view.findViewById(R.id.download_item_action);
        this.secondButton = (Button) view.findViewById(R.id.c_cell_update_ignore_button);
        this.progressLayout = view.findViewById(R.id.download_center_update_list_show_update);
        this.arrowIcon = (ImageView) view.findViewById(R.id.download_item_arrow);
        this.hintText = (TextView) view.findViewById(R.id.download_item_hint_text);
        // The progress helper wraps the progress container, its bar and its text, so the listener
        // can set a maximum and a value in KB.
        this.progressHelper = new DownloadProgressHelper(context, view.findViewById(R.id.download_progress), (ProgressBar) view.findViewById(R.id.download_progress_bar), (TextView) view.findViewById(R.id.download_progress_text));
    }

    public final void refreshDownloadUI() {
        // A fresh listener is built on each call and targets only this holder's views.
        AppsUtil.updateDownloadUI(pkgName, appId, new ButtonDownloadListener(this));
    }
}
