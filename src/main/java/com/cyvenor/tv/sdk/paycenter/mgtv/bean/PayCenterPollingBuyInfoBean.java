/*
 * Holds the buy part of a poll result: buy_status, buy_msg, order_id and channel, all strings. The
 * status stays text and is not interpreted here, so callers compare the string themselves and must
 * handle null for any field the answer leaves out.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

public class PayCenterPollingBuyInfoBean implements Serializable {
    private String buy_status;
    private String buy_msg;
    private String order_id;
    private String channel;

    public String getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(String buy_status) {
        this.buy_status = buy_status;
    }

    public String getBuy_msg() {
        return buy_msg;
    }

    public void setBuy_msg(String buy_msg) {
        this.buy_msg = buy_msg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
