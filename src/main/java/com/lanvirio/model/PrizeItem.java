/*
 * Describes a prize record and formats its stored time for display.
 */
package com.lanvirio.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.util.DateUtils;

public class PrizeItem extends JsonModel {

    private static final long serialVersionUID = 7182684497830084572L;

    public static final String KEY_TITLE = "title";
    public static final String KEY_TIME = "time";
    public static final String KEY_SN = "sn";
    public static final String KEY_PRIZE = "prize";
    public static final String KEY_SEND_STATUS = "sendstutas";
    public static final String KEY_PIC_URL = "picurl";
    public static final String KEY_TXT = "txt";

    public PrizeItem() {
    }

    /**
     * The time field holds JSON text whose inner time value is passed to DateUtils. If that text
     * is not a JSON object or lacks the key, the error is printed and an empty string is returned.
     */
    public String getFormattedTime() {
        String formattedTime = "";
        try {
            JSONObject time = new JSONObject(getString(KEY_TIME));
            formattedTime = DateUtils.formatDateTimeMillis(time.getString("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return formattedTime;
    }
}
