/*
 * Turns a PushModel into a notification. loadNotiImage remembers the model and shows text pushes
 * at once; otherwise it waits for the image, and a failed load counts a retry and sets isNeedTry
 * for reTryNoti. showNoti resets the retry state, saves the push, and wraps the target intent in a
 * broadcast to PushClickReceveir.
 */
package com.selnevan.cyjx.dynamic.proxy.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.dynamic.proxy.PushClickReceveir;
import com.selnevan.cyjx.dynamic.proxyInterface.DynamicCallback;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.model.push.PushModel;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.imageloader.UMImageLoader;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.WebRecommend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送通知：加载推送图片后显示通知，点击时由 PushClickReceveir 打开推送指向的页面
 */
public class PushNotifyManager {
	/** 图片加载失败，下次轮询时重试而不请求新推送 */
	public static boolean isNeedTry = false;
	/**
	 * Once retryCount reaches this, isNeedTry stays false. Only showNoti resets the count, so
	 * failures of different pushes add up.
	 */
	private static final int MAX_RETRY = 10;
	private static final String TAG = "push";
	private static PushNotifyManager instance;
	/** 正在显示（或加载图片）的推送 */
	public PushModel data;
	public int retryCount;

	public static synchronized PushNotifyManager getInstance() {
		if (instance == null) {
			instance = new PushNotifyManager();
		}
		return instance;
	}

	public void loadNotiImage(final Context context, final PushModel pushModel) {
		data = pushModel;
		// A text-mode push, or one with no image url, is shown at once without a picture.
		if (PushModel.MODE_TEXT.equals(pushModel.mode) || TextUtils.isEmpty(pushModel.imageUrl)) {
			showNoti(context, pushModel, null);
			return;
		}
		UMImageLoader.initDefault(context.getApplicationContext());
		UMImageLoader.getInstance().loadImage(pushModel.imageUrl, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				showNoti(context, pushModel, loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// Nothing is shown on failure; the tenth failure, for example, makes retryCount 10
				// and isNeedTry false.
				retryCount++;
				isNeedTry = retryCount < MAX_RETRY;
			}
		});
	}

	public void reTryNoti(Context context) {
		// Clearing the flag first means a retry that fails again must set it again through
		// onLoadingFailed.
		isNeedTry = false;
		if (data != null) {
			loadNotiImage(context, data);
		}
	}

	private void showNoti(Context context, PushModel pushModel, Bitmap bitmap) {
		isNeedTry = false;
		retryCount = 0;
		// The push is saved before it is shown, so PushReportCallback can find it later by pushId.
		SetPreferences.savePushId(pushModel.pushId);
		SetPreferences.savePushModel(pushModel);

		Intent clickIntent = new Intent(context, PushClickReceveir.class);
		clickIntent.putExtra(DynamicCallback.PUSH_ID, pushModel.pushId);
		clickIntent.putExtra("realIntent", getRealIntent(context, pushModel));
		// pushId is both the request code and the notification id. Different pushes get separate
		// entries, while the same push replaces its own.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, pushModel.pushId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.cyjx_default_apk_icon).setContentTitle(pushModel.title)
				.setContentText(pushModel.contentText).setTicker(pushModel.title).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL).setContentIntent(pIntent);
		// Banner pushes show the image as a big picture; any other mode with an image uses it as
		// the large icon.
		if (bitmap != null) {
			if (PushModel.MODE_BANNER.equals(pushModel.mode)) {
				builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
			} else {
				builder.setLargeIcon(bitmap);
			}
		}
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(TAG, pushModel.pushId, builder.build());
	}

	/** 推送指向的页面：应用详情、专题（topicid，由 SubjectLoadDataUtils 打开）或推荐页 */
	private static Intent getRealIntent(Context context, PushModel pushModel) {
		Intent intent;
		if (PushModel.APP.equals(pushModel.type)) {
			intent = new Intent(context, AppDetailActivity.class);
			intent.putExtra("appid", pushModel.busId);
			intent.putExtra("fromWherePager", "推送");
		} else if (PushModel.TOPIC.equals(pushModel.type)) {
			// A topic intent has no target component; the click handler sees its topicid and opens
			// the topic itself instead of starting it.
			intent = new Intent();
			intent.putExtra("topicid", pushModel.busId);
		} else {
			intent = new Intent(context, WebRecommend.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 已显示过的推送：服务器回答它的推送次数是否已达上限，未达上限时再次显示
	 */
	public static class PushReportCallback implements APICallbackRoot<String> {
		private Context context;
		private int pushId;

		public PushReportCallback(Context context, int pushId) {
			this.context = context;
			this.pushId = pushId;
		}

		@Override
		public void onSucess(String response, int state) {
			// Starts as true, so a reply that does not parse, or has no reached field, shows
			// nothing.
			boolean reached = true;
			try {
				reached = new JSONObject(response).optBoolean("reached", true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PushModel pushModel = SetPreferences.getPushModel();
			// Only the push saved last is shown again, and only when its id matches this
			// callback's pushId.
			if (!reached && pushModel != null && pushModel.pushId == pushId) {
				getInstance().loadNotiImage(context, pushModel);
			}
		}

		@Override
		public void onError(int state) {
		}
	}
}
