package com.selnevan.cyjx.dynamic.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.HYReceiverImp_;
import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;

public class HYReceiver extends BroadcastReceiver{
	
	private final String HYRECEIVER_IMP = "com.dorvilin.cyjx.market.dynamic.HYReceiverImp";
	private ReceiverInterface receiverImp;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		DynamicLoaderUtil.checkDynamicDexVerLoop();
		
		if(receiverImp == null){
			receiverImp = (ReceiverInterface)getInstance(context, HYRECEIVER_IMP);
		}

		receiverImp.onReceive(context, intent);

	}
	
	private Object getInstance(Context context, String imp_path){
		Object impInstance = DynamicLoaderUtil.getDynamicImp(context.getApplicationContext(), imp_path);
		if(impInstance == null){
			impInstance = new HYReceiverImp_();
		}
		
		return impInstance;
	}
	
}
