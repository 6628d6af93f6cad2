/*
 * Wraps a channel page reply: the common fields come from BaseChannelBean and the page's module
 * data sits in data.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.channel.data.bean.BaseChannelBean;

public class ChannelPageBean extends BaseChannelBean{
    private ChannelDataModel data;

    public ChannelDataModel getData() {
        return data;
    }

    public void setData(ChannelDataModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(" ChannelPageBean : [");
        sb.append(" super: " + super.toString());
        // A missing data object prints as NULL instead of throwing.
        sb.append(", data = " + ( data == null ? "NULL" : data.toString()));
        sb.append(" ]");
        return sb.toString();
    }
}
