/*
 * Shortens text for logging to at most MAX_LOG_LENGTH characters, and returns null for input that
 * StringUtils.equalsNull flags.
 */
package com.cyvenor.tv.base.network;

import app.util2.StringUtils;

public abstract class TextUtils2 {
    private static final int MAX_LOG_LENGTH = 1024;

    public static final String truncate(String url) {
        if (StringUtils.equalsNull(url)) {
            return null;
        }
        String tmp = url;
        // For example, a 1500-character URL keeps only characters 0 to 1023.
        if (url.length() > MAX_LOG_LENGTH) {
            tmp = url.substring(0, MAX_LOG_LENGTH);
        }
        return tmp;
    }
}
