/*
 * Posted by DetailLoadCallback on a parse failure; shows the activity's empty loading layout.
 */
package com.selnevan.cyjx.view;

final class EmptyLayoutRunnable implements Runnable {
  final DetailLoadCallback parent;

  EmptyLayoutRunnable(DetailLoadCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    this.parent.activity.loadingLayout.setEmptyLayout();
  }
}
