package com.selnevan.cyjx.dynamic.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.OwnUpdateMgrImp_;
import com.selnevan.cyjx.dynamic.proxyInterface.RequestFilterInterface;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.device.CommandRequest;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.ContextUtil;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.ownupdate.NewVersion;

import java.util.Map;

import org.json.JSONException;

public class OwnUpdateMgr{
	private static final String OWNUPDATEMGR_IMP = "com.dorvilin.cyjx.market.dynamic.OwnUpdateMgrImp";
	private static final long canReqDiffTime = 3600 * 1000;//xx时间后允许请求下
	public static void request(APICallbackRoot<NewVersion> callback) {
		request(callback, ContextUtil.getContext());
	}
	static RequestFilterInterface mOwnUpdateFilter;
	public static void request(APICallbackRoot<NewVersion> callback,  Context cx) {
		if (mOwnUpdateFilter == null) {
			mOwnUpdateFilter = (RequestFilterInterface)getInstance(cx.getApplicationContext(), OWNUPDATEMGR_IMP);
		}
		mOwnUpdateFilter.requestBefor();
		if(cx != null && !AndroidUtil.isConnected(cx)){
			
			String serverVersionInfo = SetPreferences.getServerVersionInfo("{}");
			if(!TextUtils.isEmpty(serverVersionInfo)){
				try {
					NewVersion version = new NewVersion(serverVersionInfo);
					if(version.versionCode > ServiceConfig.lastVersionCode && TextUtils.isEmpty(version.filePath)){
						newVersion = version;
						if(callback != null)
							callback.onSucess(newVersion,1);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		String requestBody = null;
		if (!ServiceConfig.allChannels.contains(ServiceConfig.ownChannel)){
			requestBody = "{\"merchantno\":\"HaoYongApp-Android-Other\"}";
			Map<String, Object> params =mOwnUpdateFilter.getRequstParams();
			if(params != null){
				requestBody = (String) params.get("param");
			}
		}
		
		int command = mOwnUpdateFilter.getRequstCommand() == 0 ? 21 : mOwnUpdateFilter.getRequstCommand() ;		
		synchronized (OwnUpdateMgr.class) {
			if (newVersion != null
					&& newVersion.versionCode > ServiceConfig.lastVersionCode) {
				if (callback != null) {
					callback.onSucess(newVersion, 1);
				}
			} else {
				long dif = System.currentTimeMillis() - lastRequestTime;
				if (dif > canReqDiffTime) {
					CommandRequest.send(new UpdateRequest(callback), requestBody, command);
					lastRequestTime = System.currentTimeMillis();
				} else {
					if (callback != null) {
						callback.onError(0);
					}
				}
			}
		}
	}
	
	public static long lastRequestTime = 0;
	static NewVersion newVersion;
	/**
	 * 获取最近请求过的更新新版本
	 *
	 */
	public static NewVersion getNewVersion(){
		return newVersion;
	}
	
	/**
	 * 传入版本高于当前保存的版本时，覆盖
	 *
	 */
	public static void setNewVersion(NewVersion v){
		if(newVersion == null || v.versionCode > newVersion.versionCode){
			newVersion = v;
		}
	}
	private static Object getInstance(Context context, String imp_path){
		Object impInstance = DynamicLoaderUtil.getDynamicImp(context.getApplicationContext(), imp_path);
		if(impInstance == null){
			impInstance = new OwnUpdateMgrImp_();
		}
		
		return impInstance;
	}
	
}
