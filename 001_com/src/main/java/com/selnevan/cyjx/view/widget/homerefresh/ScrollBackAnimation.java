/*
 * An animation that moves RefreshLayout's container from startOffset towards targetOffset in
 * proportion to interpolatedTime. On each frame it shifts the container by the difference from its
 * current top using moveContent, and never places it above -refreshOffset.
 */
package com.selnevan.cyjx.view.widget.homerefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/****
 * 上划回弹动画
 *
 */
final class ScrollBackAnimation extends Animation {
    final RefreshLayout refreshLayout;

    ScrollBackAnimation(RefreshLayout refreshLayout) {
        super();
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime,
                                             Transformation t) {
        int top = refreshLayout.container.getTop();
        // Once the container is at the target, frames do nothing.
        if (refreshLayout.targetOffset != top) {
            // Example: startOffset 40, targetOffset 0 and time 0.5 give 20; with the current top
            // at 30, moveContent receives -10.
            int offset = (int) (refreshLayout.startOffset - (refreshLayout.startOffset
                    - refreshLayout.targetOffset)
                    * interpolatedTime);
            if (offset <= -refreshLayout.refreshOffset) {
                offset = -refreshLayout.refreshOffset;
            }
            offset -= top;
            refreshLayout.moveContent(offset);

        }

    }

}
