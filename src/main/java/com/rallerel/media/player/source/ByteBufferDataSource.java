package com.rallerel.media.player.source;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * A data source over files held in memory, handed to the native player; path names the entry
 * file of bufferMap.
 */
public class ByteBufferDataSource implements IMGTVMediaDataSource {
    private Map<String, ByteBuffer> bufferMap;
    private final String path;
    private String logTag = "";
    private IInfoListener infoListener;

    public ByteBufferDataSource(Map<String, ByteBuffer> bufferMap, String path) {
        this.bufferMap = bufferMap;
        this.path = path;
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
        bufferMap = null;
        infoListener = null;
    }
}
