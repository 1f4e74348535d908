/*
 * Reports version values to the dynamic-loading layer: a fixed dex version code, plus the SDK
 * version code, channel and version name, which are read from ServiceConfig static fields on each
 * call.
 */
package com.dorvilin.cyjx.market.dynamic;

import com.selnevan.cyjx.dynamic.proxyInterface.DexVersionControlInterface;
import com.selnevan.cyjx.service.ServiceConfig;

/**
 * 需要修改改dex版本，就改变这个地方的版本号即可
 *
 */
public class DexVersionControlImp implements DexVersionControlInterface {
    @Override
    public int getDexVersionCode() {
        return 3;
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
