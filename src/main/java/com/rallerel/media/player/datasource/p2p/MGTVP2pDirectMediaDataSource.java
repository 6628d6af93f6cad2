package com.rallerel.media.player.datasource.p2p;

import com.rallerel.media.player.MediaPlayerCore;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;

import datasource.DataRequest;
import datasource.P2pManager2;
import datasource.PlayerInfo2;

/**
 * A data source that feeds the native player straight from a P2P task. The task's info (with the
 * CDN it downloads from) goes to the info listener as soon as the P2P manager has it.
 */
public class MGTVP2pDirectMediaDataSource implements IMGTVMediaDataSource {

    /** Timeouts of the P2P reads, in microseconds. */
    public static class Config {
        private int connectTimeOutUs;
        private int reciveDataTimeOutUs;

        public Config setConnectTimeOutUs(int us) {
            connectTimeOutUs = us;
            return this;
        }

        public Config setReciveDataTimeOutUs(int us) {
            reciveDataTimeOutUs = us;
            return this;
        }
    }

    private final MediaPlayerCore player;
    private final String url;
    private final int type;
    private DataRequest task;
    private final Config config;
    private String logTag = "";
    private IInfoListener infoListener;

    public MGTVP2pDirectMediaDataSource(MediaPlayerCore player, String url, int type, DataRequest task, Config config) {
        this.player = player;
        this.url = url;
        this.type = type;
        this.task = task;
        this.config = config == null ? new Config() : config;
    }

    @Override
    public void setLogTag(String tag) {
        logTag = tag;
    }

    @Override
    public void setInfoListener(IInfoListener listener) {
        infoListener = listener;
        if (listener != null && task != null) {
            PlayerInfo2 info = P2pManager2.getInstance().getTaskInfo(task);
            if (info != null) {
                listener.onSourceInfoUpdate(info);
            }
        }
    }

    @Override
    public void release() {
        infoListener = null;
        task = null;
    }
}
