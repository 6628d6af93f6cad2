/*
 * Response bean extending BaseChannelBean whose data is one ChannelDataModel. toString prints NULL
 * in place of missing data rather than calling into it.
 */
package com.cyvenor.tv.channel.data.bean;

public class ChannelPageBean extends BaseChannelBean {

    private ChannelDataModel data;

    public ChannelDataModel getData() {
        return data;
    }

    public void setData(ChannelDataModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return " ChannelPageBean : [ super: " + super.toString() + ", data = "
                + (data == null ? "NULL" : data.toString()) + " ]";
    }

}
