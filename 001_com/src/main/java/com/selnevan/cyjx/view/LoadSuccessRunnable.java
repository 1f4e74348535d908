/*
 * Posted by DetailLoadCallback after parsing. It binds the stored detailInfo to the activity, then
 * ends the loading state through loadingFinish.
 */
package com.selnevan.cyjx.view;

final class LoadSuccessRunnable implements Runnable {
  final DetailLoadCallback parent;

  LoadSuccessRunnable(DetailLoadCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    AppDetailActivity.bindDetail(this.parent.activity, this.parent.activity.detailInfo);
    this.parent.activity.loadingLayout.loadingFinish();
  }
}
