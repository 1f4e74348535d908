/*
 * Advances the holder's banner pager by one page every 5000 via UIUtils.postDelayed, and mirrors
 * whether it is scheduled in holder.autoScrolling.
 */
package com.selnevan.cyjx.view.holder;

import com.selnevan.cyjx.util.UIUtils;

final class BannerAutoScroller implements Runnable {
    final AppListBannerHolder holder;

    BannerAutoScroller(AppListBannerHolder appListBannerHolder) {
        holder = appListBannerHolder;
    }

    public final void start() {
        // Cancelling first means a restart replaces a pending run instead of adding a second one.
        stop();
        UIUtils.postDelayed(this, 5000);
        holder.autoScrolling = true;
    }

    public final void stop() {
        UIUtils.removeCallbacks(this);
        holder.autoScrolling = false;
    }

    @Override
    public final void run() {
        int currentItem = holder.bannerPager.getCurrentItem();
        holder.bannerPager.setCurrentItem(currentItem + 1);
        // Reposting from run keeps the cycle going until stop() is called.
        UIUtils.postDelayed(this, 5000);
    }
}
