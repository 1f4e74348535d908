/*
 * Finishes an uninstall once the row's slide-out animation ends. It shows the uninstall toast,
 * removes the package from APPDownloadService's install records and from AppCache.updateApps, then
 * tells the adapter's listener, if one is set, which package was removed.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

import android.view.animation.Animation;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ToastUtils;

final class UninstallAnimationListener implements Animation.AnimationListener {
    final InstalledAdapter adapter;
    final String packageName;

    UninstallAnimationListener(InstalledAdapter adapter, String packageName) {
        this.adapter = adapter;
        this.packageName = packageName;
    }

    public final void onAnimationStart(Animation animation) {}

    public final void onAnimationRepeat(Animation animation) {}

    public final void onAnimationEnd(Animation animation) {
        ToastUtils.showTextToast(adapter.context, adapter.context.getResources().getString(R.string.app_detail_uninstall_toast), true,AndroidUtil.dipTopx(adapter.context, 10));
        // Both stores are cleared before the listener runs, so the listener already sees them
        // without this package.
        APPDownloadService.removeInstallElement(adapter.context, packageName);
        AppCache.updateApps.remove(packageName);
        if (adapter.listener != null) {
            adapter.listener.onUninstalled(packageName);
        }
    }
}
