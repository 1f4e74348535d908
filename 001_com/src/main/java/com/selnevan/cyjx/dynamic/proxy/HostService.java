package com.selnevan.cyjx.dynamic.proxy;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.HostServiceImp_;
import com.selnevan.cyjx.dynamic.proxyInterface.ServiceInterface;

public class HostService extends Service {
	private final String HOSTSERVICE_IMP = "com.dorvilin.cyjx.market.dynamic.HostServiceImp";
	private ServiceInterface hostServiceImp;
	
	@Override
	public IBinder onBind(Intent intent) {
		
		if(hostServiceImp == null){
			hostServiceImp = (ServiceInterface)getInstance(this, HOSTSERVICE_IMP);
		}
		if(hostServiceImp != null){
			hostServiceImp.onBind(intent);
		}
		

		return null;
	}
	
	private Object getInstance(Context context, String imp_path){
		Object impInstance = DynamicLoaderUtil.getDynamicImp(context.getApplicationContext(), imp_path);
		if(impInstance == null){
			impInstance = new HostServiceImp_();
		}
		
		return impInstance;
	}
}
