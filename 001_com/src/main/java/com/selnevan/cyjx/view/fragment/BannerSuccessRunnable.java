package com.selnevan.cyjx.view.fragment;

import android.os.Bundle;

 final class BannerSuccessRunnable implements Runnable {
    BannerSuccessRunnable(BannerListCallback callback){
        this.callback = callback;
    }
    final BannerListCallback callback;

    @Override
    public final void run() {
        if (callback.fragment.context != null) {
            // A non-empty list counts as a result even when topicList is null. An empty list calls
            // onFailure and shows the empty view instead.
            if (callback.bannerList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", callback.topicList);
                bundle.putSerializable("list", callback.bannerList);
                callback.fragment.listener.onResult(callback.state, bundle);
                callback.fragment.showSuccess(callback.state);
            } else {
                callback.fragment.listener.onFailure(callback.state);
                callback.fragment.showEmpty(callback.state);
            }
        }
    }


}
