/*
 * Broadcast receiver for package changes. It passes each broadcast to an implementation loaded
 * from the plugin under the name in PACKAGECHANGERECEIVER_IMP, or to the built-in
 * PackageChangeReceiverImp_ when none loads.
 */
package com.selnevan.cyjx.dynamic.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.PackageChangeReceiverImp_;
import com.selnevan.cyjx.dynamic.proxyInterface.ReceiverInterface;

public class PackageChangeReceiver extends BroadcastReceiver{
	
	private final String PACKAGECHANGERECEIVER_IMP = "com.dorvilin.cyjx.market.dynamic.PackageChangeReceiverImp";
	private ReceiverInterface receiverImp;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The implementation is chosen once per receiver instance; later broadcasts to the same
		// instance reuse it.
		if(receiverImp == null){
			receiverImp = (ReceiverInterface)getInstance(context, PACKAGECHANGERECEIVER_IMP);
		}

		receiverImp.onReceive(context, intent);

	}
	
	private Object getInstance(Context context, String imp_path){
		Object impInstance = DynamicLoaderUtil.getDynamicImp(context.getApplicationContext(), imp_path);
		if(impInstance == null){
			impInstance = new PackageChangeReceiverImp_();
		}
		
		return impInstance;
	}
	
}
