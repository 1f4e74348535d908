package com.selnevan.cyjx.dynamic.proxyInterface;

import android.content.Context;
import android.content.Intent;

/**
 * 广播接收的实现：代理接收器把 onReceive 交给它（插件中的 XxxImp，或内置的 XxxImp_）
 */
public interface ReceiverInterface {

	void onReceive(Context context, Intent intent);
}
