/*
 * Response bean extending BaseChannelBean whose data is a list of TitleDataModel. toString prints
 * NULL for a missing list and otherwise formats the items with ChannelViewUtils.listToString.
 */
package com.cyvenor.tv.channel.data.bean;

import com.cyvenor.tv.channel.utils.ChannelViewUtils;

import java.util.List;

public class ChannelTitleBean extends BaseChannelBean {

    private List<TitleDataModel> data;

    public List<TitleDataModel> getData() {
        return data;
    }

    public void setData(List<TitleDataModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return " ChannelTitleBean : [ super: " + super.toString() + ", data = "
                + (data == null ? "NULL" : ChannelViewUtils.listToString(data)) + " ]";
    }

}
