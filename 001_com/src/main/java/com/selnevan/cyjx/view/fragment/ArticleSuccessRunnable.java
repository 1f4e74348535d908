/*
 * Reports a parsed article page on the UI thread while the loader's context is non-null. A
 * non-empty list goes to the state view as a Bundle under "banner" and "list", and the success
 * view is shown. An empty list reports onFailure and shows the empty view.
 */
package com.selnevan.cyjx.view.fragment;

import android.os.Bundle;

 final class ArticleSuccessRunnable implements Runnable {
    ArticleSuccessRunnable(ArticleListCallback callback){
        this.callback = callback;
    }
    final ArticleListCallback callback;

    @Override
    public final void run() {
        if (callback.owner.context != null) {
            if (callback.articles.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", callback.banners);
                bundle.putSerializable("list", callback.articles);
                callback.owner.stateView.onResult(callback.state, bundle);
                callback.owner.showSuccess(callback.state);
            } else {
                callback.owner.stateView.onFailure(callback.state);
                callback.owner.showEmpty(callback.state);
            }
        }
    }


}
