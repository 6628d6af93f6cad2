/*
 * Skip-intro-and-ending setting row whose selection is read each time from the stored skip setting
 * rather than kept in the row.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.playerframework.R;

import app.player.menu.PlayerSettingsHelper;

import java.util.List;

public class RadioSettingSkipItem implements IRadioSettingItem<SettingSkipItem> {

    private List<SettingSkipItem> mItems;
    private String mName;

    public RadioSettingSkipItem(List<SettingSkipItem> items, @NonNull Context context){
        this.mItems = items;
        this.mName = context.getString(R.string.sdkplayer_menu_skip_head_and_tail);
    }

    @Override
    public List<SettingSkipItem> getItems() {
        return mItems;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Returns the index of the first option whose flag equals the stored setting; with the
     * factory's list that is 0 for skip on and 1 for skip off.
     */
    @Override
    public int getSelectedChildPosition() {
        boolean isEnable = PlayerSettingsHelper.isSkipHeadAndTail();
        if (mItems != null) {
            for (int ix = 0; ix < mItems.size(); ix++) {
                SettingSkipItem item = mItems.get(ix);
                if (item.isSkipEnable() == isEnable) {
                    return ix;
                }
            }
        }
        return 0;
    }

    /**
     * Does nothing, because the selected index is always derived from the stored setting.
     */
    @Override
    public void onChildSelected(int position) {

    }

    @Override
    public int getViewType() {
        // View type 1006 is drawn as a radio group.
        return 1005;
    }
}
