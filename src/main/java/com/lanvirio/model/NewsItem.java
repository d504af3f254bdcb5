/*
 * Wraps one news entry's JSON and turns raw fields into display values: relative publication time,
 * image URL lists and a source label. Image lists come either from comma-separated strings or from
 * the allDetailPicture array of objects. Relative paths are completed with a fixed media host
 * prefix.
 */
package com.lanvirio.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lanvirio.util.DateUtils;
import com.lanvirio.util.StringUtils;

public class NewsItem extends JsonModel {

    private static final long serialVersionUID = 1606506605084491456L;

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PUB_DATE = "pubDate";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LIST_URL = "listUrl";
    public static final String KEY_INVITATION_COUNT = "invitationCount";
    public static final String KEY_TOP_URL = "topUrl";
    public static final String KEY_LIST_IMAGE = "listImage";
    public static final String KEY_IS_POSTER = "isposter";
    public static final String KEY_PICTURE_ALL = "pictureAll";
    public static final String KEY_ALL_DETAIL_PICTURE = "allDetailPicture";
    public static final String KEY_PICTURE_URL = "pictureUrl";
    public static final String KEY_PICTURE_MESSAGE = "pictureMessage";
    public static final String KEY_COMMENT_COUNT = "commentCount";
    public static final String KEY_CONTENT_MARK = "contentMark";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_PIC = "pic";
    public static final String TYPE_VIDEO = "video";

    public NewsItem() {
    }

    public String getPubDate() {
        return DateUtils.timeSince(getString(KEY_PUB_DATE));
    }

    public ArrayList<String> getTopUrls() {
        ArrayList<String> topurls = new ArrayList<String>();
        String[] imgStrs = getString(KEY_TOP_URL).split(",");
        for (String str : imgStrs) {
            if (str.contains("http://")) {
                topurls.add(str);
            } else {
                if (!StringUtils.isBlank(str))
                    topurls.add("http://media.example" + str);
            }
        }
        return topurls;
    }

    /**
     * Applies the same rule as getTopUrls to listImage.
     */
    public ArrayList<String> getListImages() {
        ArrayList<String> pics = new ArrayList<String>();
        String[] imgStrs = getString(KEY_LIST_IMAGE).split(",");
        for (String str : imgStrs) {
            if (str.contains("http://")) {
                pics.add(str);
            } else {
                if (!StringUtils.isBlank(str))
                    pics.add("http://media.example" + str);
            }
        }
        return pics;
    }

    /**
     * Unlike the comma-split lists, every pictureUrl is added, even an empty one, which becomes
     * the prefix alone. A parse failure at any element stops the loop and returns the URLs
     * gathered so far.
     */
    public ArrayList<String> getPictureUrls() {
        ArrayList<String> imageurls = new ArrayList<String>();
        JSONArray imgs;
        try {
            imgs = jsonObject.getJSONArray(KEY_ALL_DETAIL_PICTURE);
            for (int i = 0; i < imgs.length(); i++) {
                String url = imgs.getJSONObject(i).getString(KEY_PICTURE_URL);
                if (url.contains("http://")) {
                    imageurls.add(url);
                } else {
                    imageurls.add("http://media.example" + url);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imageurls;
    }

    /**
     * Reads the same array as getPictureUrls, so the two lists line up by index when every element
     * has both keys. An element lacking pictureMessage ends this list early.
     */
    public ArrayList<String> getPictureMessages() {
        ArrayList<String> messages = new ArrayList<String>();
        JSONArray msg;
        try {
            msg = jsonObject.getJSONArray(KEY_ALL_DETAIL_PICTURE);
            for (int i = 0; i < msg.length(); i++) {
                String str = msg.getJSONObject(i).getString(KEY_PICTURE_MESSAGE);
                messages.add(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }
    
    /**
     * Either of two fixed source labels is shown as an empty string; any other value, including
     * null, is returned unchanged.
     */
    public String getSource(){
    	String source = getString(KEY_SOURCE);
    	if( "本站原创".equals(source)|| "原创".equals(source))
    		return "";
    	return source;
    }
}
