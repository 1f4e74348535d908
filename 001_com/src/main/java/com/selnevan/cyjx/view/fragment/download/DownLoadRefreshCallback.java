/*
 * Passes the loading layout's retry callback to DownLoadFragment.refreshList, which reloads both
 * download lists from APPDownloadService.
 */
package com.selnevan.cyjx.view.fragment.download;

import com.selnevan.cyjx.util.LoadingLayoutUtil;

final class DownLoadRefreshCallback implements LoadingLayoutUtil.LoadingCallback
{

  final DownLoadFragment fragment;

  DownLoadRefreshCallback(DownLoadFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void loadingCallback()
  {
    fragment.refreshList();
  }
}
