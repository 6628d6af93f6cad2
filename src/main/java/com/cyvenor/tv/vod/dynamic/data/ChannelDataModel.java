/*
 * Holds the list of channel modules carried in a channel page's data field.
 */
package com.cyvenor.tv.vod.dynamic.data;

import app.channel.jump.PlayerUtils;

import java.util.ArrayList;

public class ChannelDataModel {
    private ArrayList<ChannelModuleListBean> moduleList;

    public ArrayList<ChannelModuleListBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(ArrayList<ChannelModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChannelDataModel: [");
        // super.toString() here is Object's, so the output carries the class name and identity
        // hash; the list text comes from PlayerUtils.joinListToString.
        sb.append(" super: " + super.toString());
        sb.append(", moduleList = " + PlayerUtils.joinListToString(moduleList));
        sb.append(" ]");
        return sb.toString();
    }
}
