/*
 * Static helpers that report a fixed app type and platform flag, and decide A/B test matches.
 * isMatchAbt first scans the primary list; it consults the fallback list only when the primary
 * list does not mention the key at all.
 */
package com.cyvenor.tv.ad2;

import app.util2.StringUtils;

public final class AdapterUtils {
    private static final int APP_TYPE_OVER_SEA = 5;
    /**
     * These values mirror the literal results 0, 1 and 2 used by getMatchAbtState and isMatchAbt.
     */
    private static final int MATCH_ABT_NULL = 0;
    private static final int MATCH_ABT_OFF = 2;
    private static final int MATCH_ABT_ON = 1;

    public static int getAppType() {
        return 5;
    }

    public static boolean isNunaiOS() {
        return false;
    }

    // Looks up key in a "key|value;key|value" list: 1 when its value matches, 2 when only the key is found, else 0.
    private static int getMatchAbtState(String key, String value, String abtList) {
        if (StringUtils.isEmpty(abtList)) {
            return 0;
        }
        String[] entries = abtList.split(";");
        int state = 0;
        if (entries.length == 0) {
            return 0;
        }
        boolean keyFound = false;
        int length = entries.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            // The pipe is escaped because split takes a regex. Entries without a pipe are skipped,
            // and fields after the second are ignored. Scanning continues after a non-matching
            // entry for the key, so for key a and value 1 the list "a|2;a|1" returns 1.
            String[] pair = entries[index].split("\\|");
            if (pair.length > 1 && pair[0].equals(key)) {
                if (pair[1].equals(value)) {
                    return 1;
                }
                keyFound = true;
            }
            index++;
        }
        if (keyFound) {
            state = 2;
        }
        return state;
    }

    public static boolean isMatchAbt(String key, String value, String abtList, String fallbackAbtList) {
        return isMatchAbt(key, value, abtList, fallbackAbtList, true);
    }

    /**
     * An empty value always matches. Example: key k, value v, abtList "x|1", fallback "k|v" gives
     * 0 from the primary list and 1 from the fallback, so the result is true. If neither list
     * mentions k, defaultMatch is returned.
     */
    public static boolean isMatchAbt(String key, String value, String abtList, String fallbackAbtList, boolean defaultMatch) {
        if (StringUtils.isEmpty(value)) {
            return true;
        }
        int matchAbtState = getMatchAbtState(key, value, abtList);
        if (matchAbtState == 1) {
            return true;
        }
        if (matchAbtState == 2) {
            return false;
        }
        int matchAbtState2 = getMatchAbtState(key, value, fallbackAbtList);
        if (matchAbtState2 == 1) {
            return true;
        }
        if (matchAbtState2 == 2) {
            return false;
        }
        return defaultMatch;
    }

}
