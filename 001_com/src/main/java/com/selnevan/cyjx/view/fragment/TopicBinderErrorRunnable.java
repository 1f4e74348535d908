/*
 * On the UI thread, reports a failed binder topic request to the state view as onCancel and shows
 * the error view for its state, unless the context is null.
 */
package com.selnevan.cyjx.view.fragment;

 final class TopicBinderErrorRunnable implements Runnable {
    public TopicBinderErrorRunnable(TopicListBinderCallback binderCallback) {
            this.callback = binderCallback;
    }

    final TopicListBinderCallback callback;

    @Override
    public final void run() {
        if (callback.owner.context != null) {
            callback.owner.stateView.onCancel(callback.state);
            callback.owner.showError(callback.state, -1);
        }
    }
}
