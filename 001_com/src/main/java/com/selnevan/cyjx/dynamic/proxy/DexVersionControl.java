package com.selnevan.cyjx.dynamic.proxy;

import com.selnevan.cyjx.dynamic.DexVersionControlImp_;
import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.proxyInterface.DexVersionControlInterface;
import com.selnevan.cyjx.util.ContextUtil;

public class DexVersionControl implements DexVersionControlInterface{
	private final static String DEXVERSION_CONTROL_IMP = "com.dorvilin.cyjx.market.dynamic.DexVersionControlImp";
	private static DexVersionControlInterface dexInterface;
	
	@Override
	public int getDexVersionCode() {
		
		if (dexInterface == null) {
			dexInterface = (DexVersionControlInterface) getInterface();
		}
		
		try{
			if(dexInterface != null){
				return dexInterface.getDexVersionCode();
			}
		}catch(Exception e){
			
		}
		return 0;
	}

	@Override
	public int getHySdkVersionCode() {
		if (dexInterface == null) {
			dexInterface = (DexVersionControlInterface) getInterface();
		}
		
		try{
			if(dexInterface != null){
				return dexInterface.getHySdkVersionCode();
			}
		}catch(Exception e){
		}
		return 0;
	}

	@Override
	public String getHySdkChannel() {
		if (dexInterface == null) {
			dexInterface = (DexVersionControlInterface) getInterface();
		}
		
		try{
			if(dexInterface != null){
				return dexInterface.getHySdkChannel();
			}
		}catch(Exception e){
		}
		return "";
	}

	@Override
	public String getHySdkVersion() {
		if (dexInterface == null) {
			dexInterface = (DexVersionControlInterface) getInterface();
		}
		
		try{
			if(dexInterface != null){
				return dexInterface.getHySdkVersion();
			}
		}catch(Exception e){
		}
		return "";
	}

	@Override
	public void initMetaData() {
		if (dexInterface == null) {
			dexInterface = (DexVersionControlInterface) getInterface();
		}
		
		try{
			if(dexInterface != null){
				dexInterface.initMetaData();
			}
		}catch(Exception e){
		}
		return;
	}
	
	private static Object getInterface(){
		Object interfaceImp = DynamicLoaderUtil.getDynamicImp(ContextUtil.getContext(), DEXVERSION_CONTROL_IMP);
		if(interfaceImp == null){
			interfaceImp = new DexVersionControlImp_();
		}
		return interfaceImp;
 	}
}
