/*
 * Service whose binding goes to an implementation loaded from the plugin under the name in
 * PUSHSERVICE_IMP, or to the built-in PushServiceImp_ when none loads. Only onBind is forwarded.
 */
package com.selnevan.cyjx.dynamic.proxy;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.PushServiceImp_;
import com.selnevan.cyjx.dynamic.proxyInterface.ServiceInterface;

/**
 * 推送服务：绑定后定时向服务器请求推送
 */
public class PushService extends Service {
	private final String PUSHSERVICE_IMP = "com.dorvilin.cyjx.market.dynamic.PushServiceImp";
	private ServiceInterface pushServiceImp;
	
	@Override
	public IBinder onBind(Intent intent) {
		
		// The implementation is picked on the first bind and kept for the life of this service
		// object.
		if(pushServiceImp == null){
			pushServiceImp = (ServiceInterface)getInstance(this, PUSHSERVICE_IMP);
		}

		return pushServiceImp.onBind(intent);
	}
	
	private Object getInstance(Context context, String imp_path){
		Object impInstance = DynamicLoaderUtil.getDynamicImp(context.getApplicationContext(), imp_path);
		if(impInstance == null){
			impInstance = new PushServiceImp_();
		}
		
		return impInstance;
	}
}
