/*
 * Turns the loading layout's callback into fragment.onLoadStart(1). The refresh listeners use 2
 * and the load-more listener uses 3.
 */
package com.selnevan.cyjx.view.fragment;

import com.selnevan.cyjx.util.LoadingLayoutUtil;

final class FragmentLoadingCallback implements LoadingLayoutUtil.LoadingCallback {
    FragmentLoadingCallback(HYBaseFragment fragment) {
            this.fragment = fragment;
    }

    final HYBaseFragment fragment;

    @Override
    public final void loadingCallback() {
            fragment.onLoadStart(1);
            }
}
