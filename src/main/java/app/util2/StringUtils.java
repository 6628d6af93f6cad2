/*
 * Null-tolerant string checks, conversions and URL helpers. isEmpty counts only null or zero
 * length as empty, while isStringEmpty and isBlank also treat whitespace as empty. isNumeric
 * accepts plain digits only, whereas isInteger and isFloat accept whatever the Java parsers accept
 * after trimming.
 */
package app.util2;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具类
 */
public abstract class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    /** Null, empty or only whitespace. */
    public static boolean isStringEmpty(String str) {
        // trim drops only characters up to U+0020, so text made of other Unicode whitespace such
        // as U+2028 is blank for isBlank but not empty here.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Empty, or the text "null" that a server sends for a missing value. */
    public static boolean equalsNull(String str) {
        return isStringEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isEmptyText(String str) {
        return isEmpty(str);
    }

    public static boolean isNotEmptyText(String str) {
        return !isEmpty(str);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Only decimal digits, at least one. */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Checks digits only, not size, so "99999999999" passes even though it does not fit an
            // int.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInteger(String str) {
        if (isStringEmpty(str)) {
            return false;
        }
        try {
            // A sign is allowed, so "-7" and "+7" are integers though isNumeric rejects them.
            Integer.parseInt(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFloat(String str) {
        if (isStringEmpty(str)) {
            return false;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3", "NaN" and "Infinity".
            Float.parseFloat(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Update text that counts episodes: a plain number, where a date counts periods. */
    public static boolean isEpisodeText(String str) {
        // Trimmed first, so " 12 " counts as a number; null stays null and gives false.
        return isNumeric(str == null ? null : str.trim());
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }

    public static String formatText(String str) {
        return str == null ? "" : str.trim();
    }

    public static String formatDisplayText(String str) {
        return str == null ? "" : str.trim();
    }

    public static String urlEncode(String str) {
        if (isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /** Appends the tag to the url as a query parameter, for telling reports apart. */
    public static String appendToUrl(String url, String tag) {
        if (isEmpty(url) || isEmpty(tag)) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + tag;
    }

    public static String formatUrl(String url, String tag) {
        return appendToUrl(url, tag);
    }
}
