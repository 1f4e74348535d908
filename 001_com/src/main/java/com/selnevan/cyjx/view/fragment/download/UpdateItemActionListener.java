package com.selnevan.cyjx.view.fragment.download;

import com.selnevan.cyjx.view.adapter.downloadcenter.OnUpdateChangedListener;

/**
 * After an item change, refreshes the button bar and then reloads the data.
 */
final class UpdateItemActionListener implements OnUpdateChangedListener
{

  final UpdateFragment fragment;

  UpdateItemActionListener(UpdateFragment updatefragment)
  {
    fragment = updatefragment;
  }

  @Override
  public void onUpdateChanged()
  {
    fragment.refreshButtons();
    fragment.refreshData();
  }
}
