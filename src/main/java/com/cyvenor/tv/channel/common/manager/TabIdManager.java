package com.cyvenor.tv.channel.common.manager;

import android.util.SparseIntArray;
import android.view.View;

/**
 * View ids of the channel navigation tabs: each tab position keeps one generated id, so a rebound
 * tab view gets the same id again and focus can find it.
 */
public class TabIdManager {

    private static TabIdManager instance;

    private final SparseIntArray tabIds = new SparseIntArray();

    public static synchronized TabIdManager getInstance() {
        if (instance == null) {
            instance = new TabIdManager();
        }
        return instance;
    }

    public synchronized int getTabId(int position) {
        int id = tabIds.get(position, View.NO_ID);
        if (id == View.NO_ID) {
            id = View.generateViewId();
            tabIds.put(position, id);
        }
        return id;
    }
}
