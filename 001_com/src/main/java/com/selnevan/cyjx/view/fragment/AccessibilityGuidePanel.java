/*
 * Shows a collapsible guide strip that prompts the user to turn on the accessibility service.
 * checkGuideVisibility reveals the strip only when a stored flag is set and the service is still
 * off, runs the toggle animation once and clears the flag; in every other case it hides the strip.
 * Clicks close the strip, toggle contentLayout's height between 0 and one-seventh of the screen
 * width with a rotating arrow, or open the system accessibility settings and then the in-app guide
 * screen. GuideHeightUpdater writes each animated height into contentLayout.
 */
package com.selnevan.cyjx.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.SpUtils;
import com.selnevan.cyjx.util.UIUtils;

public final class AccessibilityGuidePanel implements View.OnClickListener {
    public AccessibilityGuidePanel(final View container) {
        this.closeButton = (ImageView) container.findViewById(R.id.iv_close_guide);
        this.toggleButton = (TextView) container.findViewById(R.id.tv_guide_toggle);
        this.guideLayout = (LinearLayout) container.findViewById(R.id.ll_guide);
        this.settingsButton = (TextView) container.findViewById(R.id.tv_guide_settings);
        this.arrowIcon = (ImageView) container.findViewById(R.id.iv_guide_arr);
        this.contentLayout = (LinearLayout) container.findViewById(R.id.ll_guide_content);
        this.closeButton.setOnClickListener(this);
        this.toggleButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
    }

    LinearLayout contentLayout;
    /**
     * Starts false. While it is false, a toggle shrinks contentLayout to 0, and each toggle flips
     * it.
     */
    private boolean expanded = false;
    private ImageView arrowIcon;
    private ImageView closeButton;
    private TextView toggleButton;
    private LinearLayout guideLayout;
    private TextView settingsButton;

    public final void checkGuideVisibility() {
        if (SpUtils.getBoolean(UIUtils.getContext(), "hyaccessibilityservice_manual_opened", false)) {
            if (!AndroidUtil.isAccessibilitySettingsOn(UIUtils.getContext())) {
                this.guideLayout.setVisibility(View.VISIBLE);
                this.toggleGuide();
              // Clearing the flag means the next check hides the strip until the flag is set
              // again.
              SpUtils.putBoolean(UIUtils.getContext(), "hyaccessibilityservice_manual_opened", false);
            } else {
                this.guideLayout.setVisibility(View.GONE);
            }
        } else {
            this.guideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(final View v) {
        // Close only hides the strip; the stored flag and expanded stay as they are.
        if (R.id.iv_close_guide == v.getId()) {
            this.guideLayout.setVisibility(View.GONE);
        } else if (R.id.tv_guide_settings == v.getId()) {
            this.guideLayout.setVisibility(View.GONE);
            final Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UIUtils.getContext().startActivity(intent);
            // Posted 200 ms after the settings request, so the guide screen starts after it.
            UIUtils.postDelayed(new AccessibilityGuideLauncher(this), 200);
        } else if (R.id.tv_guide_toggle == v.getId()) {
            this.toggleGuide();
        }
    }

    private void toggleGuide() {
        contentLayout.measure(0, 0);
        if (!this.expanded) {
            // Integer division: a width of 1080 gives 154, so the height runs from 154 to 0 while
            // the arrow turns from -180 to 0 degrees.
            animateGuide(AndroidUtil.getScreeWide(UIUtils.getContext(), false) / 7, 0);
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(arrowIcon, "rotation", new float[]{-180, 0}).start();
        } else {
            animateGuide(0, AndroidUtil.getScreeWide(UIUtils.getContext(), false) / 7);
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(arrowIcon, "rotation", new float[]{0, 180}).start();
        }
        // Flipped right after the animations start. Nothing cancels an animation that is still
        // running, and the next toggle starts from its fixed value, not from the current height.
        this.expanded = !this.expanded;
    }

    // Animates the content layout height from start to end.
    private void animateGuide(final int start, final int end) {
        // ofInt produces Integer values, which is why GuideHeightUpdater can cast
        // getAnimatedValue().
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new GuideHeightUpdater(this));
        animator.start();
    }
}
