/*
 * Loading pager that hands both content creation and data loading to its BaseFragment, so
 * showLoading ends in the fragment's loadData.
 */
package com.selnevan.cyjx.view.baseloading;

import android.content.Context;
import android.view.View;

final class FragmentLoadingPager extends LoadingPager{

    final BaseFragment fragment;

    FragmentLoadingPager(BaseFragment fragment, Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public final View createContentView() {
        return fragment.createContentView();
    }

    @Override
    public final void loadData() {
        fragment.loadData();
    }
}
