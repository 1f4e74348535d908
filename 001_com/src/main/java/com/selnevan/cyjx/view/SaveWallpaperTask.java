/*
 * Calls AndroidUtil.saveWallpaper for the image at currentPosition, then posts SaveResultToastTask
 * with the outcome.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.UIUtils;

final class SaveWallpaperTask implements Runnable {
    final PhotosActivity activity;
    String resultMessage;

    SaveWallpaperTask(PhotosActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The failure text is the default, replaced only when saveWallpaper returns true; it is
        // set before the post, so the toast sees the final value.
        this.resultMessage = "保存失败！";
        if(AndroidUtil.saveWallpaper(activity,
                activity.imageUrls[activity.currentPosition])) {
        	this.resultMessage = "保存成功！";
        }
        UIUtils.post(new SaveResultToastTask(this));
    }
}
