/*
 * Start screen that shows a rotating splash ad, if one is active, before HomeActivity. When
 * AndroidUtil.ifExistHY is true, it only calls AndroidUtil.startHY. Otherwise it saves user
 * settings, fetches hot keys, records first-launch data and the screen size in dp, and posts
 * stateDone after 1.6 s and stateTimeout after 20 s. It then picks the next active stored splash
 * and fetches a fresh list into infoCallback. showPosition carries the rotation across launches:
 * goHome stores it plus one, and showNextSplash resumes from there.
 */
package com.selnevan.cyjx.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.api.ApiConstants;
import com.selnevan.cyjx.service.api.HotKeyApi;
import com.selnevan.cyjx.service.api.ServiceListApi;
import com.selnevan.cyjx.service.api.UserSettingsApi;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.SplashInfo;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.HYApplication;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.ShortCutUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 开屏Activity
 */
public class SplashActivity extends FragmentActivity {
    public static int sdkVersion = Build.VERSION.SDK_INT;

    ImageView bgImageView;
    ImageView adImageView;
    TextView skipButton;

    /**
     * Sixteen button views, filled in order, so index i holds splash_btn_i.
     */
    List<ImageView> cloudImages;

    /**
     * Six row layouts; onCreate pads them by index 0, 2, 4 and 5.
     */
    List<LinearLayout> cloudLayouts;

    LinearLayout topLayout;

    // 按广告图控件的宽高比裁掉图片顶部多余部分
    static Bitmap cropToViewRatio(SplashActivity activity, Bitmap bitmap) {
        // Skipped while the view is unmeasured, which avoids dividing by zero; the bitmap is then
        // returned unchanged.
        if (activity.adImageView.getMeasuredWidth() != 0) {
            // Height matching the view's aspect ratio at the bitmap's width; for example, a
            // 1080x1920 bitmap in a 540x800 view gives 1080*800/540 = 1600.
            int targetHeight = bitmap.getWidth() * activity.adImageView.getMeasuredHeight()
                    / activity.adImageView.getMeasuredWidth();
            // Crops only a taller bitmap, keeping the bottom rows, so here the top 320 rows go;
            // the original is recycled, so callers must use only the returned bitmap.
            if (bitmap.getHeight() - targetHeight > 0 && targetHeight != bitmap.getHeight()) {
                Bitmap cropped = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - targetHeight,
                        bitmap.getWidth(), targetHeight);
                bitmap.recycle();
                bitmap = cropped;
            }
        }
        return bitmap;
    }

    // 保存新的开屏信息，并对不再出现在新列表中的旧开屏启动清理任务
    static void removeOutdatedSplashes(SplashActivity activity, List<SplashInfo> newSplashes) {
        // Read before setSplashInfo runs, so this is the list as it was stored beforehand.
        List<SplashInfo> oldSplashes = SetPreferences.getSplashInfo(activity, false);
        SetPreferences.setSplashInfo(activity);
        // Ids of the incoming list; a null or empty list leaves this empty, so every old splash
        // then gets a cleanup task.
        Set<Object> newIds = new HashSet<Object>();
        if (newSplashes != null && newSplashes.size() > 0) {
            for (SplashInfo item : newSplashes) {
                newIds.add(item.getId());
            }
        }
        for (SplashInfo item : oldSplashes != null ? oldSplashes : new ArrayList<SplashInfo>()) {
            if (!newIds.contains(item.getId())) {
                new Thread(new DeleteSplashBitmapsTask(activity, item)).start();
            }
        }
    }

    /**
     * The isFinishing check makes any call after finish() do nothing, so HomeActivity starts once;
     * the stored position is the shown index plus one, which showNextSplash wraps to 0 when past
     * the end.
     */
    static void goHome(SplashActivity activity) {
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            SetPreferences.setSplashShowPosition(activity, ++activity.showPosition);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_faq);
        cloudImages = new ArrayList();
        cloudLayouts = new ArrayList();
        cloudImages.clear();
        cloudLayouts.clear();
        bgImageView = (ImageView) this.findViewById(R.id.iv_bg);
        adImageView = (ImageView) this.findViewById(R.id.iv_ad);
        skipButton = (TextView) this.findViewById(R.id.btn_skip);
        topLayout = (LinearLayout) this.findViewById(R.id.ll_top);
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_0));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_1));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_2));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_3));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_4));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_5));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_6));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_7));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_8));

        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_9));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_10));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_11));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_12));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_13));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_14));
        cloudImages.add((ImageView) this.findViewById(R.id.splash_btn_15));

        cloudLayouts.add((LinearLayout) this.findViewById(R.id.l_1));
        cloudLayouts.add((LinearLayout) this.findViewById(R.id.l_22));
        cloudLayouts.add((LinearLayout) this.findViewById(R.id.l_33));
        cloudLayouts.add((LinearLayout) this.findViewById(R.id.l_55));
        cloudLayouts.add((LinearLayout) this.findViewById(R.id.l_66));
        cloudLayouts.add((LinearLayout) this.findViewById(R.id.l_88));
        skipButton.setOnClickListener(new SplashSkipClickListener(this));
        if (AndroidUtil.ifExistHY(this)) {
            AndroidUtil.startHY(this);
        } else {
            UserSettingsApi.setUserSettings(AppCache.getInstance().uid, AppCache.getInstance().accessKey,
                    new SplashSaveCallback(this, (byte) 0));
            HotKeyApi.fetchHotKey(null);
            ApiConstants.defaultType = 1;
            if (SetPreferences.isFirstLoad(this)) {
                ShortCutUtil.createHomeShortCut(this);
                SetPreferences.setActivateTime(this);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Screen size in dp; for example, a width of 1080 pixels at density 3.0 gives 360.
            HYApplication.widthDp = (int) (metrics.widthPixels / metrics.density);
            HYApplication.heightDp = (int) (metrics.heightPixels / metrics.density);

            // Must be read before showNextSplash below, which starts its search from it.
            showPosition = SetPreferences.getSplashShowPosition(this);
            bgImageView.setImageResource(R.drawable.bg_splash);
            // Top padding is 31/256 of the value getScreeWide returns for false, and the bottom
            // padding below is 1/32 of it; for 1920 these are 232 and 60.
            cloudLayouts.get(0).setPadding(0, 31 * AndroidUtil.getScreeWide(this, false) / 256, 0, 0);
            cloudLayouts.get(4).setPadding(0, 31 * AndroidUtil.getScreeWide(this, false) / 256, 0, 0);
            cloudLayouts.get(2).setPadding(0, 0, 0, AndroidUtil.getScreeWide(this, false) / 32);
            cloudLayouts.get(5).setPadding(0, 0, 0, AndroidUtil.getScreeWide(this, false) / 32);
            // Both delays are posted whether or not a splash is found; how each is handled lies in
            // SplashHandlerCallback.
            handler.sendEmptyMessageDelayed(stateDone, 1600);
            handler.sendEmptyMessageDelayed(stateTimeout, 20000);
            showNextSplash();
            new ServiceListApi().fetchServiceList(infoCallback);
        }
    }

    final private int stateIdle = 0;
    final private int stateLoading = 1;
    final private int stateShowing = 2;
    final private int stateSkip = 3;
    final private int stateDone = 4;
    final private int stateTimeout = 5;

    /**
     * Active means the splash started before now and ended less than a day ago; dates are in
     * seconds and are scaled to milliseconds, so an end date 12 hours in the past still counts.
     */
    private static boolean isSplashActive(SplashInfo item) {
        long timeNow = System.currentTimeMillis();
        if (item == null || item.getStartDate() * 1000L >= timeNow
                || item.getEndDate() * 1000L <= timeNow - 24 * 3600 * 1000) {
            return false;
        }
        // For exactly two buttons, remaps position pairs 2 and 5 to 13 and 14, and 8 and 11 to 15
        // and 16, keeping their order. This changes the SplashInfo passed in, and a later call
        // leaves the new values alone.
        if (item.getButtons() != null && 2 == item.getButtons().size()) {
            int one = item.getButtons().get(0).getPosition();
            int two = item.getButtons().get(1).getPosition();
            if (one == 2 && two == 5) {
                item.getButtons().get(0).setPosition(13);
                item.getButtons().get(1).setPosition(14);
            } else if (one == 5 && two == 2) {
                item.getButtons().get(0).setPosition(14);
                item.getButtons().get(1).setPosition(13);
            } else if (one == 8 && two == 11) {
                item.getButtons().get(0).setPosition(15);
                item.getButtons().get(1).setPosition(16);
            } else if (one == 11 && two == 8) {
                item.getButtons().get(0).setPosition(16);
                item.getButtons().get(1).setPosition(15);
            }
        }
        return true;
    }

    int showPosition = 0;
    SplashInfo splashItem;

    /**
     * Searches from showPosition to the end, then from 0 up to showPosition, and shows the first
     * active splash; with 4 splashes and showPosition 2 it tries 2, 3, 0, 1. An out-of-range
     * position is reset to 0 first, and nothing is posted when none is active.
     */
    final void showNextSplash() {
        List<SplashInfo> splashes = SetPreferences.getSplashInfo(this, false);
        if (splashes == null || splashes.isEmpty()) {
            return;
        }
        int size = splashes.size();
        if (showPosition > size - 1) {
            showPosition = 0;
        }
        for (int index = showPosition; index < size; index++) {
            SplashInfo item = splashes.get(index);
            if (isSplashActive(item)) {
                showSplashAt(item, index);
                return;
            }
        }
        for (int index = 0; index < showPosition; index++) {
            SplashInfo item = splashes.get(index);
            if (isSplashActive(item)) {
                showSplashAt(item, index);
                return;
            }
        }
    }

    /**
     * Posts the splash as obj with what 0. isNavigating lets this happen once, and showPosition
     * becomes the index actually shown, so goHome advances past it.
     */
    private void showSplashAt(SplashInfo splash, int position) {
        if (!isNavigating) {
            showPosition = position;
            isNavigating = true;
            Message message = handler.obtainMessage();
            message.obj = splash;
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * Receives the service list requested at the end of onCreate.
     */
    private SplashDataCallback infoCallback = new SplashDataCallback(this, (byte) 0);

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the UI thread.
     */
    Handler handler = new Handler(new SplashHandlerCallback(this));

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed so it cannot close the splash; other keys get the default
        // handling.
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final long oneDayMillis = 24 * 60 * 60 * 1000L;

    boolean isNavigating = false;
}
