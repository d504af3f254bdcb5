/*
 * Parses a lottery entry and decides, at parse time, whether it has ended and which picture URL to
 * show.
 */
package com.lanvirio.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryItem extends JsonModel {

    private static final long serialVersionUID = 7330003274206056568L;

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_STATDATE = "statdate";
    public static final String KEY_ENDDATE = "enddate";

    public static final String KEY_TIME = "time";

    public static final String KEY_STAR_PIC_URL = "starpicurl";
    public static final String KEY_END_PIC_URL = "endpicurl";

    /**
     * These defaults hold when enddate or its time is missing: ended stays true and the picture
     * URL stays empty.
     */
    private boolean ended = true;
    private String currentPicUrl = "";

    public LotteryItem() {
    }

    @Override
    public boolean parse(JSONObject json) {
        try {
            JSONObject endJson = json.getJSONObject(KEY_ENDDATE);
            long time = endJson.getLong(KEY_TIME);
            // Holds the milliseconds elapsed since the end time, not the current time. An end time
            // 5000 ms in the past gives 5000, which counts as ended; an end time equal to now
            // gives 0, which does not.
            long now = System.currentTimeMillis() - time;
            setEnded(now > 0);
            if (isEnded()) {
                setCurrentPicUrl(json.getString(KEY_END_PIC_URL));
            } else {
                setCurrentPicUrl(json.getString(KEY_STAR_PIC_URL));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parse(json);
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public String getCurrentPicUrl() {
        return currentPicUrl;
    }

    public void setCurrentPicUrl(String currentPicUrl) {
        this.currentPicUrl = currentPicUrl;
    }
}
