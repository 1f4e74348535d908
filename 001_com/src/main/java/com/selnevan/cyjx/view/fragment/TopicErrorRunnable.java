/*
 * On the UI thread, reports a failed loader topic request to the state view as onCancel and shows
 * the error view for its state, unless the context is null.
 */
package com.selnevan.cyjx.view.fragment;

 final class TopicErrorRunnable implements Runnable {
    TopicErrorRunnable(TopicListLoaderCallback callback) {
            this.callback = callback;
    }

    final TopicListLoaderCallback callback;

    @Override
    public final void run() {
        if (callback.owner.context != null) {
            callback.owner.stateView.onCancel(callback.state);
            callback.owner.showError(callback.state, -1);
        }
    }
}
