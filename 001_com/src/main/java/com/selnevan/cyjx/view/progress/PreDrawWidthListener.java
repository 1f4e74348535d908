/*
 * Measures the label track once, on a pre-draw where trackWidth is still 0 or less: the bar width
 * minus 34 dip passed through AndroidUtil.dipTopx. A width of 0 at that point leaves it negative,
 * so the next pre-draw measures again. Returning true lets drawing proceed.
 */
package com.selnevan.cyjx.view.progress;

import android.view.ViewTreeObserver;

import com.selnevan.cyjx.util.AndroidUtil;

final class PreDrawWidthListener implements ViewTreeObserver.OnPreDrawListener
{
  final DownloadProgressHelper owner;

  PreDrawWidthListener(DownloadProgressHelper owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onPreDraw()
  {
    if (this.owner.trackWidth <= 0)
      this.owner.trackWidth = (this.owner.progressBar.getWidth() - AndroidUtil.dipTopx(this.owner.context, 34.0F));
    return true;
  }
}
