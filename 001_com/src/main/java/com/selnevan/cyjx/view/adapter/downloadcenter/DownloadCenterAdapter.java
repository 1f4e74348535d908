/*
 * Binds the download center's update list. Each row shows an app summary's icon and title, an
 * old→new version line with the new version in red, and the update notes, and a row can be
 * expanded to show a second button. Expansion is tracked per position in checkedStates, which
 * resetChecked fills and toggleChecked flips; whenever it is non-empty it must hold one entry per
 * summary. Clicks go to UpdateItemClickListener and UpdateButtonListener, built fresh on each
 * bind. slideOutAndIgnore and cancelDownload change the shared AppCache collections, and
 * updateEmptyView shows the update page's empty layout once summaries runs dry.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.SplashActivity;
import com.selnevan.cyjx.view.fragment.download.UpdateFragment;
import com.selnevan.cyjx.view.holder.item.AppDownloadHolder;
import com.selnevan.cyjx.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public final class DownloadCenterAdapter extends BaseAdapter {
    List<AppSummary> summaries;
    /**
     * One expanded flag per row position; while this list is empty, getView leaves a row's arrow,
     * hint lines and second button as they were, which on a recycled view means the previous row's
     * look.
     */
    List<Boolean> checkedStates = new ArrayList<>();
    Context context;
    ListView listView;
    DownLoadCenterActivity activity;
    /**
     * Built around this adapter; the constructor posts its first message, what 0, one second after
     * creation.
     */
    public Handler handler = new Handler(new UpdateRefreshHandler(this));
    Refreshable listener;
    private ConfirmDialog dialog;

    //加入忽略列表并左滑移出
    static void slideOutAndIgnore(DownloadCenterAdapter adapter, AppSummary appSummary, View view) {
        // The id enters the shared unupdateAppIds set at once; this method itself only animates
        // the row and does not touch summaries.
        AppCache.unupdateAppIds.add(appSummary.appId);
        // Kept with the user's record, which AppCache reads back at start.
        SetPreferences.getEdit(adapter.context).putString("LOCAL_USER_INFO", AppCache.getInstance().getDisplayName()).commit();
        // Moves the view along X from 0 to -1 of its own width with no vertical movement, so the
        // row slides fully out to the left over the 300 ms set below.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(300L);
        view.startAnimation(animation);
        // UpdateRemoveListener is given the adapter and the summary so it can act on this
        // animation's events.
        animation.setAnimationListener(new UpdateRemoveListener(adapter, appSummary));
    }
    
    /**
     * context must be a DownLoadCenterActivity, since it is cast at once and any other Context
     * throws ClassCastException; the summaries list is kept by reference.
     */
    public DownloadCenterAdapter(Context context, List<AppSummary> summaries, ListView listView) {
        this.context = context;
        this.summaries = summaries;
        this.listView = listView;
        activity = (DownLoadCenterActivity) context;
        handler.sendEmptyMessageDelayed(0, 1000);
        // The dialog is set up here as not cancelable by back press or outside touch; nothing in
        // this class shows it.
        dialog = new ConfirmDialog(activity, "正在忽略...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Rebuilds the expanded flags as all false, one per current summary; call it after summaries
     * changes size, since getView and toggleChecked index checkedStates by position.
     */
    public final void resetChecked() {
        checkedStates.clear();
        for (int i = 0; i < summaries.size(); i++) {
        	checkedStates.add(false);
        }
    }

    @Override
    public final int getCount() {
        return summaries.size();
    }

    public final AppSummary getSummary(int index) {
        return summaries.get(index);
    }

    @Override
    public final Object getItem(int position) {
        return getSummary(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so items have no distinct ids.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppDownloadHolder holder;

        // A recycled row brings its AppDownloadHolder back through the view tag; a new row
        // inflates the item layout and stores a new holder there.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_download_center_item, null);
            holder = new AppDownloadHolder(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppDownloadHolder) convertView.getTag();
        }

        //绑定UI
        AppSummary appSummary = summaries.get(position);
        //图标
        UMImageLoader.getInstance().displayImage(appSummary.thumb, holder.icon);
        //名称
        holder.nameText.setText(appSummary.title);
        
        // The installed version comes from userPackages first and from systemPackages only when
        // the identifier is absent there; with neither, the old name stays empty.
        AppVersion localVersion = AppCache.userPackages.get(appSummary.identifier);
        AppVersion usVersion = AppCache.systemPackages.get(appSummary.identifier);
        String newName = appSummary.appVersion;
        String oldName, oldId;
        
        if (localVersion != null) {
            // Concatenating with "" turns a null versionName into the text "null", so the old name
            // is never empty on these two branches.
            oldName = "" + localVersion.versionName;
            oldId = "" + localVersion.versionCode;
        } else if (usVersion != null) {
            oldName = "" + usVersion.versionName;
            oldId = "" + usVersion.versionCode;
        } else {
            oldName = "";
            oldId = "";
        }
        
        String versionText = oldName + "→" + newName;
        // Example: old 1.2 and new 1.3 give 1.2→1.3; with no installed version, or when the arrow
        // text is longer than 20 chars, the line becomes the fixed prefix plus the new name.
        if (TextUtils.isEmpty(oldName) || versionText.length() > 20) {
            versionText = "更新至" + newName;
        } else if (appSummary.appVersion.equals(oldName)) {
            oldName = oldName + "(" + oldId + ")";
            newName = newName + "(" + appSummary.versionCode + ")";
            versionText = oldName + "→" + newName;
        }
        SpannableString spannableString = new SpannableString(versionText);
        // In every branch versionText ends with newName, so the red span covers its last
        // newName.length() chars; for 1.2→1.3, start is 4 and end is 7.
        int start = versionText.length() - newName.length();
        int end = start + newName.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff554c")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.versionText.setText(spannableString);

        //介绍
        holder.hintText.setText(appSummary.updatedContent);

        // Expanded rows get the down arrow, multi-line notes and the second button; collapsed rows
        // get the up arrow, one line and no second button.
        if (checkedStates.size() > 0) {
            if (checkedStates.get(position)) {
                holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_updatelist_down));
                holder.hintText.setSingleLine(false);
                holder.secondButton.setVisibility(View.VISIBLE);
            } else {
            	holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_updatelist_up));
            	holder.hintText.setSingleLine(true);
                holder.secondButton.setVisibility(View.GONE);
            }
        }

        //绑定事件
        UpdateItemClickListener clickListener = new UpdateItemClickListener(this, holder, position, convertView);
        // One listener, made on each bind with this position and view, serves the row, its
        // progress area and the second button.
        holder.itemView.setOnClickListener(clickListener);
        holder.progressLayout.setOnClickListener(clickListener);
        holder.secondButton.setOnClickListener(clickListener);

        //处理下载按钮
        Button button = holder.actionButton;
        UpdateCompaCallback stateCallback = new UpdateCompaCallback(this, button);
        String id = "下载中心_更新列表";
        // Passes whether the device SDK meets the app's minOsVersion and the AppsUtil.isUpdata
        // result for the package and versionCode, along with the state callback, a fixed label and
        // the position.
        UpdateButtonListener downloadButtonListener = new UpdateButtonListener(this, appSummary, context,
        		appSummary.minOsVersion <= SplashActivity.sdkVersion, AppsUtil.isUpdata(appSummary.identifier, appSummary.versionCode), null,
        		stateCallback, id, position);
        // holder.appId takes the summary's versionCode and pkgName its identifier, both set before
        // refreshDownloadUI is called on the holder.
        holder.appId = appSummary.versionCode;
        holder.pkgName = appSummary.identifier;
        button.setOnClickListener(downloadButtonListener);
        holder.refreshDownloadUI();
        return convertView;
    }

    public final void toggleChecked(int position) {
        // Needs resetChecked first: on an empty list get throws IndexOutOfBoundsException.
        boolean check = checkedStates.get(position);
        checkedStates.set(position, !check);
        notifyDataSetChanged();
    }

    public final void cancelDownload(AppSummary appSummary) {
        	String pkg = appSummary.identifier;
            // Cancels through APPDownloadService only when it holds an entry for the package.
            if (APPDownloadService.get(pkg) != null) {
            	APPDownloadService.cancel(this.context, pkg);
            }
            // The app moves to tempApps only if it was still in updateApps, so a repeated call
            // adds nothing.
            if (AppCache.updateApps.remove(pkg) != null) {
            	AppCache.tempApps.put(pkg, appSummary);
            }
    }

	public final void setListener(Refreshable listener) {
		this.listener = listener;
	}

    /**
     * Shows the update page's empty view once the last update has left the list.
     */
    public final void updateEmptyView() {
        // activity.fragments must hold at least two entries; the empty layout is set only when
        // index 1 is an UpdateFragment whose loadingLayout exists.
        if (summaries.size() == 0 && activity.fragments.get(1) instanceof UpdateFragment) {
            UpdateFragment fragment = (UpdateFragment) activity.fragments.get(1);
            if (fragment.loadingLayout != null) {
                fragment.loadingLayout.setEmptyLayout();
            }
        }
    }
}
