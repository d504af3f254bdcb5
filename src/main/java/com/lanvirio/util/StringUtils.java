package com.lanvirio.util;

import java.security.MessageDigest;

public class StringUtils {

    public static boolean isBlank(String str) {
        return (str == null) || (str.trim().length() == 0);
    }

    /**
     * @return 返回四位随机数
     */
    public static int randomCode() {
        // Math.random() * 9000 is 0 to 8999.99, so the result is 1000 to 9999 inclusive.
        return (int) (Math.random() * 9000) + 1000;
    }

    //md5加密
    public static String md5(String str) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is narrowed to its low 8 bits before hashing.
        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] digest = md.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            int val = ((int) digest[i]) & 0xff;
            // Zero-padding gives every byte two hex digits, 32 characters in all.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


}
