/*
 * Wraps an invitation entry's JSON and names the keys its fields are read by.
 */
package com.lanvirio.model;

import com.lanvirio.util.DateUtils;

public class InvitationItem extends JsonModel {

    private static final long serialVersionUID = -6212705276605585038L;

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PUB_DATE = "pubDate";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LIST_URL = "listUrl";

    public InvitationItem() {
    }

    /**
     * Passes the raw pubDate string to DateUtils.timeSince instead of returning it as stored.
     */
    public String getPubDate() {
        return DateUtils.timeSince(getString(KEY_PUB_DATE));
    }
}
