package com.selnevan.cyjx.view.fragment;

import android.os.Bundle;

 final class BannerSuccessRunnable implements Runnable {
    BannerSuccessRunnable(BannerListCallback callback){
        this.callback = callback;
    }
    final BannerListCallback callback;

    @Override
    public final void run() {
        if (callback.owner.context != null) {
            // A non-empty list counts as a result even when banners is null. An empty list calls
            // onFailure and shows the empty view instead.
            if (callback.apps.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", callback.banners);
                bundle.putSerializable("list", callback.apps);
                callback.owner.listener.onResult(callback.state, bundle);
                callback.owner.showSuccess(callback.state);
            } else {
                callback.owner.listener.onFailure(callback.state);
                callback.owner.showEmpty(callback.state);
            }
        }
    }


}
