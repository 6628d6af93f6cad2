package app.drm;

/**
 * The media source types a DRM URL is made for, with the content type the proxy is told.
 */
public enum LayoutManagerCommonLogic {
    HLS("application/vnd.apple.mpegurl");

    private final String contentType;

    LayoutManagerCommonLogic(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
