/*
 * Names the JSON keys of a user record and adds no parsing or accessors of its own beyond what it
 * inherits.
 */
package com.lanvirio.model;

public class UserInfo extends JsonModel {

    private static final long serialVersionUID = -5956244507030701014L;

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_FACE_IMG = "faceImg";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_CARD_PATH = "cardPath";

    public UserInfo() {
    }

}
