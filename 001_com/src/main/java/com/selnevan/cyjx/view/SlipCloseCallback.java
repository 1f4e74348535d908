/*
 * RightSlipListner for DownLoadCenterActivity: a right slip closes the activity through
 * closeActivity, and a left slip does nothing.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.RightSlipListner;

final class SlipCloseCallback implements RightSlipListner {
  final DownLoadCenterActivity activity;

  SlipCloseCallback(DownLoadCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void rightSlip() {
    this.activity.closeActivity();
  }

  @Override
  public final void leftSlip() {
  }

}
