package com.selnevan.cyjx.service.callback;

/**
 * 所有接口的回调
 */
public interface APICallbackRoot<T> {

	// 正常返回
	void onSucess(T result, int what);

	// 异常返回
	void onError(int what);
}
