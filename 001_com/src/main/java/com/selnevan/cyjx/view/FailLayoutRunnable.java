/*
 * Posted by DetailLoadCallback when the request fails; shows the activity's failure loading
 * layout.
 */
package com.selnevan.cyjx.view;

final class FailLayoutRunnable implements Runnable {
  final DetailLoadCallback parent;

  FailLayoutRunnable(DetailLoadCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    this.parent.activity.loadingLayout.setFailLayout();
  }
}
