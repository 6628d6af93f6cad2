/*
 * Event payload that carries one changed setting as either an int or a boolean. Each poster fills
 * only the field that matches its value, so the other field keeps its default of 0 or false.
 */
package com.cyvenor.tv.adapter.config.setting.event;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class SettingChangeMessageEvent extends BaseBean {
    private boolean mSettingConfigOfBool;

    private int mSettingConfigOfInt;

    public boolean getSettingConfigOfBool() {
        return this.mSettingConfigOfBool;
    }

    public int getSettingConfigOfInt() {
        return this.mSettingConfigOfInt;
    }

    public void setSettingConfigOfBool(boolean SettingConfigOfBool) {
        this.mSettingConfigOfBool = SettingConfigOfBool;
    }

    public void setSettingConfigOfInt(int SettingConfigOfInt) {
        this.mSettingConfigOfInt = SettingConfigOfInt;
    }
}
