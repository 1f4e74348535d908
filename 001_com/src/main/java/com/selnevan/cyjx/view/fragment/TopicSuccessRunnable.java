/*
 * Reports parsed topics on the UI thread from the loader's shared topics field. A non-empty list
 * goes to the state view under "topiclist" and shows the success view. An empty list reports
 * onFailure and shows the empty view.
 */
package com.selnevan.cyjx.view.fragment;

import android.os.Bundle;

 final class TopicSuccessRunnable implements Runnable {
    TopicSuccessRunnable(TopicListLoaderCallback callback) {
            this.callback = callback;
    }

    final TopicListLoaderCallback callback;

    @Override
    public final void run() {
        if (callback.owner.context != null) {
            if (callback.owner.topics.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("topiclist", callback.owner.topics);
                callback.owner.stateView.onResult(callback.state, bundle);
                callback.owner.showSuccess(callback.state);
            } else {
                callback.owner.stateView.onFailure(callback.state);
                callback.owner.showEmpty(callback.state);
            }
        }
    }


}
