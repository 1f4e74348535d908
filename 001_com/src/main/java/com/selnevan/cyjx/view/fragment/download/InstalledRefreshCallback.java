/*
 * Passes the loading layout's retry request to InstalledFragment.refreshList, which reloads
 * installed apps from AppCache.
 */
package com.selnevan.cyjx.view.fragment.download;

import com.selnevan.cyjx.util.LoadingLayoutUtil;

final class InstalledRefreshCallback implements LoadingLayoutUtil.LoadingCallback
{

  final InstalledFragment fragment;

  InstalledRefreshCallback(InstalledFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void loadingCallback()
  {
    fragment.refreshList();
  }
}
