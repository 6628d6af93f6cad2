package com.cyvenor.tv.channel.cache;

import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of the channel page last loaded, kept until the channel home closes.
 */
public class ChannelCache {

    private static ChannelCache instance;

    private final List<ChannelModuleListBean> modules = new ArrayList<>();

    public static synchronized ChannelCache getInstance() {
        if (instance == null) {
            instance = new ChannelCache();
        }
        return instance;
    }

    /**
     * Replaces the cached modules with a copy of the given list; null clears them.
     */
    public synchronized void cacheModules(List<ChannelModuleListBean> moduleList) {
        modules.clear();
        if (moduleList != null) {
            modules.addAll(moduleList);
        }
    }

    public synchronized void clear() {
        modules.clear();
    }
}
