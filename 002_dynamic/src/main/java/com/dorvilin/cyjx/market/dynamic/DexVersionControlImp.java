package com.dorvilin.cyjx.market.dynamic;

import com.dorvilin.cyjx.market.dynamic.proxyInterface.DexVersionControlInterface;

/**
 * 需要修改改dex版本，就改变这个地方的版本号即可
 *
 */
public class DexVersionControlImp implements DexVersionControlInterface {
    @Override
    public int getDexVersionCode() {
        return 3;
    }
}
