/*
 * Exposes the plugin's version code and the host SDK's version code, name and channel.
 */
package com.selnevan.cyjx.dynamic.proxyInterface;

/**
 * 插件（dex）的版本，以及宿主的版本、渠道
 */
public interface DexVersionControlInterface {

	int getDexVersionCode();

	int getHySdkVersionCode();

	String getHySdkChannel();

	String getHySdkVersion();

	void initMetaData();
}
