package com.rallerel.media.player.source;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;

/**
 * A data source for a local file, handed to the native player, which reads the file; cacheIndex
 * says which cache the file belongs to (-1 for none).
 */
public class LocalDataSource implements IMGTVMediaDataSource {
    private final String path;
    private final int cacheIndex;
    private String logTag = "";
    private IInfoListener infoListener;

    public LocalDataSource(String path, int cacheIndex) {
        this.path = path;
        this.cacheIndex = cacheIndex;
    }

    @Override
    public void setLogTag(String tag) {
        logTag = tag;
    }

    @Override
    public void setInfoListener(IInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void release() {
        infoListener = null;
    }
}
