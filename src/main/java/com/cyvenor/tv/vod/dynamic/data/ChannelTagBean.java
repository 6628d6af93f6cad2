/*
 * Wraps a channel tag reply, adding the tag payload in data to the common fields from
 * BaseChannelBean; ChannelTagTask parses into it.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.channel.data.bean.BaseChannelBean;
import com.cyvenor.tv.channel.data.bean.HomeTagDataModel;

public class ChannelTagBean extends BaseChannelBean {

    private HomeTagDataModel data;

    public HomeTagDataModel getData() {
        return data;
    }

    public void setData(HomeTagDataModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(" ChannelTagBean : [");
        sb.append(" super: " + super.toString());
        // A missing data object prints as NULL.
        sb.append(", data = " + ( data == null ? "NULL" : data.toString()));
        sb.append(" ]");
        return sb.toString();
    }
}
