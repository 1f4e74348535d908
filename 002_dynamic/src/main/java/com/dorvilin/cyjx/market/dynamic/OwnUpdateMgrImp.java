/*
 * Supplies the settings for the market update request: command 21 and one param entry that holds a
 * fixed merchant JSON string. The before and after hooks do nothing.
 */
package com.dorvilin.cyjx.market.dynamic;

import com.selnevan.cyjx.dynamic.proxyInterface.RequestFilterInterface;

import java.util.HashMap;
import java.util.Map;

public class OwnUpdateMgrImp implements RequestFilterInterface<String> {

    private static final int COMMAND_MARKETUPDATE = 21;
    @Override
    public void requestBefor() {

    }

    @Override
    public void requestSuccessAfter(String result) {

    }

    @Override
    public Map<String, Object> getRequstParams() {
        String params = "{\"merchantno\":\"HaoYongApp-Android-Other\"}";
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The JSON is stored as a single string value under the key param, not as separate map
        // entries.
        map.put("param", params);
        return map;
    }

    @Override
    public int getRequstCommand() {
        return COMMAND_MARKETUPDATE;
    }
}
