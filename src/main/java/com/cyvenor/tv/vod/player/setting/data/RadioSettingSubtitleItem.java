/*
 * Subtitle on/off setting row that builds its own two options. Its selection is read from the
 * stored subtitle config and written back when a child is chosen.
 */
package com.cyvenor.tv.vod.player.setting.data;

import android.content.Context;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.config.CommonConfigHelper;
import com.cyvenor.tv.sdk.playerframework.R;

import java.util.ArrayList;
import java.util.List;

public class RadioSettingSubtitleItem implements IRadioSettingItem<SettingSubtitleItem> {

    private List<SettingSubtitleItem> items;
    private String name;

    public RadioSettingSubtitleItem(Context context) {
        items = new ArrayList<>();
        name = context.getResources().getString(R.string.sdkplayer_subtitle);
        String firstName = context.getResources().getString(R.string.sdkplayer_subtitle_on);
        String secondName = context.getResources().getString(R.string.sdkplayer_subtitle_off);
        // Order matters: index 0 is on and index 1 is off, and both getSelectedChildPosition and
        // onChildSelected rely on that.
        items.add(new SettingSubtitleItem(firstName, true));
        items.add(new SettingSubtitleItem(secondName, false));
    }

    @Override
    public List<SettingSubtitleItem> getItems() {
        return items;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSelectedChildPosition() {
        // The value is read through CommonConfigHelper but written through SettingConfigManager in
        // onChildSelected.
        boolean showSubtitle =CommonConfigHelper.getShowSubtitle();
        if(showSubtitle){//显示字幕
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public void onChildSelected(int position) {
        // Any position other than 0 is treated as off.
        boolean showSubtitle = (position == 0) ? true : false;
        SettingConfigManager.getInstance().putShowSubtitle(showSubtitle);
    }

    @Override
    public int getViewType() {
        // View type 1007 is drawn as a radio group.
        return 1007;
    }
}
