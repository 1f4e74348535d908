/*
 * Holds one search record, read from and written to JSON under the same four keys, so the output
 * of toJson rebuilds a matching record through the JSON constructor; AppCache stores these records
 * as text.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class SearchHistory implements Serializable {

    protected int recordId;
    protected String keyword;
    protected String createTime;
    protected int numFound; // 结果数

    public SearchHistory() {
    }
    
    public SearchHistory(JSONObject jo) {
        createTime = jo.optString("createtime");
        recordId = jo.optInt("id");
        keyword = jo.optString("keyword");
        numFound = jo.optInt("numfound");
    }

    /**
     * Any exception during the puts is ignored, and the text built up to that point is returned.
     */
    public final String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("createtime", createTime);
            jo.put("id", recordId);
            jo.put("keyword", keyword);
            jo.put("numfound", numFound);
        } catch (Exception e) {

        }
        return jo.toString();
    }

    /**
     * Two records are equal when their keywords match; id, creation time and result count are not
     * compared.
     */
    @Override
    public final boolean equals(Object o) {
        boolean r = false;
        if (o != null && (o instanceof SearchHistory)) {
            SearchHistory hm = (SearchHistory) o;
            r = keyword.equals(hm.keyword);
        }
        return r;
    }
}
