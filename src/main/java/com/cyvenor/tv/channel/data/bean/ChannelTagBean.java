/*
 * Response bean extending BaseChannelBean whose data is one HomeTagDataModel. toString prints NULL
 * for missing data instead of calling that model's toString.
 */
package com.cyvenor.tv.channel.data.bean;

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
        return " ChannelTagBean : [ super: " + super.toString() + ", data = "
                + (data == null ? "NULL" : data.toString()) + " ]";
    }

}
