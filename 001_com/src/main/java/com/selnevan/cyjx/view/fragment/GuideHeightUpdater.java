package com.selnevan.cyjx.view.fragment;

import android.widget.LinearLayout;

import com.b.a.ae;
import com.b.a.al;

 /**
  * Copies the current Integer from e() into contentLayout's height each time it is called.
  */
 final class GuideHeightUpdater implements al {
    GuideHeightUpdater( AccessibilityGuidePanel guide) {
        this.guide = guide;
    }

    final AccessibilityGuidePanel guide;

    @Override
    public final void a(ae par1ValueAnimator) {
        final int parseInt = (Integer) par1ValueAnimator.e();
        // The params must be LinearLayout ones. setLayoutParams is called again so the changed
        // height takes effect.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)guide.contentLayout.getLayoutParams();
        layoutParams.height = parseInt;
        guide.contentLayout.setLayoutParams(layoutParams);
    }
}
