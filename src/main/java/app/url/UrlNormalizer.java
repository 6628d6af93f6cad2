package app.url;

/**
 * The stable form of a url for keys and comparisons: without its query or fragment and without
 * surrounding spaces.
 */
public abstract class UrlNormalizer {

    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        int cut = result.length();
        int query = result.indexOf('?');
        if (query >= 0) {
            cut = query;
        }
        int fragment = result.indexOf('#');
        if (fragment >= 0 && fragment < cut) {
            cut = fragment;
        }
        return result.substring(0, cut);
    }
}
