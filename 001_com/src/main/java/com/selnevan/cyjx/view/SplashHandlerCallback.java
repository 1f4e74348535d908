/*
 * Runs the splash ad as a message-driven sequence on the activity's handler. Message 0 stores a
 * SplashInfo and either finds its images saved locally or starts loading them; 1 shows the main
 * image, its button slots and a timer; 2 shows one button's image; 3 and 5 clear the queue and go
 * home; 4 sends 3 after 200 ms. Later cases read activity.splashItem, so message 0 must be handled
 * first.
 */
package com.selnevan.cyjx.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.selnevan.cyjx.service.model.BannerButton;
import com.selnevan.cyjx.service.model.SplashInfo;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;

/**
 * 广告操作
 */
final class SplashHandlerCallback implements Handler.Callback {
    final SplashActivity activity;

    SplashHandlerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public final boolean handleMessage(Message msg) {
        // Handling any message first drops pending 0, 3 and 4, so, for instance, the 3 that case 4
        // schedules 200 ms ahead is dropped if another message is handled first.
        activity.handler.removeMessages(0);
        activity.handler.removeMessages(3);
        activity.handler.removeMessages(4);
        switch (msg.what) {
            case 0: {
                activity.splashItem = (SplashInfo) msg.obj;
                Bitmap mainBitmap = AndroidUtil.getSplashBitmap(activity.splashItem.getPicUrl());
                // 判断图片本地是否存在
                if(mainBitmap != null) {
                    // 直接显示广告
                    Message msgLoadAD = activity.handler.obtainMessage();
                    msgLoadAD.what = 1;
                    activity.handler.sendMessage(msgLoadAD);
                }
                else {
                    // 加载广告图片
                    UMImageLoader.getInstance().loadImage(activity.splashItem.getPicUrl(),
                            new SplashImageCallback(activity,(byte) 0));
                }
                // Each button is handled like the main picture: a saved image sends 2 with its
                // index in arg1, and an unsaved one is loaded by SplashImageLoadListener, whose
                // saving task sends that same message once the file exists.
                if (activity.splashItem.getButtons() != null && activity.splashItem.getButtons().size() > 0) {
                    for (int i = 0;i < activity.splashItem.getButtons().size();i ++) {
                        Bitmap tmpBitmap = AndroidUtil.getSplashBitmap(
                                activity.splashItem.getButtons().get(i).getPicUrl());
                        // 判断图片本地是否存在
                        if(tmpBitmap != null) {
                            // 直接显示广告
                            Message msgLoadAD = activity.handler.obtainMessage();
                            msgLoadAD.what = 2;
                            msgLoadAD.arg1 = i;
                            activity.handler.sendMessage(msgLoadAD);
                        }
                        else {
                            // 加载广告图片
                            UMImageLoader.getInstance().loadImage(
                                    activity.splashItem.getButtons().get(i).getPicUrl(),
                                    new SplashImageLoadListener(activity, i));
                        }
                    }
                }
                break;
            }
            case 1: {
                // 显示跳过按钮
                activity.skipButton.setVisibility(View.VISIBLE);
                // The main picture is read from storage again rather than carried in the message;
                // if it is not there, or cropping fails, the queue is cleared and 4 leads home
                // after 200 ms.
                Bitmap mainBitmap = AndroidUtil.getSplashBitmap(activity.splashItem.getPicUrl());
                // 判断图片本地是否存在
                if(mainBitmap != null) {
                    Bitmap showBitmap = null;
                    // 直接显示广告
                    try {
                        showBitmap = SplashActivity.cropToViewRatio(activity,mainBitmap);
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                    if(showBitmap != null) {
                        activity.adImageView.setImageBitmap(showBitmap);
                        if (activity.splashItem.getButtons() != null && activity.splashItem.getButtons().size() > 0) {
                            // With exactly one button the whole ad image also acts as that button;
                            // with several, only the separate button images respond, through case
                            // 2.
                            if (1 == activity.splashItem.getButtons().size()) {
                                activity.adImageView.setOnClickListener(
                                        new SplashAdClickListener(activity,activity.splashItem.getButtons().get(0)));
                            }
                            for (int i = 0; i < activity.splashItem.getButtons().size(); i++) {
                                // Button positions are 1-based: position 1 maps to cloudImages
                                // index 0.
                                activity.cloudImages.get(
                                        activity.splashItem.getButtons().get(i).getPosition() - 1).setVisibility(View.VISIBLE);
                            }
                        }
                        // getShowSeconds is in seconds; e.g. 3 becomes a 3000 ms delay before
                        // message 5 leaves for home, and zero or less sets no timer.
                        if (activity.splashItem.getShowSeconds() > 0) {
                            activity.handler.sendEmptyMessageDelayed(5,
                                    activity.splashItem.getShowSeconds() * 1000);
                        }
                    }
                    else {
                        activity.handler.removeCallbacksAndMessages(null);
                        activity.handler.sendEmptyMessage(4);
                    }
                }
                else {
                    activity.handler.removeCallbacksAndMessages(null);
                    activity.handler.sendEmptyMessage(4);
                }
                break;
            }
            case 2: {
                // arg1 is the button's index in getButtons(), set by case 0 or SavePngSplashTask;
                // the image is read back from storage by its URL.
                int i = msg.arg1;
                BannerButton cloudBtn = activity.splashItem.getButtons().get(i);
                ImageView cloudImg = activity.cloudImages.get(activity.splashItem.getButtons().get(i).getPosition() - 1);
                cloudImg.setImageBitmap(AndroidUtil.getSplashBitmap(activity.splashItem.getButtons().get(i).getPicUrl()));
                cloudImg.setOnClickListener(new SplashAdClickListener(activity,cloudBtn));
                break;
            }
            case 3: {
                activity.handler.removeCallbacksAndMessages(null);
                SplashActivity.goHome(activity);
                break;
            }
            case 4: {
                activity.handler.sendEmptyMessageDelayed(3, 200);
                break;
            }
            case 5: {
                activity.handler.removeCallbacksAndMessages(null);
                SplashActivity.goHome(activity);
                break;
            }
            default: {
                return false;
            }
        }
        // Returning false for handled messages too lets the Handler's own handleMessage run
        // afterwards, as it does for the default case.
        return false;
    }
}
