/*
 * Request settings for feature switches with every hook left empty: null params, command 0, and no
 * work before or after the request.
 */
package com.dorvilin.cyjx.market.dynamic;

import com.selnevan.cyjx.dynamic.proxyInterface.RequestFilterInterface;

import java.util.Map;

/**
 * 控制功能开关
 *
 */
public class SwitchMgrImp implements RequestFilterInterface<String> {
    @Override
    public void requestBefor() {

    }

    @Override
    public void requestSuccessAfter(String value) {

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
