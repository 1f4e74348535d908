/*
 * Takes its filter from the plugin, falling back to SwitchMgrImp_. On request it sends the
 * filter's command through CommandRequest with itself as the callback and hands any answer back to
 * the filter.
 */
package com.selnevan.cyjx.dynamic.proxy;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.SwitchMgrImp_;
import com.selnevan.cyjx.dynamic.proxyInterface.RequestFilterInterface;
import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.service.device.CommandRequest;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.util.ContextUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 功能开关：命令号和参数由实现（SwitchMgrImp）决定，命令号为0时不请求
 */
public class SwitchMgr implements CommandCallback {
	private static final String SWITCHMGR_IMP = "com.dorvilin.cyjx.market.dynamic.SwitchMgrImp";
	private RequestFilterInterface<String> switchFilter;

	@SuppressWarnings("unchecked")
	public SwitchMgr() {
		switchFilter = (RequestFilterInterface<String>) DynamicLoaderUtil.getDynamicImp(ContextUtil.getContext(), SWITCHMGR_IMP);
		if (switchFilter == null) {
			switchFilter = new SwitchMgrImp_();
		}
	}

	public void request() {
		switchFilter.requestBefor();
		int command = switchFilter.getRequstCommand();
		if (command != 0) {
			Map<String, Object> params = switchFilter.getRequstParams();
			// A null map is sent as null; a non-null map is turned into a single JSON object
			// string.
			CommandRequest.send(this, params == null ? null : new JSONObject(params).toString(), command);
		}
	}

	@Override
	public void receivedData(String result, BaseTask task) {
		switchFilter.requestSuccessAfter(result);
	}

	/**
	 * Errors are dropped, so requestSuccessAfter is the filter's only feedback.
	 */
	@Override
	public void requestError(BaseTask task, int code) {
	}
}
