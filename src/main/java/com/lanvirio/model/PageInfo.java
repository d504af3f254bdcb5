/*
 * Reads the paging counters from a JSON object into public fields, then delegates to the parent
 * parse.
 */
package com.lanvirio.model;

import org.json.JSONObject;

public class PageInfo extends JsonModel {

    private static final long serialVersionUID = 5473095426113861712L;

    public static final String KEY_PAGE_COUNT = "pageCount";
    public static final String KEY_PAGE_NO = "pageNo";
    public static final String KEY_PAGE_SIZE = "pageSize";

    public int pageSize = 0;
    public int pageNo = 0;
    public int pageCount = 0;

    public PageInfo() {
    }

    /**
     * optInt yields 0 for a missing or non-numeric key, so absent paging data reads as zeros
     * instead of failing.
     */
    @Override
    public boolean parse(JSONObject json) {
        //@formatter:off
        pageCount = json.optInt(KEY_PAGE_COUNT);
        pageNo = json.optInt(KEY_PAGE_NO);
        pageSize = json.optInt(KEY_PAGE_SIZE);
        //@formatter:on
        return super.parse(json);
    }
}
