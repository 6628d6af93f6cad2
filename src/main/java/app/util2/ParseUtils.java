/*
 * Converts text to an int, a float or a list of comma-separated items without throwing; blank or
 * malformed text gives the caller's default, which is 0 for parseInt and parse.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

/**
 * Number parsing that never throws: bad or empty text gives the default.
 */
public abstract class ParseUtils {

    public static int parseIntOrDefault(String value, int defValue) {
        if (StringUtils.isStringEmpty(value)) {
            return defValue;
        }
        try {
            // Trimming lets " 42 " parse as 42; "4.2" or an out-of-range "99999999999" still throw
            // NumberFormatException and give the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

    public static int parse(String value) {
        return parseInt(value);
    }

    public static float parseFloat(String value, float defValue) {
        if (StringUtils.isStringEmpty(value)) {
            return defValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The comma-separated items of the text, trimmed, empty ones left out. */
    public static List<String> splitToList(String value) {
        List<String> list = new ArrayList<>();
        // This checks only null or zero length, yet a blank text still yields an empty list
        // because blank items are dropped after trimming: " a, ,b" gives [a, b].
        if (StringUtils.isEmpty(value)) {
            return list;
        }
        for (String item : value.split(",")) {
            String trimmed = item.trim();
            if (trimmed.length() > 0) {
                list.add(trimmed);
            }
        }
        return list;
    }
}
