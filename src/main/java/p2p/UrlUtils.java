package p2p;

/**
 * URL checks of the P2P layer.
 */
public class UrlUtils {

    /** True for a null, empty or blank URL. */
    public static boolean isNull(String url) {
        return url == null || url.trim().length() == 0;
    }
}
