/*
 * JavaScript bridge for the recommend web page. Pages call gotoAppDetail to open an app's detail
 * screen, or downloadApp to request its info. That request returns through AppDownloadCallback,
 * which passes the info to openOrDownload to choose an action from the app's local install and
 * download state. Toasts go through a handler created on the constructing thread, so bridge calls
 * made on the web view's background thread can still show messages.
 */
package com.selnevan.cyjx.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.selnevan.cyjx.b.ReportUploader;
import com.selnevan.cyjx.service.api.AppTaskRequester;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppInstallUtil;
import com.selnevan.cyjx.util.AppsUtil;

public final class WebRecommendBridge {
    /**
     * Bound in the constructor to the current thread's looper; showToast posts to it.
     */
    Handler handler;
    final WebRecommend recommend;

    public WebRecommendBridge(WebRecommend webRecommend) {
        this.recommend = webRecommend;
        this.handler = new Handler();
    }

    final void showToast(String message, Context context) {
        // Posting lets callers on any thread show a toast on the handler's thread.
        this.handler.post(new ToastRunnable(this, context, message));
    }

    @JavascriptInterface
    public final void gotoAppDetail(String appId) {
        // Non-numeric IDs are ignored. A numeric ID too large for int, such as 99999999999, fails
        // parsing and the call returns without opening anything.
        if (TextUtils.isDigitsOnly(appId = appId.trim())) {
            int id;
            try {
                id = Integer.parseInt(appId);
            } catch (NumberFormatException e) {
                return;
            }
            Intent intent = new Intent(this.recommend, AppDetailActivity.class);
            intent.putExtra("appid", id);
            // Tags the detail screen's source page with a fixed label.
            intent.putExtra("fromWherePager", "\u72ec\u5bb6\u63a8\u8350");
            this.recommend.startActivity(intent);
        }
    }

    @JavascriptInterface
    public final void downloadApp(String appId) {
        if (TextUtils.isDigitsOnly(appId = appId.trim())) {
            int id;
            try {
                id = Integer.parseInt(appId);
            } catch (NumberFormatException e) {
                // An overflowing ID becomes 0 here, so it reaches the invalid-app toast below
                // instead of being silently dropped.
                id = 0;
            }
            Context context = this.recommend.getApplicationContext();
            // Zero, as in "0" or "000", counts as an invalid app.
            if (id > 0) {
                // The result arrives later in AppDownloadCallback, which calls openOrDownload with
                // the fetched info.
                AppTaskRequester.fetchAppInfo(id, AppCache.getInstance().uid, new AppDownloadCallback(this, context));
            } else {
                this.showToast("\u65e0\u6548\u7684\u5e94\u7528", context);
            }
        }
    }

    // Opens, updates, installs, resumes or downloads the app depending on its local state
    static void openOrDownload(WebRecommendBridge bridge, AppSummary app, Context context) {
        DownloadElement installedElement = APPDownloadService.getInstalledElement(app.identifier);
        // Installed: download the update when the server's version code is newer, otherwise launch
        // the installed package.
        if (installedElement != null && installedElement.isInstalled()) {
            if (AppsUtil.isNewVersion(app.identifier, app.versionCode)) {
                APPDownloadService.execute(context, new DownloadElement(app));
            } else {
                AndroidUtil.startAnotherApp(context, installedElement.getPackageName());
            }
        } else {
            DownloadElement downloadedElement = APPDownloadService.getDownloadedElement(app.identifier);
            // A finished download is installed unless its package is in the hidden set, in which
            // case nothing happens.
            if (downloadedElement != null && downloadedElement.isDownloaded()) {
                if (!AppCache.hiddenPackages.contains(downloadedElement.getPackageName())) {
                    AppInstallUtil.installApp(downloadedElement, context);
                }
            } else {
                DownloadElement element = APPDownloadService.get(app.identifier);
                // An existing task is resumed if the user stopped it, installed if it succeeded,
                // and otherwise left as it is.
                if (element != null) {
                    if (element.isUserStop()) {
                        APPDownloadService.execute(context, element);
                    } else if (element.isSuccess()) {
                        AppInstallUtil.installApp(element, context);
                    }
                } else {
                    // No task yet: check the cached user packages. An app that is newer on the
                    // server, or not found at all, starts a new download. An up-to-date one is
                    // launched.
                    AppVersion localApp = AppCache.userPackages.get(app.identifier);
                    if (localApp != null) {
                        if (AppsUtil.isNewVersion(app.identifier, app.versionCode)) {
                            DownloadElement newElement = new DownloadElement(app);
                            // Unlike the installed-update branch above, new downloads here are
                            // reported before they start.
                            ReportUploader.getInstance().reportDownload(newElement.getAppId());
                            APPDownloadService.execute(context, newElement);
                        } else {
                            AndroidUtil.startAnotherApp(context, localApp.packageName);
                        }
                    } else {
                        DownloadElement newElement = new DownloadElement(app);
                        ReportUploader.getInstance().reportDownload(newElement.getAppId());
                        APPDownloadService.execute(context, newElement);
                    }
                }
            }
        }
    }
}
