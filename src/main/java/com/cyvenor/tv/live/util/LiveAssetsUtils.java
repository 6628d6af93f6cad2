package com.cyvenor.tv.live.util;

import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

/**
 * 直播资产工具
 */
public class LiveAssetsUtils {

    private LiveAssetsUtils() {
    }

    /**
     * True when the request's channel is still in the updated list.
     */
    public static boolean matches(CategoryChannelListModel model, ChannelSwitchRequest request) {
        return LiveDataUtils.findChannelByRequest(model, request) != null;
    }
}
