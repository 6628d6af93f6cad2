/*
 * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters; any failure,
 * including a null argument, yields an empty string.
 */
package com.rallerel.media.report.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes("UTF-8"));
            StringBuilder hashString = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns a negative byte such as -1 into 255, so toHexString gives "ff";
                // values below 16 get a leading zero, e.g. 10 becomes "0a".
                int i = (b & 0xFF);
                if (i < 16) hashString.append("0");
                hashString.append(Integer.toHexString(i));
            }
            return hashString.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // do not handle
        }
        return "";
    }
}
