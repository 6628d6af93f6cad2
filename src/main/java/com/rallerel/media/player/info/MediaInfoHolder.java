package com.rallerel.media.player.info;

import com.rallerel.media.player.libnative.IMediaDataSource;

/**
 * A custom data source that only names the stream the native player opens itself, such as an
 * RTMP URL.
 */
public class MediaInfoHolder implements IMediaDataSource {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
