package com.selnevan.cyjx.view.fragment;

final class BannerErrorRunnable implements Runnable {
    BannerErrorRunnable(BannerListCallback callback) {
        this.callback = callback;
    }

    final BannerListCallback callback;

    @Override
    public final void run() {
        // Nothing is reported once the loader's context is null. Otherwise the listener hears
        // before the view changes.
        if (callback.owner.context != null) {
            callback.owner.listener.onCancel(callback.state);
            callback.owner.showError(callback.state, 10);
        }
    }
}
