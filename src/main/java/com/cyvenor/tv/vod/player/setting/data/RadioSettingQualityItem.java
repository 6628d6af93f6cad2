/*
 * Quality setting row holding the sorted quality options. The selected index comes from a quality
 * set through setCurrentQuality, or from the stored player default when none has been set.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.playerframework.R;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import app.player.menu.PlayerSettingsHelper;

import java.util.List;

import log.Logger;

public class RadioSettingQualityItem implements IRadioSettingItem<SettingQualityItem> {

    private static final String TAG = "RadioSettingQualityItem";
    private String mName;
    private List<SettingQualityItem> mItems;
    private QualityInfo mCurrentQuality;

    public RadioSettingQualityItem(List<SettingQualityItem> items, @NonNull Context context) {
        this.mItems = items;
        this.mName = context.getString(R.string.sdkplayer_menu_quality);
    }

    @Override
    public List<SettingQualityItem> getItems() {
        return mItems;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Returns the index of the option whose code equals the current stream, else the first enabled
     * option, else 0. For example, with codes 1, 2, 4 and a current stream of 3 nothing matches,
     * so the first enabled option is used, which is index 0 for factory-built options.
     */
    @Override
    public int getSelectedChildPosition() {
        QualityInfo currentQuality = mCurrentQuality != null ? mCurrentQuality : PlayerSettingsHelper.getDefinition();
        if (currentQuality != null && mItems != null) {
            for (int ix = 0; ix < mItems.size(); ix++) {
                SettingQualityItem item = mItems.get(ix);
                if (item.getQualityCode() == currentQuality.getStream()) {
                    return ix;
                }
            }
            Logger.warn(TAG, "not find:" + mCurrentQuality + " in quality list, find first enabled instead");
            for (int ix = 0; ix < mItems.size(); ix++) {
                SettingQualityItem item = mItems.get(ix);
                if (item.isEnabled()) {
                    return ix;
                }
            }
        }
        return 0;
    }

    /**
     * Selection is not stored here; the row learns about a new quality only through
     * setCurrentQuality.
     */
    @Override
    public void onChildSelected(int position) {
    }

    public void setCurrentQuality(QualityInfo currentQuality) {
        this.mCurrentQuality = currentQuality;
    }

    @Override
    public int getViewType() {
        // SettingViewAdapter looks for 1001 to find this row and draws it as a radio group.
        return 1001;
    }

}
