/*
 * Looks up the views of a download card by id and keeps them in public fields, together with the
 * package name and app id the card stands for. refreshDownloadUI hands these fields to
 * AppsUtil.updateDownloadUI with a CardDownloadListener, which writes speed, sizes, progress and
 * state back into this card's views.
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
 * 通用的下载应用SubView（卡片形式）
 */
public final class AppDownloadCardHolder {
    public View itemView;
    /**
     * pkgName and appId are passed as they are to AppsUtil and APPDownloadService lookups, so
     * callers set them before refreshDownloadUI.
     */
    public String pkgName;
    public int appId;
    public Context context;
    public ImageView icon;
    public TextView nameText;
    public TextView versionText;
    public TextView statusText;
    public TextView progressText;
    public ImageView moreIcon;
    public Button actionButton;
    public View progressLayout;
    public ImageView arrowIcon;
    public TextView hintText;
    public DownloadProgressHelper progressHelper;

    public AppDownloadCardHolder(Context context, View view) {
        this.context = context;
        this.itemView = view.findViewById(R.id.item_card_main_layout);
        this.icon = (ImageView) view.findViewById(R.id.download_app_icon);
        this.nameText = (TextView) view.findViewById(R.id.download_app_name);
        this.versionText = (TextView) view.findViewById(R.id.download_app_version);
        this.statusText = (TextView) view.findViewById(R.id.download_app_status);
        this.progressText = (TextView) view.findViewById(R.id.download_app_progress_text);
        this.actionButton = (Button) view.findViewById(R.id.download_app_action);
        this.moreIcon = (ImageView) view.findViewById(R.id.restore_text);
        this.progressLayout = view.findViewById(R.id.arrow_icon);
        this.arrowIcon = (ImageView) view.findViewById(R.id.download_app_arrow);
        this.hintText = (TextView) view.findViewById(R.id.download_app_hint_text);
        // The progress helper wraps three views: the progress container, its bar and its text.
        this.progressHelper = new DownloadProgressHelper(context, view.findViewById(R.id.download_progress), (ProgressBar) view.findViewById(R.id.download_progress_bar), (TextView) view.findViewById(R.id.download_progress_text));
    }

    public final void refreshDownloadUI() {
        // A new listener is created on each refresh and holds only this card, so it updates
        // whatever pkgName and appId the card shows at that moment.
        AppsUtil.updateDownloadUI(pkgName, appId, new CardDownloadListener(this));
    }

}
