/*
 * Playback-speed setting row whose selection is an index held in memory. The index starts at 0 and
 * changes when a child is selected or when SettingViewAdapter.updateSpeedPlay sets it.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.playerframework.R;

import java.util.List;

public class RadioSettingSpeedPlayItem implements IRadioSettingItem<SettingSpeedPlayItem> {

    private List<SettingSpeedPlayItem> mItems;
    private String mName;
    /**
     * An index into mItems, not a speed value, and it is not range-checked when set.
     */
    private int mCurrentPos;

    public RadioSettingSpeedPlayItem(List<SettingSpeedPlayItem> items, @NonNull Context context) {
        this.mItems = items;
        this.mName = context.getString(R.string.sdkplayer_menu_speed);
        this.mCurrentPos = 0;
    }

    @Override
    public List<SettingSpeedPlayItem> getItems() {
        return mItems;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getSelectedChildPosition() {
        return mCurrentPos;
    }

    @Override
    public void onChildSelected(int position) {
        setCurrentPos(position);
    }

    public void setCurrentPos(int currentPos) {
        this.mCurrentPos = currentPos;
    }

    @Override
    public int getViewType() {
        // SettingViewAdapter searches for view type 1006 to update or remove this row.
        return 1006;
    }
}
