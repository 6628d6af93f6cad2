/*
 * Carries a channel id string for a VIP message jump on top of PageJumpParams; null until set.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class VipMsgJumpParams extends PageJumpParams {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
