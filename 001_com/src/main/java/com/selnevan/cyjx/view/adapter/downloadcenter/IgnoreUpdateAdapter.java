/*
 * List adapter for apps whose updates the user chose to ignore. Each row shows the app, a version
 * line that compares the installed and offered versions, and a changelog that expands per position
 * through checkedStates. Row clicks go to IgnoreItemClickListener and the action button goes to
 * DownloadClickListener. ListRefreshCallback, driven by the handler, redraws the download state of
 * visible rows, and animateOut slides a restored row away before RestoreAnimationListener receives
 * its position.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.IgnoreUpdateActivity;
import com.selnevan.cyjx.view.SplashActivity;
import com.selnevan.cyjx.view.holder.item.AppDownloadCardHolder;
import com.selnevan.cyjx.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public final class IgnoreUpdateAdapter extends BaseAdapter {

    Context context;
    List<AppSummary> apps;
    ListView listView;
    /**
     * One flag per position, true when that row's changelog is open. The list stays empty until
     * resetChecked runs, and until then getView leaves the arrow alone. toggleChecked needs
     * resetChecked to have run first.
     */
    private List<Boolean> checkedStates = new ArrayList<Boolean>();
    public Handler handler = new Handler(new ListRefreshCallback(this));
    ConfirmDialog progressDialog;
    IgnoreUpdateActivity activity;

    public IgnoreUpdateAdapter(Context ctx,
                               List<AppSummary> apps, ListView rlv) {
        this.context = ctx;
        this.apps = apps;
        this.listView = rlv;
        // The context must be an IgnoreUpdateActivity, or this cast throws ClassCastException.
        activity = (IgnoreUpdateActivity) ctx;
        // Starts the refresh loop after 1000 ms; from then on ListRefreshCallback reposts itself
        // every 500 ms.
        handler.sendEmptyMessageDelayed(0, 1000);
        progressDialog = new ConfirmDialog(activity, "正在恢复...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adds the app to AppCache.updateApps under its package name if it is absent and the offered
     * versionCode is higher than the installed one, looking in user packages before system
     * packages. For example, installed 40 and offered 42 adds the app, while offered 40, or no
     * installed copy, adds nothing.
     */
    static void recordPendingUpdate(AppSummary app) {
        String packageName = app.identifier;
        if (!AppCache.updateApps.containsKey(packageName)) {
            AppVersion appVersion = AppCache.userPackages.get(packageName);
            if (appVersion == null) {
                appVersion = AppCache.systemPackages.get(packageName);
            }
            if (appVersion != null && app.versionCode > appVersion.versionCode) {
                AppCache.updateApps.put(packageName, app);
            }
        }
    }

    /**
     * Refills checkedStates with one false per app, which collapses every row. Call it whenever
     * the apps list changes size, because the flags are indexed by position.
     */
    public final void resetChecked() {
        checkedStates.clear();
        for (int i = 0; i < apps.size(); i++) {
            checkedStates.add(false);
        }
    }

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
            rowView = View.inflate(context, R.layout.app_downloading_card, null);
            AppDownloadCardHolder holder = new AppDownloadCardHolder(context, rowView);
            rowView.setTag(holder);
        }
        final AppDownloadCardHolder holder = (AppDownloadCardHolder) rowView.getTag();
        AppSummary app = getApp(position);
        UMImageLoader.getInstance().displayImage(app.thumb, holder.icon);
        holder.nameText.setText(app.title);
        String version = "";
        // The installed version name comes from user packages first, then system packages. It
        // stays empty when neither has the app.
        if (AppCache.userPackages.get(app.identifier) != null) {
            version = AppCache.userPackages.get(app.identifier).versionName + "";
        } else if (AppCache.systemPackages.get(app.identifier) != null) {
            version = AppCache.systemPackages.get(app.identifier).versionName + "";
        }
        // Equal names give "版本" plus the version. Otherwise the text is "old→new", or "更新至" plus
        // the new name when nothing is installed or the arrow text is longer than 20 characters.
        // For example, "1.2" and "1.3" give "1.2→1.3".
        if (version.equals(app.appVersion)) {
            holder.versionText.setText("版本" + version);
        } else {
            String text = version + "→" + app.appVersion;
            if (TextUtils.isEmpty(version) || text.length() > 20) {
                text = "更新至" + app.appVersion;
            }
            // spanablestring末尾添加新版本号
            SpannableString sp = new SpannableString(text);
            // The offered version always ends the text in both forms, so only that suffix is
            // colored. For "1.2→1.3", start is 4 and end is 7.
            int start = text.length() - app.appVersion.length();
            int end = start + app.appVersion.length();
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff554c")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.versionText.setText(sp);
        }
        holder.hintText.setText(app.updatedContent);
        // This is skipped until resetChecked has run, so a reused row keeps its previous arrow and
        // changelog state until then.
        if (checkedStates.size() > 0) {
            if (checkedStates.get(position)) {
                holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.details_up));
                holder.hintText.setVisibility(View.VISIBLE);
            } else {
                holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.details_down));
                holder.hintText.setVisibility(View.GONE);
            }
        }
        // 忽略更新通用点击事件选择
        IgnoreItemClickListener clickListener = new IgnoreItemClickListener(this, position, holder, rowView);
        // Each bind creates one new listener that carries this position. The card, progress layout
        // and more icon share it, and it dispatches on the clicked view's id.
        holder.itemView.setOnClickListener(clickListener);
        holder.progressLayout.setOnClickListener(clickListener);
        holder.moreIcon.setOnClickListener(clickListener);
        // 点击事件添加完毕-------------------------------------------------------------

        // 下载按钮监听器
        Button button = holder.actionButton;
        ContinueCallback callback = new ContinueCallback(this, button);
        // The button is allowed unless minOsVersion is above the SDK level stored by
        // SplashActivity; an equal level is allowed.
        Boolean isAllowed = app.minOsVersion > SplashActivity.sdkVersion ? false : true;
        Boolean isUpdata = AppsUtil.isUpdata(app.identifier, app.versionCode);
        DownloadClickListener compatiListener = new DownloadClickListener(
                app, context, isAllowed, isUpdata, null, callback, "首页_应用列表", position);
        holder.appId = app.versionCode;
        holder.pkgName = app.identifier;
        holder.actionButton.setOnClickListener(compatiListener);
        holder.refreshDownloadUI();
        return rowView;
    }

    public final void toggleChecked(int position) {
        // Flips the flag and rebinds the rows, so the arrow and changelog follow the new state.
        boolean currentChecked = checkedStates.get(position);
        checkedStates.set(position, !currentChecked);
        notifyDataSetChanged();
    }

    public final AppSummary getApp(int position) {
        return apps.get(position);
    }

    /**
     * Slides the row left by its own width over 300 ms. RestoreAnimationListener handles the end
     * of the animation, using the position it was given.
     */
    void animateOut(View convertView, final int position) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new RestoreAnimationListener(this, position));
        convertView.startAnimation(translateAnimation);
    }
}
