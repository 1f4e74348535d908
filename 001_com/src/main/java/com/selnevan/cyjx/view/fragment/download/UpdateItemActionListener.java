/*
 * Lets the update adapter ask UpdateFragment to redraw its buttons and reload, through an update
 * check or message 3.
 */
package com.selnevan.cyjx.view.fragment.download;

import com.selnevan.cyjx.view.adapter.downloadcenter.Refreshable;

final class UpdateItemActionListener implements Refreshable
{

  final UpdateFragment fragment;

  UpdateItemActionListener(UpdateFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void refresh()
  {
    fragment.refreshButtons();
    fragment.refreshData();
  }
}
