/*
 * On a retry from the loading layout, reruns UpdateFragment.refreshData, which checks for updates
 * or posts a reload.
 */
package com.selnevan.cyjx.view.fragment.download;

import com.selnevan.cyjx.util.LoadingLayoutUtil;

final class UpdateLoadingCallback implements LoadingLayoutUtil.LoadingCallback
{

  final UpdateFragment fragment;

  UpdateLoadingCallback(UpdateFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void loadingCallback()
  {
    fragment.refreshData();
  }
}
