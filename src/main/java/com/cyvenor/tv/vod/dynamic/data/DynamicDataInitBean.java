/*
 * Bundles one dynamic data entry: its object type, title, display style, loaded EPG model,
 * episode-selection setting item, source index and an init flag. The only coupling between fields
 * is that setBaseEpgModel copies the current showType into the model it receives.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;

/**
 * 动态数据bean
 */
public class DynamicDataInitBean {
    /**
     * Starts false, and only setInit changes it.
     */
    private boolean isInit = false;

    //对象类型
    private int dataType;
    private String title;
    //显示样式
    private int showType;
    //EPG数据
    private BaseEpgModel baseEpgModel;

    //选集设置项
    private ISettingItem settingItem;

    //原始节点索引
    private int index;

    public BaseEpgModel getBaseEpgModel() {
        return baseEpgModel;
    }

    public int getDataType() {
        return dataType;
    }

    public int getIndex() {
        return index;
    }

    public ISettingItem getSettingItem() {
        return settingItem;
    }

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setBaseEpgModel(BaseEpgModel baseEpgModel) {
        this.baseEpgModel = baseEpgModel;
        // The current showType is copied into the model at this moment, so setShowType must be
        // called first, and a later setShowType does not reach the model. A null model is stored
        // and then throws a NullPointerException on this line.
        baseEpgModel.setShowType(showType);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void setSettingItem(ISettingItem settingItem) {
        this.settingItem = settingItem;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
