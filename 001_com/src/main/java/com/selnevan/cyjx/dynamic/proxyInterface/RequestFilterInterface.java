/*
 * Implementations supply a request's parameters and command number, with hooks run before sending
 * and after success.
 */
package com.selnevan.cyjx.dynamic.proxyInterface;

import java.util.Map;

/**
 * 请求的参数和命令号由实现决定：请求前调用 requestBefor，请求成功后把结果交给 requestSuccessAfter
 */
public interface RequestFilterInterface<T> {

	void requestBefor();

	void requestSuccessAfter(T result);

	Map<String, Object> getRequstParams();

	int getRequstCommand();
}
