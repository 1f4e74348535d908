/*
 * Reports an update package download through the owning dialog's progress bar and a status-bar
 * notification, then opens the installer on success. The notification manager and builder are
 * static fields of UpdateDialog. onStart creates them once, and onLoading updates them. onSuccess
 * or onFailure post a final state, null both fields and clear the static downloading flag. Each
 * later callback checks the manager for null before touching the builder.
 */
package com.selnevan.cyjx.view.widget;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.selnevan.cyjx.R;

import java.io.File;

final class DownloadCallback extends RequestCallBack<File> {
    final UpdateDialog dialog;
    /**
     * Local path the download is written to; onSuccess builds the installer intent's file Uri from
     * it.
     */
    final String filePath;

    DownloadCallback(UpdateDialog dialog, String filePath) {
        this.dialog = dialog;
        this.filePath = filePath;
    }

    // Download started: create the progress notification.
    @Override
    public void onStart() {
        super.onStart();
        // The notification objects are built only when none exist, so a repeated onStart keeps the
        // current builder and its progress. The builder starts at "0/0" and is ongoing, so the
        // user cannot dismiss it mid-download. onStart does not post it; it first appears on the
        // first onLoading.
        if(UpdateDialog.notificationManager==null){
            UpdateDialog.notificationManager = (NotificationManager) this.dialog.context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName=this.dialog.context.getString(R.string.app_name);

            Bitmap icon=BitmapFactory.decodeResource(this.dialog.context.getResources(), R.drawable.selnevan);
            UpdateDialog.notificationBuilder = new NotificationCompat.Builder(this.dialog.context).setContentInfo("0/0")
                    .setContentTitle(appName).setContentText("正在下载").setLargeIcon(icon)
                    .setSmallIcon(android.R.drawable.stat_sys_download).setTicker(appName).setOngoing(true);
        }
    }

    // Download finished: clear the notification and open the package installer.
    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        if(UpdateDialog.notificationManager!=null) {
            UpdateDialog.notificationBuilder.setContentText("下载完成").setProgress(0, 0, false).setOngoing(false);
            // Posts the finished, non-ongoing state and then cancels the same id, so the
            // notification is removed rather than left showing.
            UpdateDialog.notificationManager.notify(111905, UpdateDialog.notificationBuilder.build());
            UpdateDialog.notificationManager.cancel(111905);
        }
        // Nulling the statics lets the next download's onStart build a fresh notification.
        UpdateDialog.isDownloading=false;
        UpdateDialog.notificationManager=null;
        UpdateDialog.notificationBuilder=null;
        // The VIEW action plus the package-archive MIME type on a file Uri for filePath is what
        // routes the file to the system installer, started from the dialog's context.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        dialog.context.startActivity(intent);
    }

    // Download failed: show the failure in the notification.
    @Override
    public void onFailure(HttpException error, String msg) {
        if(UpdateDialog.notificationManager!=null) {
            UpdateDialog.notificationBuilder.setContentText("下载失败").setProgress(0, 0, false).setOngoing(false);
            // Unlike onSuccess, the failed state is left posted and no longer ongoing, so the user
            // can see and dismiss it.
            UpdateDialog.notificationManager.notify(111905, UpdateDialog.notificationBuilder.build());
        }
        UpdateDialog.isDownloading=false;
        UpdateDialog.notificationManager=null;
        UpdateDialog.notificationBuilder=null;
    }

    // Progress update: refresh the notification with the downloaded amount in KB.
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        super.onLoading(total, current, isDownloading);
        // The byte counts are cast to int for the progress bar, and its max is reset on every
        // callback.
        dialog.progressBar.setMax((int) total);
        dialog.progressBar.setProgress((int) current);
        if(UpdateDialog.notificationManager!=null) {
            UpdateDialog.notificationBuilder.setProgress((int) total, (int) current, false);
            // Content info shows kilobytes by integer division. For example, current 1,536,000 and
            // total 3,072,000 bytes give "1500/3000".
            UpdateDialog.notificationBuilder.setContentInfo((int) (current / 1024) + "/" + (int) (total / 1024));
            UpdateDialog.notificationManager.notify(111905, UpdateDialog.notificationBuilder.build());
        }
    }
}
