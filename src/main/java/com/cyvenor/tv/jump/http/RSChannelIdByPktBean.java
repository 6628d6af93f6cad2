package com.cyvenor.tv.jump.http;

/**
 * Lookup result of a packet id: the channel it belongs to. Stays null until it is set.
 */
public class RSChannelIdByPktBean {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
