package com.selnevan.cyjx.view;

import com.selnevan.cyjx.util.RightSlipListner;

/**
 * Only a right slip acts; a left slip is ignored.
 */
final class SlipCloseCallback implements RightSlipListner {
  final DownLoadCenterActivity activity;

  SlipCloseCallback(DownLoadCenterActivity paramDownLoadCenterActivity) {
    this.activity = paramDownLoadCenterActivity;
  }

  @Override
  public final void rightSlip() {
    // num is read when the slip happens.
    DownLoadCenterActivity.access$2600(this.activity, this.activity.num);
  }

  @Override
  public final void leftSlip() {
  }

}
