package com.selnevan.cyjx.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.request.CommandThread;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

/**
 * What the process needs before its first screen: the application context, the running version,
 * the image loader and the thread that sends the command requests.
 */
public class HYManager {

    public static void init(Application application) {
        ContextUtil.setContext(application);
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            ServiceConfig.lastVersionCode = info.versionCode;
            ServiceConfig.appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UMImageLoader.initDefault(application);
        CommandThread.startOnce();
        // The download tasks saved by the last run, before anything can save over them.
        APPDownloadService.checkDownloadTasks(application);
    }
}
