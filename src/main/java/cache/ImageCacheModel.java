package cache;

/**
 * A screensaver image that is in the image cache: its url, the link it opens, the id of its
 * data and its place in the current recommendation list.
 */
public class ImageCacheModel {
    public String url;
    public String uri;
    public String dataId;
    public int index = -1;
}
