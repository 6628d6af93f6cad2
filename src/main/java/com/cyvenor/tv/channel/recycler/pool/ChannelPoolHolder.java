package com.cyvenor.tv.channel.recycler.pool;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One view holder pool shared by the lists of all channel pages. The first list bound gives its
 * own pool; the others take that one.
 */
public class ChannelPoolHolder {

    private static ChannelPoolHolder instance;

    private RecyclerView.RecycledViewPool pool;

    public static synchronized ChannelPoolHolder getInstance() {
        if (instance == null) {
            instance = new ChannelPoolHolder();
        }
        return instance;
    }

    /**
     * Keeps the given pool as the shared one while there is none yet.
     */
    public synchronized void bindPool(RecyclerView.RecycledViewPool recycledViewPool) {
        if (pool == null) {
            pool = recycledViewPool;
        }
    }

    public synchronized RecyclerView.RecycledViewPool getPool() {
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
        }
        return pool;
    }

    /**
     * Empties the shared pool and lets the next list bind a new one.
     */
    public synchronized void clear() {
        if (pool != null) {
            pool.clear();
            pool = null;
        }
    }
}
