/*
 * Immutable pair of MIME type and language; the private constructor leaves createSubtitleFormat as
 * the only way to build one, and both values are stored as given, null included.
 */
package com.rallerel.media.player.subtitle;

/**
 * The format of a side-loaded track, such as a subtitle file.
 */
public class MediaFormat {
    private final String mimeType;
    private final String language;

    private MediaFormat(String mimeType, String language) {
        this.mimeType = mimeType;
        this.language = language;
    }

    public static MediaFormat createSubtitleFormat(String mimeType, String language) {
        return new MediaFormat(mimeType, language);
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getLanguage() {
        return language;
    }
}
