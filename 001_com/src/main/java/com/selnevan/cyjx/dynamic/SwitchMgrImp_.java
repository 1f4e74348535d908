package com.selnevan.cyjx.dynamic;

import com.selnevan.cyjx.dynamic.proxyInterface.RequestFilterInterface;

import java.util.Map;

public class SwitchMgrImp_ implements RequestFilterInterface<String>{


	@Override
	public void requestBefor() {
		
	}

	@Override
	public void requestSuccessAfter(String response) {
		
	}

	@Override
	public Map<String, Object> getRequstParams() {
		return null;
	}

	@Override
	public int getRequstCommand() {
		return 0;
	}
}
