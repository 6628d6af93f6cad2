package app.util2;

import android.net.Uri;

/**
 * Pieces of URLs and app links.
 */
public abstract class UriUtils {

    /** The parsed uri, null for empty text or text that does not parse. */
    public static Uri parseUri(String uri) {
        if (StringUtils.isEmpty(uri)) {
            return null;
        }
        try {
            return Uri.parse(uri);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getHost(String url) {
        Uri uri = parseUri(url);
        return uri == null || uri.getHost() == null ? "" : uri.getHost();
    }

    public static String getPath(String url) {
        Uri uri = parseUri(url);
        return uri == null || uri.getPath() == null ? "" : uri.getPath();
    }

    /** Host and path without the leading slash: mgtvapp://vod/player?x=1 gives "vod/player". */
    public static String getHostAndPath(Uri uri) {
        if (uri == null) {
            return "";
        }
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return path.length() == 0 ? host : host + (path.startsWith("/") ? path : "/" + path);
    }
}
