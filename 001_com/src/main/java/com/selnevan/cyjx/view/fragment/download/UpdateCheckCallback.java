/*
 * Completes the update check started by UpdateFragment.refreshData. Success and failure both post
 * message 2, which makes the fragment's handler rebuild the list from AppCache on the handler's
 * own thread.
 */
package com.selnevan.cyjx.view.fragment.download;

import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;

final class UpdateCheckCallback implements Callback
{

  final UpdateFragment fragment;

  UpdateCheckCallback(UpdateFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(okhttp3.Call call, Response response)
  {
    fragment.messageHandler.sendEmptyMessage(2);
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e)
  {
    fragment.messageHandler.sendEmptyMessage(2);
  }
}
