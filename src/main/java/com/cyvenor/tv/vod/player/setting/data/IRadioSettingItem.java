package com.cyvenor.tv.vod.player.setting.data;

import java.util.List;

/**
 * A setting row whose children are radio options.
 */
public interface IRadioSettingItem<T extends ISettingRadioItem> extends ISettingItem {

    List<T> getItems();
}
