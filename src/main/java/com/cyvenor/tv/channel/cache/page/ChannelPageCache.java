package com.cyvenor.tv.channel.cache.page;

import com.cyvenor.tv.channel.data.bean.ChannelDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages of the channels loaded so far, by vclassId, with the time each was loaded. clear
 * drops the pages; reset drops the load times, so that every page is asked for in full again.
 */
public class ChannelPageCache {

    private static ChannelPageCache instance;

    private final Map<String, ChannelDataModel> pages = new HashMap<>();
    private final Map<String, Long> timeStamps = new HashMap<>();

    public static synchronized ChannelPageCache getInstance() {
        if (instance == null) {
            instance = new ChannelPageCache();
        }
        return instance;
    }

    public synchronized ChannelDataModel getPage(String vclassId) {
        return pages.get(vclassId);
    }

    public synchronized void putPage(String vclassId, ChannelDataModel page, long timeStamp) {
        if (vclassId == null || page == null) {
            return;
        }
        pages.put(vclassId, page);
        timeStamps.put(vclassId, timeStamp);
    }

    /**
     * The time the page was loaded, or -1 when none is held.
     */
    public synchronized long getTimeStamp(String vclassId) {
        Long time = timeStamps.get(vclassId);
        return time == null ? -1 : time;
    }

    public synchronized void clear() {
        pages.clear();
    }

    public synchronized void reset() {
        timeStamps.clear();
    }
}
