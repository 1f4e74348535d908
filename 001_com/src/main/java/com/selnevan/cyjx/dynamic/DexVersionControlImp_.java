/*
 * Built-in answers for version queries: plugin (dex) version 0, plus SDK version, channel and
 * version name read from ServiceConfig; initMetaData has nothing to set up.
 */
package com.selnevan.cyjx.dynamic;

import com.selnevan.cyjx.dynamic.proxyInterface.DexVersionControlInterface;
import com.selnevan.cyjx.service.ServiceConfig;

/**
 * 内置实现：没有插件，dex版本为0
 */
public class DexVersionControlImp_ implements DexVersionControlInterface {

	@Override
	public int getDexVersionCode() {
		return 0;
	}

	@Override
	public int getHySdkVersionCode() {
		return ServiceConfig.lastVersionCode;
	}

	@Override
	public String getHySdkChannel() {
		return ServiceConfig.ownChannel;
	}

	@Override
	public String getHySdkVersion() {
		return ServiceConfig.appVersionName;
	}

	@Override
	public void initMetaData() {
	}
}
