/*
 * On the UI thread, reports a failed article request to the state view as onCancel and shows the
 * error view for that request's state.
 */
package com.selnevan.cyjx.view.fragment;

final class ArticleErrorRunnable implements Runnable {
    ArticleErrorRunnable(ArticleListCallback callback) {
        this.callback = callback;
    }

    final ArticleListCallback callback;

    @Override
    public final void run() {
        if (callback.owner.context != null) {
            callback.owner.stateView.onCancel(callback.state);
            callback.owner.showError(callback.state, -1);
        }
    }
}
