/*
 * Fragment base that keeps one FragmentLoadingPager across view creations and stops its loading
 * animation when the fragment detaches.
 */
package com.selnevan.cyjx.view.baseloading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.selnevan.cyjx.util.UIUtils;
import com.selnevan.cyjx.view.fragment.HYBaseFragment;

public abstract class BaseFragment extends HYBaseFragment{

    public LoadingPager loadingPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(loadingPager ==null){
            loadingPager = new FragmentLoadingPager(this, UIUtils.getContext());
        }else{
            //已有父布局时先移除
            ViewParent viewParent = loadingPager.getParent();
            // A kept pager is first detached from its old parent, since a view that already has a
            // parent cannot be added to a new container.
            if(viewParent != null && viewParent instanceof ViewGroup){
                ((ViewGroup) viewParent).removeView(loadingPager);
            }
        }
        return loadingPager;
    }

    protected abstract View createContentView();

    protected abstract void loadData();

    @Override
    public void onDetach() {
        if(loadingPager != null){
            loadingPager.stopLoading();
        }
        super.onDetach();
    }
}
