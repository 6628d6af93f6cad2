package com.rallerel.media.player.subtitle;

/**
 * A subtitle file to show with the video: where it is and its format.
 */
public class SubtitleSource {
    private final String url;
    private final MediaFormat format;

    public SubtitleSource(String url, MediaFormat format) {
        this.url = url;
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public MediaFormat getFormat() {
        return format;
    }
}
