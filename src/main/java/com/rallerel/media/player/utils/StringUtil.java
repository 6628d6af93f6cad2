package com.rallerel.media.player.utils;

import java.util.Locale;

/**
 * String checks of the player library. All of them accept null.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null, "" or a string of only whitespace. */
    public static boolean isNullOrSpace(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Drops every whitespace character: " a b " gives "ab". */
    public static String removeSpace(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    public static String safeToLowerCase(String str) {
        return str == null ? null : str.toLowerCase(Locale.US);
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }
}
