/*
 * One quality option that copies the stream code, name and VIP flag out of a QualityInfo when it
 * is built. Later changes to that QualityInfo are not seen by these getters, although
 * getQualityInfo still returns the same object.
 */
package com.cyvenor.tv.vod.player.setting.data;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.R;

public class SettingQualityItem implements ISettingRadioItem {

    private int qualityCode;
    private QualityInfo qualityInfo;
    private String qualityName;
    private boolean isVipQuality;
    private boolean enabled;

    public SettingQualityItem(@NonNull QualityInfo qualityInfo, boolean enabled) {
        this.qualityInfo = qualityInfo;
        // The code drives both the factory's sort order and the current-quality match in
        // RadioSettingQualityItem.
        this.qualityCode = qualityInfo.getStream();
        this.qualityName = qualityInfo.getName();
        this.isVipQuality = qualityInfo.isVip();
        this.enabled = enabled;
    }

    /**
     * The drawable is returned whatever the VIP status; hasSpecialFlag tells whether it applies to
     * this option.
     */
    @Override
    public int getSpecialFlagRes() {
        return R.drawable.vodplayer_dynamic_setting_radio_item_vip_flag;
    }

    @Override
    public boolean hasSpecialFlag() {
        return isVipQuality;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return qualityName;
    }

    public int getQualityCode() {
        return qualityCode;
    }

    public QualityInfo getQualityInfo() {
        return qualityInfo;
    }

    public boolean isVipQuality() {
        return isVipQuality;
    }
}
