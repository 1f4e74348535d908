/*
 * Declares one no-argument callback that asks an implementer to refresh.
 */
package com.selnevan.cyjx.view.adapter.downloadcenter;

public interface Refreshable {
    void refresh();
}
