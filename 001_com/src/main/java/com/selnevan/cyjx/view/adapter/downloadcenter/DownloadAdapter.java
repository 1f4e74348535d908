/*
 * Shows the download-center download list and drives its editing actions. getView binds each
 * DownloadElement to a recycled row and wires the click, check and download-button listeners; the
 * batch methods act on elements whose selectedInListView flag is set. Deletions go through
 * DeleteSingleTask or DeleteSelectedTask, which call deleteDownload and later remove the entry
 * from downloads in an animation listener, with deleting set in between. A Handler started in the
 * constructor refreshes the progress of the visible rows on a repeating timer.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppInstallUtil;
import com.selnevan.cyjx.util.AppsUtil;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.SplashActivity;
import com.selnevan.cyjx.view.fragment.download.DownLoadFragment;
import com.selnevan.cyjx.view.holder.item.AppItemViewHolder;
import com.selnevan.cyjx.view.widget.ConfirmDialog;

import java.io.File;
import java.util.List;

/**
 * 下载管理下载界面adapter
 */
public final class DownloadAdapter extends BaseAdapter implements View.OnLongClickListener {
    ListView listView;
    /**
     * Shared with the caller and changed in place: the delete animation listeners remove entries
     * from it, and the batch methods read the selection flags on its elements.
     */
    List<DownloadElement> downloads;
    Context context;
    DownLoadCenterActivity activity;
    /**
     * 是否正在编辑管理
     */
    private boolean editMode;
    /**
     * Created by the field initializer, before the constructor body runs; the first message is
     * sent only after listView is assigned, so listView is already set when the callback first
     * runs.
     */
    public Handler handler = new Handler(
            new DownloadRefreshHandler(this));
    /**
     * 删除中提示窗
     */
    ConfirmDialog loadingDialog;
    /**
     * True from the moment a delete task finds its first target until its animation listener
     * finishes; in that window deleteSelected ignores calls and the refresh handler stops updating
     * rows.
     */
    boolean deleting;

	/*
     * 根据索引删除对应的下载
	 */

    synchronized void deleteDownload(int position) {
        // An index at or past the end is ignored, which covers a list that shrank before the
        // background task ran.
        if (downloads.size() <= position) {
            return;
        }
        // Here the element is only cancelled and its file deleted; taking it out of downloads is
        // left to the animation listeners.
        DownloadElement downloadElement = downloads.get(position);

        APPDownloadService.cancel(context, downloadElement.packageName);

        APPDownloadService.removeDownloadedElement(context, downloadElement.packageName);

        // 删除对应的文件
        if (downloadElement.getSavePath() != null) {
            File savefFile = new File(downloadElement.getSavePath());
            if (savefFile.exists() && savefFile.isFile()) {
                try {
                    savefFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据索引得到view
     */
    public static View getChildViewAt(int index, ListView gridview) {
        // Maps an adapter index to the child view that shows it, or returns null when the row is
        // off screen. Example: with first visible position 10 and 5 children, the range is 10 to
        // 14, so index 12 returns child 2 and index 15 returns null.
        int start = gridview.getFirstVisiblePosition();
        int end = gridview.getChildCount() + start - 1;
        View view;
        if (!(index >= start && index <= end)) {
            view = null;
        } else {
            view = gridview.getChildAt(index - start);
        }
        return view;
    }

    public DownloadAdapter(Context context, List<DownloadElement> downloads,
                           ListView listView) {
        this.context = context;
        // The cast throws ClassCastException unless the context is a DownLoadCenterActivity.
        this.activity = (DownLoadCenterActivity) context;
        this.downloads = downloads;
        this.listView = listView;
        // Starts the refresh loop; after this first one-second delay, DownloadRefreshHandler
        // re-posts itself every 500 ms.
        handler.sendEmptyMessageDelayed(0, 1000);
        loadingDialog = new ConfirmDialog(activity, "正在删除...");
    }

    @Override
    public int getCount() {
        return downloads.size();
    }

    @Override
    public Object getItem(int position) {
        return downloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // load the view
        if (convertView == null) {
            // A fresh row stores its holder as the tag and recycled rows reuse it, so everything
            // below must reset each field it touches.
            convertView = View.inflate(context, R.layout.c_cell_downloading, null);
            AppItemViewHolder holder = new AppItemViewHolder(convertView, context);
            convertView.setTag(holder);
        }
        AppItemViewHolder viewHolder = (AppItemViewHolder) convertView.getTag();

        // concrete view for data
        final DownloadElement installobj = downloads.get(position);
        viewHolder.nameText.setText(installobj.title);
        Bitmap bm = AndroidUtil.bytesToBitmap(installobj.iconBytes);
        // Entries with an app id load the icon from the URL; other entries use the stored icon
        // bytes when they decode and fall back to the URL when they don't.
        if (installobj.appId > 0) {
            UMImageLoader.getInstance().displayImage(installobj.iconUrl, viewHolder.icon);
        } else {
            if (bm != null) {
                viewHolder.icon.setImageBitmap(bm);
            } else {
                UMImageLoader.getInstance().displayImage(installobj.iconUrl, viewHolder.icon);
            }
        }
        if (editMode) {
            viewHolder.progressLayout.setVisibility(View.GONE);
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        // 复用的view仍挂着上一项的监听，先移除以免改到上一项的选中状态
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (installobj.selectedInListView) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this, installobj));
        // The listener keeps this position; the row is bound again on the next
        // notifyDataSetChanged, which every delete path calls.
        DownloadItemClickListener listener = new DownloadItemClickListener(this, position);
        viewHolder.itemView.setOnClickListener(listener);
        viewHolder.progressLayout.setOnClickListener(listener);
        viewHolder.deleteButton.setOnClickListener(listener);
        viewHolder.itemView.setOnLongClickListener(this);
        Button compaButton = viewHolder.downloadButton;
        AppsUtil.CompaCallback compaCallback = new DownloadCompaCallback(this, compaButton);
        AppSummary summary = installobj.toSummary();
        // The third argument is true when the app's minimum OS version does not exceed
        // SplashActivity.sdkVersion.
        AppsUtil.DButtonListener downloadL = new AppsUtil.DButtonListener(summary, context, summary.minOsVersion > SplashActivity.sdkVersion ? false : true, AppsUtil.isUpdata(installobj.toSummary().identifier, summary.versionCode), null, compaCallback, "首页_应用列表");
        viewHolder.appId = summary.versionCode;
        viewHolder.pkgName = summary.identifier;
        viewHolder.downloadButton.setOnClickListener(downloadL);
        viewHolder.refreshDownloadUI();
        return convertView;
    }

    /**
     * 长按调用的方法
     */
    @Override
    public boolean onLongClick(View v) {
        if (context instanceof DownLoadCenterActivity) {
            ((DownLoadCenterActivity) context).enterEditMode();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * 是否为编辑模式
     *
     * @param editMode 是为true，否为false
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 开始选择：行显示勾选框，选中项清空
     */
    public final void startEditing() {
        // Clearing the selection before the checkboxes appear keeps the displayed count of 0 in
        // step with the rows.
        deselectAll();
        activity.updateSelectedCount(0);
        setEditMode(true);
    }

    /**
     * 结束选择：勾选框收起，选中项清空
     */
    public final void stopEditing() {
        deselectAll();
        activity.updateSelectedCount(0);
        setEditMode(false);
    }

    /**
     * 安装选中的已下载项
     */
    public final void installSelected() {
        // Only selected entries that are already downloaded are installed; other entries are
        // skipped without notice.
        for (int i = 0; i < downloads.size(); i++) {
            DownloadElement d = downloads.get(i);
            if (d.selectedInListView && d.isDownloaded()) {
                AppInstallUtil.installApp(d, context);
            }
        }
    }

    /**
     * 全选
     */
    public final void selectAll() {
        for (DownloadElement d : downloads) {
            d.selectedInListView = true;
        }
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public final void deselectAll() {
        for (DownloadElement d : downloads) {
            d.selectedInListView = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 暂停选中项
     */
    public final void stopSelected() {
        for (int i = 0; i < downloads.size(); i++) {
            DownloadElement d = downloads.get(i);
            // Only selected entries that are downloading or waiting are stopped.
            if (d.selectedInListView && (d.isDownloading() || d.isWaiting())) {
                APPDownloadService.stop(context, d.packageName);
            }
        }
    }

    /**
     * 恢复下载选中项
     */
    public final void resumeSelected() {
        for (int i = 0; i < downloads.size(); i++) {
            DownloadElement d = downloads.get(i);
            // Only selected entries in the user-stopped state are handed back to the download
            // service.
            if (d.selectedInListView && d.isUserStop()) {
               APPDownloadService.execute(context, d);
            }
        }
    }

    /**
     * 删除选中项
     */
    public final void deleteSelected() {
        //正在删除状态下不能再第二次删除
        if (deleting) {
            return;
        }
        // DeleteSelectedTask.onPostExecute dismisses the dialog unless the activity is finishing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        new DeleteSelectedTask(this).execute();
    }

    /**
     * 更新emptyview
     */
    public final void updateEmptyView() {
        // Only an empty list changes anything, and only when the activity's first fragment is a
        // DownLoadFragment with an existing loading layout.
        if (downloads.size() == 0) {
            if (context instanceof DownLoadCenterActivity) {
                DownLoadCenterActivity mainActivity = (DownLoadCenterActivity) context;
                if (mainActivity.fragments.get(0) != null &&
                        mainActivity.fragments.get(0) instanceof DownLoadFragment) {
                    DownLoadFragment currentFragment = (DownLoadFragment) mainActivity.fragments.get(0);
                    if (currentFragment.loadingLayout != null) {
                        currentFragment.loadingLayout.setEmptyLayout();
                    }
                }
            }
        }
    }
}
