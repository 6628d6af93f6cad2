/*
 * Channel page model: the inherited title fields plus the channel's module list, with the channel
 * font color copied into modules that have none. Both setters rerun the copy, so it works
 * whichever of them runs first.
 */
package com.cyvenor.tv.channel.data.bean;

import app.util2.StringUtils;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;

import java.util.ArrayList;

public class ChannelDataModel extends TitleDataModel {
    private ArrayList<ChannelModuleListBean> moduleList;

    // Gives every module without its own font color the channel's font color
    private void dealFontColor() {
        // Reads the package-private fontColor inherited from TitleDataModel. A module filled by an
        // earlier color keeps that color when the channel color changes later.
        if (moduleList != null && moduleList.size() > 0 && !StringUtils.isStringEmpty(fontColor)) {
            for (ChannelModuleListBean model : moduleList) {
                if (model != null && StringUtils.isStringEmpty(model.getFontColor())) {
                    model.setFontColor(fontColor);
                }
            }
        }
    }

    public ArrayList<ChannelModuleListBean> getModuleList() {
        return moduleList;
    }

    @Override
    public void setFontColor(String fontColor) {
        super.setFontColor(fontColor);
        dealFontColor();
    }

    public void setModuleList(ArrayList<ChannelModuleListBean> moduleList) {
        this.moduleList = moduleList;
        dealFontColor();
    }

    @Override
    public String toString() {
        return "ChannelDataModel: [ super: " + super.toString() + ", moduleList = "
                + ChannelViewUtils.listToString(moduleList) + " ]";
    }
}
