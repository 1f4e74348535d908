/*
 * Shows a non-cancelable dialog that announces a new app version, filled from NewVersionInfo, and
 * plays a three-step entrance animation. playStep chains the steps through listeners. The avatar
 * scale set ends into the ring step, which scales in scaleLayout and ends into the slide step for
 * slideLayout. The static downloading flag and notification objects are shared with
 * DownloadCallback. That callback creates, updates and clears them during a download started
 * through downloadApk.
 */
package com.selnevan.cyjx.view.widget;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.gsonmodel.NewVersionInfo;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.AppsUtil;

public final class UpdateDialog extends Dialog {
    /**
     * Static, so it outlives a single dialog; DownloadCallback sets it false when a download
     * succeeds or fails.
     */
    public static boolean isDownloading = false;
    Context context;
    NewVersionInfo versionInfo;
    int style;
    LinearLayout scaleLayout;
    LinearLayout slideLayout;
    TextView titleView;
    TextView versionText;
    TextView contentText;
    CircleImageView avatarView;
    Button cancelButton;
    Button confirmButton;
    ProgressBar progressBar;
    /**
     * Step ids for playStep, run in the order avatar, ring, slide. As final fields with constant
     * values they can serve as switch case labels.
     */
    final int stepAvatar=0;
    final int stepRing=1;
    final int stepSlide=2;
    /**
     * Shared with DownloadCallback. They are built in its onStart and reset to null when the
     * download ends.
     */
    static NotificationCompat.Builder notificationBuilder;
    static NotificationManager notificationManager;

    // Downloads the new version's package to filePath, reporting progress through a notification.
    static void downloadApk(UpdateDialog dialog, NewVersionInfo info, String filePath) {
        // The callback gets the dialog, so it can drive progressBar, and filePath, so it can point
        // the installer intent at the saved file.
        new com.lidroid.xutils.HttpUtils().download(info.getVersioninfo().getDownloadurl(), filePath, true, new DownloadCallback(dialog, filePath));
    }

    /**
     * Keeps the context for later use by DownloadCallback: the notification service lookup, string
     * and icon resources, and starting the installer.
     */
    private UpdateDialog(Context context, int theme,int style) {
        super(context, theme);
        this.context=context;
        this.style=style;
    }
    public UpdateDialog(Context context, int theme,int style,NewVersionInfo versionInfo){
        // The dialog always uses R.style.Theme_Update_dialog and style 0, whatever theme and style
        // values are passed to this constructor.
        this(context,R.style.Theme_Update_dialog,0);
        this.versionInfo=versionInfo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_layout);
        // Back presses do not close the dialog; the cancel button dismisses it through
        // DismissClickListener.
        this.setCancelable(false);
        Window window = this.getWindow();
        // Views are looked up after setContentView. playStep and the animation listeners read
        // these fields, so all must be set before the first step runs.
        confirmButton = (Button) window.findViewById(R.id.button_update);
        cancelButton = (Button) window.findViewById(R.id.button_cancel_update);
        titleView = (TextView) window.findViewById(R.id.update_title);
        versionText = (TextView) window.findViewById(R.id.update_version);
        contentText = (TextView) window.findViewById(R.id.update_content);
        avatarView = (CircleImageView) window.findViewById(R.id.update_avatar);
        scaleLayout = (LinearLayout) window.findViewById(R.id.update_panel_scale);
        slideLayout = (LinearLayout) window.findViewById(R.id.update_panel_slide);
        progressBar=(ProgressBar) window.findViewById(R.id.pb_update_avatar);
        titleView.setText(versionInfo.getVersioninfo().getTitle());
        // Joins version name, publish date and formatted file size with "|" separators after the
        // label.
        versionText.setText("版本:"+versionInfo.getVersioninfo().getVersionName()+"|"
                +versionInfo.getVersioninfo().getPublishdate()+"|"+ AppsUtil.getFileSize(versionInfo.getVersioninfo().getFilesize()));
        contentText.setText(versionInfo.getVersioninfo().getContent());
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        // Starts the chain; the later steps are triggered only by the listeners.
        playStep(stepAvatar);
    }

    /**
     * Runs one entrance step; values other than the three step ids do nothing.
     */
    void playStep(int step){
        switch (step){
            case stepAvatar:
                // AnimationSet(false) keeps each child's own interpolator, and start offsets
                // sequence the scales. First a shrink from 1.3 to 0.95 runs over 300 ms after a
                // 300 ms delay, ending at 600 ms. Then three 50 ms bounces start at 600, 650 and
                // 700 ms, settling at scale 1.0 at 750 ms. All four pivot on the view's centre.
                AnimationSet set=new AnimationSet(false);
                ScaleAnimation avatarAnimation=new ScaleAnimation(1.3f,0.95f,1.3f,0.95f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                avatarAnimation.setDuration(300);
                avatarAnimation.setStartOffset(300);
                ScaleAnimation avatarAnimation1=new ScaleAnimation(0.95f,1.1f,0.95f,1.1f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                avatarAnimation1.setDuration(50);
                avatarAnimation1.setStartOffset(600);
                ScaleAnimation avatarAnimation2=new ScaleAnimation(1.1f,0.95f,1.1f,0.95f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                avatarAnimation2.setDuration(50);
                avatarAnimation2.setStartOffset(650);
                ScaleAnimation avatarAnimation3=new ScaleAnimation(0.95f,1.0f,0.95f,1.0f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                avatarAnimation3.setDuration(50);
                avatarAnimation3.setStartOffset(700);
                set.addAnimation(avatarAnimation);
                set.addAnimation(avatarAnimation1);
                set.addAnimation(avatarAnimation2);
                set.addAnimation(avatarAnimation3);
                set.setAnimationListener(new AvatarAnimationListener(this));
                avatarView.startAnimation(set);
                break;
            case stepRing:
                // Grows from zero to full size with the pivot at the horizontal centre of the top
                // edge, so the panel unfolds downward over 300 ms.
                Animation scaleAnimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.0f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setAnimationListener(new PanelAnimationListener(this));
                scaleLayout.startAnimation(scaleAnimation);
                break;
            case stepSlide:
                // Moves from one own-height above into place. AccelerateInterpolator makes the
                // panel speed up toward its resting position. The layout is made visible in the
                // same call, so it shows while the slide runs. No listener is set, so the chain
                // ends here.
                Animation slideAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-1.0f,Animation.RELATIVE_TO_SELF,0);
                slideAnimation.setDuration(300);
                slideAnimation.setInterpolator(new AccelerateInterpolator());
                slideLayout.startAnimation(slideAnimation);
                slideLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
