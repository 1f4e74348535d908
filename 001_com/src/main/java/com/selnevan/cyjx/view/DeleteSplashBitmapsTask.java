/*
 * Deletes the locally stored splash images, first the main picture and then each button picture,
 * each found by its URL through AndroidUtil.delSplashBitmap.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.model.SplashInfo;
import com.selnevan.cyjx.util.AndroidUtil;

/**
 * 删除启动图
 */
final class DeleteSplashBitmapsTask implements Runnable {
    final SplashActivity activity;
    final SplashInfo splashInfo;

    DeleteSplashBitmapsTask(SplashActivity activity, SplashInfo splashInfo) {
        this.activity = activity;
        this.splashInfo = splashInfo;
    }

    public void run() {
        try {
            AndroidUtil.delSplashBitmap(splashInfo.getPicUrl());
            // A null button list skips the loop; any exception is printed and stops the deletes
            // that remain.
            if (splashInfo.getButtons() != null) {
                for (int i = 0;i < splashInfo.getButtons().size();i ++) {
                    AndroidUtil.delSplashBitmap(splashInfo.getButtons().get(i).getPicUrl());
                }
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }
}
