/*
 * A radio-menu entry for the skip setting. The constructor picks the off or on label string from
 * the flag, and the entry never shows a special flag icon and is always selectable.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.playerframework.R;

public class SettingSkipItem implements ISettingRadioItem {

    private String mSkipStr;
    private boolean mSkipEnable;

    /**
     * The label is resolved once here and stored, so the name stays the string read at
     * construction time.
     */
    public SettingSkipItem(@NonNull Context context, boolean skipEnable) {
        if (!skipEnable) {
            mSkipStr = context.getString(R.string.sdkplayer_menu_skip_off);
        } else {
            mSkipStr = context.getString(R.string.sdkplayer_menu_skip_on);
        }

        mSkipEnable = skipEnable;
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
        return mSkipStr;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public boolean isSkipEnable() {
        return mSkipEnable;
    }
}
