package com.cyvenor.tv.vod.player.setting.data;

/**
 * One row of the player setting menu: its name, view type and selected child.
 */
public interface ISettingItem {

    String getName();

    int getSelectedChildPosition();

    int getViewType();

    void onChildSelected(int position);
}
