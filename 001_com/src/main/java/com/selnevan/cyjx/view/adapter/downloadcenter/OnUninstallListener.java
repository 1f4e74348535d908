/*
 * Receives the package name of each app uninstalled from the installed list.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

public interface OnUninstallListener {
    void onUninstalled(String packageName);
}
