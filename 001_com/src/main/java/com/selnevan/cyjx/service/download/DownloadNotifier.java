/*
 * Drives the status-bar notification for one download through its lifecycle. The constructor
 * builds one builder, and begin, process, waiting, pending, fail, success, installed and
 * installFail each restyle that same builder and repost it under the element's notification id, so
 * later calls inherit earlier settings unless they overwrite them. The state field records the
 * last phase and only gates process. success also broadcasts completion and starts installation,
 * and the install listener routes the outcome to installed or installFail. The NotificationManager
 * is static and shared by all instances and by removeNotify.
 */
package com.selnevan.cyjx.service.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.dynamic.proxy.DownloadReceveir;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppInstallUtil;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.DownLoadCenterActivity;

public class DownloadNotifier {

  private DownloadElement element;
  private NotificationCompat.Builder builder;
  private DownloadState state;
  /**
   * Shared across all notifiers and fetched lazily by the constructor or removeNotify, whichever
   * runs first.
   */
  private static NotificationManager notiManager;
  private Context context;
  private PendingIntent DCIntent;
  /**
   * Target size for the large icon loaded in initBuilder.
   */
  private static ImageSize imageSize = new ImageSize(114, 114);

  /**
   * The builder is made here from the element's title, icon URL and notification id, so these must
   * be set before construction.
   */
  public DownloadNotifier(DownloadElement element, Context context) {
    this.state = DownloadState.BEGIN;
    this.element = element;
    // Only the application context is kept, so the notifier does not hold on to a caller's
    // activity.
    this.context = context.getApplicationContext();
    if (notiManager == null) {
      notiManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    initBuilder();
  }

  /**
   * Broadcasts the start with the package name, clears any earlier notification under this id,
   * then posts a fresh one with an empty 0-of-100 bar.
   */
  public void begin() {
    Intent intent = new Intent();
    intent.putExtra("packageName", element.getPackageName());
    intent.setAction("com.dorvilin.cyjx.market.download_begin");
    context.sendBroadcast(intent);
    notiManager.cancel(element.getNotifiId());
    builder.setProgress(100, 0, false);
    notiManager.notify(element.getNotifiId(), builder.build());
  }

  public void process() {
    if (state.index <= DownloadState.PROCESS.index) {  //仅在开始和下载中状态更新进度
      long apkSize = element.getApkSize();
      long downloadedSize = element.getDownloadedSize();
      builder.setDefaults(Notification.DEFAULT_LIGHTS);
      builder.setContentText("正在下载");
      // Raw byte counts are used as max and progress, so 3,145,728 of 10,485,760 bytes fills the
      // bar to 30%, and the info line reads 3072/10240 in KiB.
      builder.setProgress((int) apkSize, (int) downloadedSize, false);
      builder.setContentInfo((int) (downloadedSize / 1024) + "/" + (int) (apkSize / 1024));
      notiManager.notify(element.getNotifiId(), builder.build());
    }
  }

  /**
   * Static so callers without a notifier instance can dismiss a download's notification, and it
   * sets up the shared manager if no notifier exists yet.
   */
  public static void removeNotify(Context context, DownloadElement element) {
    if (notiManager == null) {
      notiManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    notiManager.cancel(element.getNotifiId());
  }

  /**
   * Picks the message in priority order: the wifi-only stop comes first. If the download can
   * resume, the message covers a user pause, a network error or a generic failure. Otherwise it
   * covers a user cancel or a final failure.
   */
  public void fail() {
    state = DownloadState.FAIL;
    String remindMsg;
    PendingIntent pIntent;
    //优先显示非wifi
    if (element.wifiStop) {
      remindMsg = "目前处于非wifi网络环境,可关闭[只在wifi环境下下载]设置项后继续下载";
    } else if (element.canDownload()) {
      if (element.isUserStop()) {
        remindMsg = "已暂停，点击可继续下载!";
      } else if (element.isNetworkStop()) {
        remindMsg = "网络异常，请检查网络后重试";
      } else {
        remindMsg = "下载失败，请稍后重试!";
      }
    } else {
      if (element.isUserCancel()) {
        remindMsg = "下载已取消！";
      } else {
        remindMsg = "下载失败！";
      }
    }
    // For a resumable download, a tap sends the element back to APPDownloadService. Otherwise a
    // tap opens the download centre. The notification id is the request code, so
    // FLAG_UPDATE_CURRENT replaces only this download's earlier intent.
    if (element.canDownload()) {
      Intent intent = new Intent(context, APPDownloadService.class);
      intent.putExtra("downloadinfo", element);
      intent.putExtra("packagename", element.getPackageName());
      pIntent = PendingIntent
          .getService(context, element.getNotifiId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    } else {
      Intent intent = new Intent(context, DownLoadCenterActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("position", 0);
      pIntent = PendingIntent
          .getActivity(context, element.getNotifiId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }
    builder.setContentIntent(pIntent);
    builder.setContentText(remindMsg).setDefaults(Notification.DEFAULT_LIGHTS).setOngoing(false)
        .setTicker(element.getTitle() + "下载已停止")
        .setSmallIcon(android.R.drawable.stat_sys_download_done);
    // A user pause shows no ticker text.
    if (element.isUserStop()) {
      builder.setTicker(null);
    }
    // A cancel removes the notification instead of showing the cancelled message built above.
    if (element.isUserCancel()) {
      notiManager.cancel(element.getNotifiId());
    } else {
      notiManager.notify(element.getNotifiId(), builder.build());
    }

  }

  /**
   * Leaves state unchanged, so whether later process calls update the bar depends on the phase
   * recorded before.
   */
  public void waiting() {
    Intent intent = new Intent(context, DownLoadCenterActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("position", 0);
    PendingIntent pIntent = PendingIntent
        .getActivity(context, element.getNotifiId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setContentIntent(pIntent);
    builder.setContentText("下载等待中...").setDefaults(Notification.DEFAULT_LIGHTS)
        .setOngoing(false).setTicker(null)
        .setSmallIcon(android.R.drawable.stat_sys_download_done);
    notiManager.notify(element.getNotifiId(), builder.build());
  }

  public void success() {
    state = DownloadState.DOWNLOADED;
    int id = element.getNotifiId();
    Intent intent = new Intent();
    intent.putExtra("packageName", element.getPackageName());
    intent.setAction("com.dorvilin.cyjx.market.downloaded");
    context.sendBroadcast(intent);
    // The size is used as both max and progress, giving a full bar, and the info line shows the
    // size in KiB on both sides.
    int size = (int) element.getApkSize();
    builder.setOngoing(false).setProgress(size, size, false)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setContentInfo(size / 1024 + "/" + size / 1024);
    // When the remark equals the fixed third-party text, the icon comes from the stored bytes and
    // the title is set again. A null decode keeps the icon from initBuilder.
    if ("当前应用来自于第三方".equals(element.remark)) {
      //第三方应用
      Bitmap bitmap = AndroidUtil.bytesToBitmap(element.iconBytes);
      if (bitmap != null) {
        builder.setLargeIcon(bitmap);
      }
      builder.setContentTitle(element.getTitle());
    }
    // With root access reported by AppInstallUtil, the notification says installing and has no tap
    // target. FLAG_NO_CLEAR keeps it until installed or installFail reposts it. Otherwise a tap
    // sends the install broadcast.
    if (AppInstallUtil.rootAccess) {
      builder.setContentText("正在安装...").setTicker("开始安装" + element.getTitle()).setDefaults(Notification.DEFAULT_LIGHTS).setContentIntent(null);
      Notification notification = builder.build();
      notification.flags |= Notification.FLAG_NO_CLEAR;
      notiManager.notify(id, notification);
    } else {
      builder.setContentText("下载完成，点击安装").setTicker(element.getTitle() + "下载完成")
          .setContentIntent(getInstallIntent());
      notiManager.notify(id, builder.build());
    }
    // Runs in both branches, and its listener reports the result back through installed or
    // installFail.
    AppInstallUtil.installApp(element,context,getCommandListenter(element.getPackageName()));
  }

  /**
   * Sets PAUSH, which stops later process calls from updating the bar. DEFAULT_ALL makes this
   * alert, unlike the others, also use sound and vibration.
   */
  public void pending() {
    state = DownloadState.PAUSH;
    Intent intent = new Intent(context, DownLoadCenterActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("position", 0);
    PendingIntent pIntent = PendingIntent
        .getActivity(context, element.getNotifiId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setContentIntent(pIntent);
    builder.setContentText("下载任务已添加，wifi连接后自动下载").setDefaults(Notification.DEFAULT_ALL).setOngoing(false)
        .setTicker(element.getTitle() + "任务添加成功")
        .setSmallIcon(android.R.drawable.stat_sys_download_done);
    notiManager.notify(element.getNotifiId(), builder.build());
  }

  /**
   * Posts one summary notification under a fixed id, so repeated calls replace it rather than
   * stack. It uses its own builder and manager and no instance state.
   */
  public static void pendingList(Context context) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setContentTitle(context.getString(R.string.app_name) + "下载任务")
        .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(false)
        .setContentIntent(getDCIntent(context)).setTicker("任务已添加").setContentText("下载任务已添加，wifi连接后自动下载")
        .setDefaults(Notification.DEFAULT_ALL)
        .setSmallIcon(android.R.drawable.stat_sys_download_done);
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .notify(12345, builder.build());
  }


  /**
   * Exceptions anywhere in this method are printed and swallowed, so the notification may stay in
   * its previous form.
   */
  public void installed() {
    try {
      state = DownloadState.INSTALLED;
      int id = element.getNotifiId();
      notiManager.cancel(id);


      // Tapping sends the element to DownloadReceveir with an action built from ads.OPEN, keyed by
      // the notification id.
      Intent i = new Intent(context, DownloadReceveir.class);
      i.setAction(AndroidUtil.getActionName(context, "ads.OPEN"));
      i.putExtra("AD_INFO", element);
      PendingIntent pIntent = PendingIntent
          .getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);

      // A zero max removes the progress bar, empty content info clears the size text, and
      // auto-cancel dismisses the notification once tapped.
      builder.setContentIntent(pIntent).setContentText("安装完成，点击打开")
          .setDefaults(Notification.DEFAULT_LIGHTS).setProgress(0, 0, false).setOngoing(false)
          .setTicker(element.getTitle() + "安装完成")
          .setSmallIcon(android.R.drawable.stat_sys_download_done).setContentInfo("")
          .setAutoCancel(true);
      notiManager.notify(id, builder.build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clears the tap target and the bar, and records FAIL, the same state as a download failure.
   */
  public void installFail() {
    state = DownloadState.FAIL;
    builder.setContentIntent(null)
            .setContentText("安装失败")
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setProgress(0, 0, false)
            .setOngoing(false)
            .setTicker(element.getTitle() + "安装失败");
    notiManager.notify(element.getNotifiId(), builder.build());
  }

  /**
   * Built once per notifier and cached, keyed by the notification id.
   */
  private PendingIntent getDCIntent() {
    if (DCIntent == null) {
      Context applicationContext = context.getApplicationContext();
      Intent intent = new Intent(applicationContext, DownLoadCenterActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("position", 0);
      DCIntent = PendingIntent
          .getActivity(applicationContext, element.getNotifiId(), intent,
              PendingIntent.FLAG_UPDATE_CURRENT);
    }
    return DCIntent;
  }

  /**
   * The current time, truncated to int, is the request code, so each call gets its own
   * PendingIntent instead of updating an existing one.
   */
  static PendingIntent getDCIntent(Context context) {
    Context appContext = context.getApplicationContext();
    Intent intent = new Intent(appContext, DownLoadCenterActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("position", 0);
    return PendingIntent
        .getActivity(appContext, (int) System.currentTimeMillis(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
  }


  /**
   * Shares the notification id as request code with the intent in installed, but the action
   * differs (ads.INSTALL), so neither overwrites the other.
   */
  private PendingIntent getInstallIntent() {
    Intent intent = new Intent(context, DownloadReceveir.class);
    intent.setAction(AndroidUtil.getActionName(context, "ads.INSTALL"));
    intent.putExtra("AD_INFO", element);
    return PendingIntent
        .getBroadcast(context, element.getNotifiId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Starts ongoing with a download icon and 0/0 info, and later phases override these fields on
   * the same builder.
   */
  private void initBuilder() {
    Bitmap bitmap = UMImageLoader.getInstance().loadImageSync(element.getIconUrl(), imageSize);
    builder = new NotificationCompat.Builder(context).setContentInfo("0/0")
        .setContentTitle(element.getTitle()).setLargeIcon(bitmap)
        .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true)
        .setContentIntent(getDCIntent()).setContentText("开始下载")
        .setTicker("开始下载" + element.getTitle());
  }

  /**
   * Each outcome first removes the package from AppCache.installingPackages and then updates the
   * notification. Termination and exception both count as failure, and output is ignored.
   */
  private AppInstallUtil.CommandListenter getCommandListenter(final String packageName) {
      return new AppInstallUtil.CommandListenter(){
        @Override public void onTerminated(String message) {
          clearInstallingData();
          installFail();
        }

        @Override public void onOutput(String output) {
        }

        @Override public void onException(String message) {
          clearInstallingData();
          installFail();
        }

        @Override public void onCompleted() {
          clearInstallingData();
          installed();
        }

        private void clearInstallingData(){
          AppCache.installingPackages.remove(packageName);
        }
      };
  }
}
