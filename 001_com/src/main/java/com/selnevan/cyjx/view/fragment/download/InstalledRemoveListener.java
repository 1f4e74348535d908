/*
 * Receives uninstall events from the installed-apps adapter and deletes the matching apps from the
 * fragment's list.
 */
package com.selnevan.cyjx.view.fragment.download;

import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.view.adapter.downloadcenter.OnUninstallListener;

final class InstalledRemoveListener implements OnUninstallListener
{

  final InstalledFragment fragment;

  InstalledRemoveListener(InstalledFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onUninstalled(String packageName)
  {
    for(int i = 0; i < fragment.installedList.size(); i++)
    {
      AppVersion app = fragment.installedList.get(i);
      if(app.packageName.equals(packageName))
      {
        fragment.installedList.remove(app);
        // Step back after a removal because later items shift left; with [a, b, b] and b removed,
        // both copies go.
        i--;
      }
    }

    fragment.adapter.notifyDataSetChanged();
  }
}
