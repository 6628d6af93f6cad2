/*
 * Derives channel-specific feature switches from the channel name in the server-side configs,
 * using exact, case-sensitive string comparison.
 */
package com.cyvenor.tv.ad2;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import app.util2.StringUtils;

public class FlavorFilter {
    private static final String FLAVOR_NUNAI_MGTV = "NUNAI_MGTV";
    private static final String FLAVOR_PBS = "PBS";

    /**
     * An empty channel name counts as DRM support; otherwise only the exact name "PBS" turns it
     * off.
     */
    public static boolean isSupportDrm() {
        if (StringUtils.isEmpty(ServerSideConfigs.getChannelName())) {
            return true;
        }
        String channelName = ServerSideConfigs.getChannelName();
        channelName.hashCode();
        return !channelName.equals(FLAVOR_PBS);
    }

    /**
     * True only for the exact name NUNAI_MGTV; an empty name gives false.
     */
    public static boolean isUseNunaiOSSetUp() {
        String channelName = ServerSideConfigs.getChannelName();
        if (StringUtils.isEmpty(channelName)) {
            return false;
        }
        channelName.hashCode();
        if (!channelName.equals(FLAVOR_NUNAI_MGTV)) {
            return false;
        }
        return true;
    }
}
