/*
 * Builds URIs from a scheme, an authority, one path segment and a map of query parameters, and
 * compares strings after a loose normalization that drops underscores and ignores case.
 */
package app.jump2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import app.util2.StringUtils;

public abstract class UriHelper {

    /**
     * appendPath encodes the path as a single segment, so a slash inside it is escaped rather than
     * splitting it. Entries with an empty key or value are left out, and a null map gives a URI
     * with no query.
     */
    public static Uri buildUri(String scheme, String authority, String path, Map<String, String> map) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme).authority(authority).appendPath(path);
        if (map != null) {
            for (String key : map.keySet()) {
                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(map.get(key))) {
                    builder.appendQueryParameter(key, map.get(key));
                }
            }
        }
        return builder.build();
    }

    public static Uri buildSchemeUri(String authority, String path, Map<String, String> map) {
        return buildUri("mgtvintl", authority, path, map);
    }

    /**
     * Both sides are normalized first; for example, "Vod_Player" and "vodplayer" both become
     * "vodplayer" and match. If either side normalizes to empty or null, the result is false, even
     * when both do.
     */
    public static boolean isSameNormalized(String first, String second) {
        String normalizedFirst = normalize(first);
        String normalizedSecond = normalize(second);
        if (TextUtils.isEmpty(normalizedFirst) || TextUtils.isEmpty(normalizedSecond) || normalizedFirst.compareTo(normalizedSecond) != 0) {
            return false;
        }
        return true;
    }

    public static String normalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.contains("_")) {
            text = text.replace("_", "");
        }
        return text.toLowerCase();
    }
}
