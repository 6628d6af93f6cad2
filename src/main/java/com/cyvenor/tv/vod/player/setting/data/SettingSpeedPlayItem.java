/*
 * A radio-menu entry for one playback speed. Its label is a format pattern read once from the
 * application context, and the speed is filled into it each time the name is read.
 */
package com.cyvenor.tv.vod.player.setting.data;

import com.cyvenor.tv.sdk.playerframework.R;

import app.util2.AppContextHolder;

public class SettingSpeedPlayItem implements ISettingRadioItem {

    private float mSpeed;
    private String mShowNameStr;

    public SettingSpeedPlayItem(float speed) {
        mSpeed = speed;
        mShowNameStr = AppContextHolder.getAppContext().getString(R.string.sdkplayer_menu_speed_item_str);
    }

    @Override
    public boolean hasSpecialFlag() {
        return false;

    }

    @Override
    public int getSpecialFlagRes() {
        return 0;
    }

    @Override
    public String getName() {
        // The float speed is the only format argument, so the resource pattern has to contain a
        // float specifier for the speed to appear.
        return String.format(mShowNameStr,mSpeed);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public float getSpeed() {
        return mSpeed;
    }
}
