/*
 * Wraps a special-topic entry and expands its comma-separated listImage field into full image
 * URLs.
 */
package com.lanvirio.model;

import java.util.ArrayList;

import com.lanvirio.util.StringUtils;

public class SpecialItem extends JsonModel {

    private static final long serialVersionUID = -6212705276605585038L;

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_LIST_URL = "listUrl";
    public static final String KEY_TOP_IMAGE = "topImage";
    public static final String KEY_LIST_IMAGE = "listImage";

    public SpecialItem() {
    }

    public ArrayList<String> getListImages() {
        ArrayList<String> images = new ArrayList<String>();
        String[] imgStrs = getString(KEY_LIST_IMAGE).split(",");
        for (String str : imgStrs) {
            if (str.contains("http://") || str.contains("https://")) {
                images.add(str);
            } else {
                if (!StringUtils.isBlank(str))
                    images.add("http://media.example" + str);
            }
        }
        return images;
    }
}
