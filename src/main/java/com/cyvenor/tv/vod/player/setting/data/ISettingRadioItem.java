/*
 * Contract for one option inside a radio-group setting row: its label, whether it can be chosen,
 * and an optional flag drawable.
 */
package com.cyvenor.tv.vod.player.setting.data;

import androidx.annotation.DrawableRes;

public interface ISettingRadioItem {

    @DrawableRes
    int getSpecialFlagRes();

    boolean hasSpecialFlag();

    boolean isEnabled();

    String getName();

}
