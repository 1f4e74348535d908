/*
 * Gives plugin and push code static access to device registration, push requests and push
 * statistics. Show and click events become a JSON payload with pushid, action and the network type
 * last set through setConnectedType, and ReportDispatcher sends it. A failed send appends the
 * payload to a JSON array kept in SharedPreferences under SR_FAIL_TASK. reExecuteReport later
 * takes that array, clears it and resends each entry, so a payload that fails again is stored
 * anew.
 */
package com.selnevan.cyjx.dynamic.proxyInterface;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selnevan.cyjx.dynamic.proxy.notify.PushNotifyManager;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.api.PushManager;
import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.ReportDispatcher;
import com.selnevan.cyjx.service.model.push.PushRequester;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.util.Constants;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宿主提供给插件（以及内置推送服务）的功能：设备注册、推送请求和推送统计
 */
public class DynamicCallback {

	/** 推送通知点击时带回的推送id */
	public static final String PUSH_ID = "pushId";

	/** 当前网络：0 运营商网络，1 wifi，-1 未知 */
	private static int connectedType = -1;

	public static boolean checkRegister() {
		return PushManager.isRegistered();
	}

	public static String getDeviceRegisterID() {
		return ServiceConfig.registerId;
	}

	public static String getOwnChannel() {
		return ServiceConfig.ownChannel;
	}

	public static void requestRegister(Context context, APICallbackRoot<String> callback) {
		PushManager.register(context, callback);
	}

	/** 请求下一条推送 */
	public static void requestPushData(Context context, APICallbackRoot<String> callback) {
		new PushRequester().requestPush(callback);
	}

	/** 询问推送 pushId 的推送次数是否已达上限 */
	public static void requestPushReport(Context context, int pushId, APICallbackRoot<String> callback) {
		new PushRequester().requestPushById(pushId, callback);
	}

	/** 统计：推送已显示 */
	public static void pushNotiReport(int pushId) {
		report(pushId, "show");
	}

	/** 统计：推送通知被点击 */
	public static void notiReport(Context context, Intent intent) {
		// A missing extra gives pushId 0. The pending notification data is dropped only when it
		// belongs to the clicked push, so a different pending push is kept.
		int pushId = intent.getIntExtra(PUSH_ID, 0);
		PushNotifyManager pushNotifyManager = PushNotifyManager.getInstance();
		if (pushNotifyManager.data != null && pushNotifyManager.data.pushId == pushId) {
			pushNotifyManager.data = null;
		}
		report(pushId, "click");
	}

	public static void setConnectedType(int type) {
		connectedType = type;
	}

	/** 重发之前发送失败的统计 */
	public static void reExecuteReport(Context context) {
		SharedPreferences sp = SetPreferences.getSharedPreferences(context);
		String failed = sp.getString(SetPreferences.SR_FAIL_TASK, "");
		// The stored list is removed before resending, so entries that fail again are written back
		// by saveFailReport instead of piling up beside the old list.
		sp.edit().remove(SetPreferences.SR_FAIL_TASK).commit();
		try {
			// An empty or malformed string throws JSONException here, which only means there is
			// nothing to resend.
			JSONArray array = new JSONArray(failed);
			for (int i = 0; i < array.length(); i++) {
				sendReport(array.getString(i));
			}
		} catch (JSONException e) {
			// 没有失败的统计
		}
	}

	private static void report(int pushId, String action) {
		JSONObject json = new JSONObject();
		try {
			json.put("pushid", pushId);
			json.put("action", action);
			// Holds whatever setConnectedType last stored, or -1 if it was never called.
			json.put(Constants.ConnectType, connectedType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendReport(json.toString());
	}

	private static void sendReport(final String payload) {
		// Only an error is acted on, by keeping the payload for reExecuteReport; a received answer
		// is ignored.
		ReportDispatcher.send(new CommandCallback() {
			@Override
			public void receivedData(String result, BaseTask task) {
			}

			@Override
			public void requestError(BaseTask task, int code) {
				saveFailReport(payload);
			}
		}, payload, 3);
	}

	/**
	 * Being synchronized stops two failed sends from both reading the old array and losing one
	 * payload on write. An unreadable stored value starts a new array.
	 */
	private static synchronized void saveFailReport(String payload) {
		SharedPreferences sp = SetPreferences.getSharedPreferences(ContextUtil.getContext());
		JSONArray array;
		try {
			array = new JSONArray(sp.getString(SetPreferences.SR_FAIL_TASK, ""));
		} catch (JSONException e) {
			array = new JSONArray();
		}
		array.put(payload);
		sp.edit().putString(SetPreferences.SR_FAIL_TASK, array.toString()).commit();
	}
}
