/*
 * One aspect-ratio option holding an AdjustType and a localized label chosen when it is built. It
 * is always enabled and never shows a flag.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.R;

public class SettingScaleItem implements ISettingRadioItem {

    private String mAdjustName;
    private AdjustType mAdjustType;

    public SettingScaleItem(@NonNull Context context, @NonNull AdjustType adjustType){
        mAdjustType = adjustType;
        // The label is chosen by type; auto and any type not listed both use the source-size
        // label.
        switch (adjustType.getType()){
            case AdjustType.ADJUST_16X9:
                mAdjustName = context.getString(R.string.sdkplayer_menu_scaling_item_16X9);
                break;
            case AdjustType.ADJUST_2P35X1:
                mAdjustName = context.getString(R.string.sdkplayer_menu_scaling_item_2P35_1);
                break;
            case AdjustType.ADJUST_4X3:
                mAdjustName = context.getString(R.string.sdkplayer_menu_scaling_item_4X3);
                break;
            case AdjustType.ADJUST_AUTO:
            default:
                mAdjustName = context.getString(R.string.sdkplayer_menu_scaling_item_src);
                break;
        }
    }

    @Override
    public boolean hasSpecialFlag() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getSpecialFlagRes() {
        // 0 because hasSpecialFlag is always false for these options.
        return 0;
    }

    @Override
    public String getName() {
        return mAdjustName;
    }

    public AdjustType getAdjustType() {
        return mAdjustType;
    }

    /**
     * Returns 0 when no type is held; RadioSettingScaleItem compares this code with the stored
     * ratio's type.
     */
    public int getAdjustTypeCode(){
        return mAdjustType != null ? mAdjustType.getType() : 0;
    }
}
