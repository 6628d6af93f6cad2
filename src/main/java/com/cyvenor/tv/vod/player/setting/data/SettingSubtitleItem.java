/*
 * A radio-menu entry for subtitles that carries a label from the caller and an on/off flag. It
 * never shows a special flag icon and always reports itself enabled, so the view that binds it
 * makes it focusable and clickable.
 */
package com.cyvenor.tv.vod.player.setting.data;

public class SettingSubtitleItem implements ISettingRadioItem {

    private boolean enableSubtitle;
    private String name;

    public SettingSubtitleItem(String name, boolean enableSubtitle) {
        this.name = name;
        this.enableSubtitle = enableSubtitle;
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
        return name;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public boolean isEnableSubtitle() {
        return enableSubtitle;
    }
}
