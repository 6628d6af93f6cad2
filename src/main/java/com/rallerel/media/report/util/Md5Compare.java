package com.rallerel.media.report.util;

/**
 * Compares two MD5 strings of a file: equal when both are set and match, ignoring case and spaces.
 */
public class Md5Compare {

    public static boolean isSame(String md5, String other) {
        if (md5 == null || other == null) {
            return false;
        }
        String a = md5.trim();
        String b = other.trim();
        return a.length() > 0 && a.equalsIgnoreCase(b);
    }
}
