package com.cyvenor.tv.video.data;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class RetryAuthEvent extends BaseBean {

    public RetryAuthEvent(PlayerData data) {
        this(data, null);
    }

    public RetryAuthEvent(PlayerData data, String action) {
        this(data, action, System.currentTimeMillis());
    }

    /**
     * Without an action the tag ends with data's class, e.g. "VodMessageEvent@class
     * com.cyvenor.tv.video.data.PlayerData", or with "null" when data is null.
     */
    public RetryAuthEvent(PlayerData data, String action, long timeStamp) {
        this.data = data;
        this.timeStamp = timeStamp;
        if (action == null) {
            tag = "VodMessageEvent@" + ((data == null) ? "null" : data.getClass());
        } else {
            tag = "VodMessageEvent@" + action;
        }
    }

    @Override
    public void setTag(String data) {
        tag = "VodMessageEvent@" + data;
    }
}
