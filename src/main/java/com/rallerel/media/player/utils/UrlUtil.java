package com.rallerel.media.player.utils;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * URL helpers of the player library. A URL's path is the part before '?' or '#'; suffix checks
 * ignore case. Null or unparsable input gives false, or "" for the getters.
 */
public class UrlUtil {

    public static boolean existParams(String url) {
        return url != null && url.indexOf('?') >= 0;
    }

    /** The value of the first query parameter named key, or "" when there is none. */
    public static String getUrlParamsValue(String url, String key) {
        if (url == null || key == null) {
            return "";
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return "";
        }
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return "";
    }

    /** The last path segment: "http://h/a/b.m3u8?x=1" gives "b.m3u8". */
    public static String getFileName(String url) {
        String path = pathOf(url);
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static String getHostName(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** The scheme in lower case, for example "https". */
    public static String getProtocol(String url) {
        if (url == null) {
            return "";
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.US);
    }

    /** A file path, or a file: or content: URL. */
    public static boolean isLocal(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        if (url.startsWith("/")) {
            return true;
        }
        String protocol = getProtocol(url);
        return "file".equals(protocol) || "content".equals(protocol);
    }

    public static boolean isM3u8(String url) {
        return isSuffixUrl(url, ".m3u8");
    }

    /** A media segment of a playlist: a .ts or .m4s file. */
    public static boolean isSegment(String url) {
        return isSuffixUrl(url, ".ts") || isSuffixUrl(url, ".m4s");
    }

    public static boolean isSuffixUrl(String url, String suffix) {
        String path = pathOf(url);
        return path != null && suffix != null && path.toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US));
    }

    public static String urlEncode(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    private static String pathOf(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
