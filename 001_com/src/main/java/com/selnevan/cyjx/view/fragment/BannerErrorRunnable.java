package com.selnevan.cyjx.view.fragment;

final class BannerErrorRunnable implements Runnable {
    BannerErrorRunnable(BannerListCallback callback) {
        this.callback = callback;
    }

    final BannerListCallback callback;

    @Override
    public final void run() {
        // Nothing is reported once the fragment's context is null. Otherwise the listener hears
        // before the view changes.
        if (callback.fragment.context != null) {
            callback.fragment.listener.onCancel(callback.state);
            callback.fragment.showError(callback.state, 10);
        }
    }
}
