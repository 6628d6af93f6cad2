package com.cyvenor.tv.channel.cache.page;

import com.cyvenor.tv.channel.data.bean.TitleDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel tabs of the home last loaded, so that the home opens again without waiting for the
 * title request.
 */
public class ChannelHomeCache {

    private static ChannelHomeCache instance;

    private final List<TitleDataModel> titles = new ArrayList<>();

    public static synchronized ChannelHomeCache getInstance() {
        if (instance == null) {
            instance = new ChannelHomeCache();
        }
        return instance;
    }

    public synchronized List<TitleDataModel> getTitles() {
        return new ArrayList<>(titles);
    }

    public synchronized void setTitles(List<TitleDataModel> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
    }

    public synchronized void clear() {
        titles.clear();
    }
}
