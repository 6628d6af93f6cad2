package com.cyvenor.tv.live.control;

import app.util2.EventBusHelper;
import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.live.data.model.eventModel.SwitchVideoEvent;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

/**
 * 切台管理
 * Holds the request now playing and hands a new one to the players through a SwitchVideoEvent.
 */
public class ChannelSwitchManager {

    private static final String TAG = "ChannelSwitchManager";

    private static ChannelSwitchManager sInstance;

    private ChannelSwitchRequest currentRequest;

    private ChannelSwitchManager() {
    }

    public static synchronized ChannelSwitchManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChannelSwitchManager();
        }
        return sInstance;
    }

    public ChannelSwitchRequest getCurrentRequest() {
        return currentRequest;
    }

    public void setCurrentRequest(ChannelSwitchRequest request) {
        currentRequest = request;
    }

    /**
     * A request without a channel id and without an activity id is refused.
     *
     * @return true when the switch was sent
     */
    public boolean switchChannel(ChannelSwitchRequest request) {
        if (request == null || (StringUtils.isEmpty(request.getChannelId())
                && StringUtils.isEmpty(request.getActivityId()))) {
            Logger.e(TAG, "switchChannel: invalid request " + request);
            return false;
        }
        Logger.i(TAG, "switchChannel: " + request);
        currentRequest = request;
        LiveDataManager.getInstance().setLastRequest(request);
        SwitchVideoEvent event = new SwitchVideoEvent();
        event.setData(request);
        EventBusHelper.post(event);
        return true;
    }
}
