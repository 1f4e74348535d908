package com.selnevan.cyjx.view.fragment.download;

import a.as;
import a.h;

import java.io.IOException;

/**
 * Both success and IOException post code 2, so the list is rebuilt from the cache either way.
 */
final class UpdateCheckCallback implements h
{

  final UpdateFragment fragment;

  UpdateCheckCallback(UpdateFragment updatefragment)
  {
    fragment = updatefragment;
  }

  @Override
  public void a(a.g call, as response)
  {
    fragment.messageHandler.sendEmptyMessage(2);
  }

  @Override
  public void a(a.g call, IOException ioexception)
  {
    fragment.messageHandler.sendEmptyMessage(2);
  }
}
