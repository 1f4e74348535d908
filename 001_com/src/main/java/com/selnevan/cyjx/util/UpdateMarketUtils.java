/*
 * Downloads the file returned by OwnUpdateMgr.getNewVersion() through Downloader and shows its
 * progress in one ongoing notification and an optional UpdateMarketListener. The constructor
 * prepares the notification manager and builder. startDownload then gives Downloader an anonymous
 * StateChangeHandler whose callbacks move the public state field through STATE_DOWNING,
 * STATE_PAUSE, STATE_SUCCESS or STATE_FAIL. Setting pauseing holds the progress callbacks. On
 * success the saved file goes to the listener or, with no listener, straight to the system package
 * installer.
 */
package com.selnevan.cyjx.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.dynamic.proxy.OwnUpdateMgr;
import com.selnevan.cyjx.util.ownupdate.Downloader;

import java.io.File;

public class UpdateMarketUtils {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNING = 1;      //downing
    public static final int STATE_PAUSE = 2;        //pause
    public static final int STATE_SUCCESS = 3;      //success
    public static final int STATE_FAIL = 4;         //fail

    private String TAG = "UpdateMarketUtils";

    /**
     * Only the download callbacks write this, so it reflects the last callback that ran; it stays
     * STATE_NORMAL until the first one.
     */
    public int state = STATE_NORMAL;

    /**
     * While true, each progress callback loops in 200 ms sleeps with state set to STATE_PAUSE. The
     * loop rechecks the flag on every pass, so clearing it lets the transfer resume within about
     * 200 ms.
     */
    public boolean pauseing = false;                /* 正在暂停 */
    /**
     * One fixed id, so each notify call replaces the same notification instead of adding another.
     */
    private final int notifiId = 111905;

    NotificationManager noticManager;
    NotificationCompat.Builder noticBuilder;

    Context context;
    UpdateMarketListener updateMarketListener;

    /**
     * Bytes completed as of the previous progress callback; onBegin resets it to 0 so the first
     * difference counts from the start.
     */
    long downloadPer = 0;

    private boolean isMount;

    public UpdateMarketUtils(Context context, UpdateMarketListener updateMarketListener) {
        this.context = context;
        this.updateMarketListener = updateMarketListener;
        noticManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        noticBuilder = getNotiBuilder();
    }

    /**
     * setOngoing(true) stops the user from swiping the notification away until the success or
     * failure callback turns it off.
     */
    private NotificationCompat.Builder getNotiBuilder() {
        String contentText = context.getString(R.string.notifi_content_text);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        return new NotificationCompat.Builder(context)
                .setContentInfo("0/0")
                .setContentTitle(contentText)
                .setContentText("正在下载")
                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(contentText)
                .setOngoing(true);
    }

    /**
     * Each call passes a fresh handler, but every handler shares this object's state, counters and
     * notification.
     */
    public void startDownload() {
        Downloader.download(getDSCHandler(), OwnUpdateMgr.getNewVersion());
    }

    private Downloader.StateChangeHandler getDSCHandler() {
        return (new Downloader.StateChangeHandler() {
            @Override
            public void onBegin() {
                state = STATE_DOWNING;
                downloadPer = 0;
                if (null != updateMarketListener) {
                    updateMarketListener.downStart();
                }
            }

            @Override
            public void onProcessing(long total, long completed) {
                // Called on the download thread: holding it here pauses the transfer.
                while (pauseing) {
                    state = STATE_PAUSE;
                    SystemClock.sleep(200);
                }
                state = STATE_DOWNING;
                if (null != noticManager) {
                    // The bar's maximum is the total byte count and its value is the completed
                    // byte count.
                    noticBuilder.setProgress((int) total, (int) completed, false);
                    // Integer division shows kilobytes: total 5242880 and completed 1048576 give
                    // "1024/5120".
                    noticBuilder.setContentInfo(((int) (completed / 1024)) + "/" + ((int) (total / 1024)));
                    noticManager.notify(notifiId, noticBuilder.build());
                }
                if (null != updateMarketListener) {
                    // per is the bytes since the previous callback times 10, e.g. 2048 more
                    // completed gives 20480.
                    long per = (completed - downloadPer) * 10L;
                    downloadPer = completed;
                    updateMarketListener.downProcessing(total, completed, per);
                }
            }

            @Override
            public void onSuccess(String saveFileName) {
                state = STATE_SUCCESS;
                if (null != noticManager) {
                    noticBuilder.setContentText("下载完成").setProgress(0, 0, false).setOngoing(false);
                    noticManager.notify(notifiId, noticBuilder.build());
                    // The listener hand-off and the installer launch both sit inside this block,
                    // so they run only while the notification manager is still set, which is on
                    // this object's first success.
                    if (updateMarketListener != null) {
                        updateMarketListener.downSuccessed(saveFileName);
                    } else {
                        // With no listener, opens the saved file with the APK MIME type;
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an
                        // activity.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }
                    // The finished notification is posted and then removed at once, so after a
                    // success no notification remains.
                    noticManager.cancel(notifiId);
                }
                // Clearing these makes every later progress, success or fail callback skip the
                // notification; a failed download leaves them, so a retry reports as the first try.
                noticManager = null;
                noticBuilder = null;
            }

            @Override
            public void onFail() {
                state = STATE_FAIL;
                if (noticManager != null) {
                    // Unlike success, the notification stays posted with its failure text and is
                    // no longer ongoing, so the user can dismiss it.
                    noticBuilder.setContentText("下载失败").setProgress(0, 0, false).setOngoing(false);
                    noticManager.notify(notifiId, noticBuilder.build());
                }
                if (updateMarketListener != null) {
                    updateMarketListener.downFail();
                }
            }
        });
    }

    /**
     * Callbacks arrive on the thread that runs the handler, and downProcessing's kps receives the
     * per value computed in onProcessing.
     */
    public interface UpdateMarketListener {

        public void downStart();
        public void downProcessing(long total, long complete, long kps);
        public void downSuccessed(String filePath);
        public void downFail();

    }

}
