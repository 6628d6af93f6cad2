package app.jump2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import app.util2.StringUtils;

public abstract class UriHelper {

    /**
     * Query pairs whose key or value is empty are dropped. Pairs are appended in the map's key
     * iteration order.
     */
    public static Uri buildUri(String str, String str2, String str3, Map<String, String> map) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(str).authority(str2).appendPath(str3);
        if (map != null) {
            for (String str4 : map.keySet()) {
                if (!StringUtils.isEmpty(str4) && !StringUtils.isEmpty(map.get(str4))) {
                    builder.appendQueryParameter(str4, map.get(str4));
                }
            }
        }
        return builder.build();
    }

    public static Uri buildSchemeUri(String str, String str2, Map<String, String> map) {
        return buildUri("mgtvintl", str, str2, map);
    }

    /**
     * Matches only when both sides normalize to non-empty strings. "Foo_Bar" matches "foobar", but
     * two null or empty inputs never match.
     */
    public static boolean isSameNormalized(String str, String str2) {
        String normalize = normalize(str);
        String normalize2 = normalize(str2);
        if (TextUtils.isEmpty(normalize) || TextUtils.isEmpty(normalize2) || normalize.compareTo(normalize2) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Removes every underscore and lowercases the rest. Null or empty input comes back unchanged.
     */
    public static String normalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.contains("_")) {
            str = str.replace("_", "");
        }
        return str.toLowerCase();
    }
}
