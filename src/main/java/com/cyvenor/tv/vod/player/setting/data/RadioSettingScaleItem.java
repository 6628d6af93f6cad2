/*
 * Aspect-ratio setting row. The selected option is not kept here: it is worked out each time from
 * the ratio stored in the player settings.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.R;

import app.player.menu.PlayerSettingsHelper;

import java.util.List;

public class RadioSettingScaleItem implements IRadioSettingItem<SettingScaleItem> {

    private List<SettingScaleItem> mItems;
    private String mName;

    public RadioSettingScaleItem(List<SettingScaleItem> items, @NonNull Context context){
        this.mItems = items;
        this.mName = context.getString(R.string.sdkplayer_menu_scaling);
    }

    @Override
    public List<SettingScaleItem> getItems() {
        return mItems;
    }

    @Override
    public String getName() {

        return mName;
    }

    /**
     * Compares each option's type code with the stored ratio. With no match or no stored ratio it
     * returns 0, which is the auto option in the factory's list.
     */
    @Override
    public int getSelectedChildPosition() {
        AdjustType currentAdjustType = PlayerSettingsHelper.getVideoRatio2();
        if (currentAdjustType != null && mItems != null) {
            for (int ix = 0; ix < mItems.size(); ix++) {
                SettingScaleItem item = mItems.get(ix);
                if (item.getAdjustTypeCode() == currentAdjustType.getType()) {
                    return ix;
                }
            }
        }
        return 0;
    }

    /**
     * Does nothing, because the selected index is always read back from the player settings.
     */
    @Override
    public void onChildSelected(int position) {
    }

    @Override
    public int getViewType() {
        // View type 1004 is drawn as a radio group.
        return 1004;
    }
}
