package com.selnevan.cyjx.view;

/**
 * Switches the loading layout to its empty state.
 */
final class EmptyLayoutRunnable implements Runnable {
  final DetailLoadCallback parent;

  EmptyLayoutRunnable(DetailLoadCallback paramDetailLoadCallback) {
    this.parent = paramDetailLoadCallback;
  }

  @Override
  public final void run() {
    this.parent.activity.loadingLayout.setEmptyLayout();
  }
}
