package com.rallerel.media.utils;

/**
 * Number parsing that never throws: null, blank or malformed text gives the default (0 when none
 * is given).
 */
public class NumericUtil {

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
