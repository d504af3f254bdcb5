/*
 * Small string helpers: a test for null or whitespace-only text, a random four-digit number, and
 * an MD5 hex digest.
 */
package com.lanvirio.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils {

    public static boolean isBlank(String str) {
        // trim() strips characters up to and including space, so a string of only spaces, tabs or
        // newlines counts as blank.
        return (str == null) || (str.trim().length() == 0);
    }

    /**
     * @return 返回四位随机数
     */
    public static int randomCode() {
        // Math.random() is in [0, 1); times 9000 and truncated it gives 0..8999, and adding 1000
        // gives 1000..9999.
        return (int) (Math.random() * 9000) + 1000;
    }

    //md5加密
    public static String md5(String str) {
        MessageDigest md;
        try {
            // If no MD5 digest can be obtained, an empty string is returned.
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The string's UTF-8 bytes are hashed; ASCII text gives the same bytes as its chars.
        byte[] byteArray = str.getBytes(StandardCharsets.UTF_8);
        byte[] digest = md.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255. Values below 16 get a leading
            // zero, so each byte gives two hex digits and the result is 32 characters long.
            int val = ((int) digest[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


}
