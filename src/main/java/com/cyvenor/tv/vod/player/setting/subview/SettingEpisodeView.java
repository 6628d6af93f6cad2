/*
 * Settings row whose control is an EpisodeItemView. It forwards item clicks to the given
 * ItemCallback, child selection to the setting item through notifyChildSelected, and empty data to
 * the data error listener. episodeView is created by createSubView during the superclass
 * constructor, which is why this constructor can already attach listeners to it.
 */
package com.cyvenor.tv.vod.player.setting.subview;

import android.content.Context;
import android.view.View;

import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.player.setting.EpisodeItemView;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;

import player.ui.ItemCallback;

import templateview.ViewHelper;

public class SettingEpisodeView extends SettingControlBaseSubView implements EpisodeItemView.OnDataEmptyListener {
    private EpisodeItemView episodeView;

    public SettingEpisodeView(Context context, ISettingItem settingItem, ItemCallback itemListener) {
        super(context, settingItem);
        setClipChildren(false);
        episodeView.setItemClickedListener(itemListener);
        episodeView.setDataEmptyListener(this);
        episodeView.setChildSelectedListener(new EpisodeItemView.OnChildSelectedListener() {
            @Override
            public void onChildSelected(int pos) {
                notifyChildSelected(pos);
            }
        });
        // Horizontal margins are cleared here because the episode view's content padding provides
        // the insets instead (see createSubView).
        subContainerParams.rightMargin = 0;
        subContainerParams.leftMargin = 0;
        subContainerParams.topMargin = ViewHelper.getScaledHeightRes(context, R.dimen.vodplayer_dynamic_setting_item_episode_title_area_bottom_margin);
    }

    @Override
    public void onDataEmpty() {
        if (dataErrorListener != null) {
            dataErrorListener.onDataError(this);
        }
    }

    @Override
    protected void bindItem(ISettingItem settingItem) {
        episodeView.bindData(settingItem);
    }

    @Override
    protected View createSubView() {
        episodeView = new EpisodeItemView(context);
        // The left padding uses the sub container's left-margin dimen, so the episodes line up
        // with rows whose container keeps that margin.
        int topPadding = ViewHelper.getScaledHeightRes(context, R.dimen.vodplayer_dynamic_setting_episode_top_padding);
        episodeView.setContentPadding(
                ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_item_sub_container_left_margin),
                topPadding,
                ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_episode_list_right_margin), 0);
        return episodeView;
    }

    @Override
    protected int getFocusedChildIndex() {
        return episodeView.getCurrentFocusedItemIndex();
    }

    /**
     * Fixed 176 design units, scaled. getViewHeight adds it to the title height when the row is
     * expanded.
     */
    @Override
    protected int getSubViewHeight() {
        return ViewHelper.scaleWidth(176);
    }

    @Override
    protected boolean requestChildFocus2(int position) {
        // Always reports success, whether or not focusItem could focus the item.
        episodeView.focusItem(position);
        return true;
    }

    /**
     * Returns the list to its start and records child 0 as the selected child on the setting item.
     */
    @Override
    public void resetFocus() {
        super.resetFocus();
        episodeView.resetPosition();
        if (settingItem != null) {
            settingItem.onChildSelected(0);
        }
    }

    public void refreshItems() {
        episodeView.reloadData();
    }

    @Override
    public void setIsSelectedItem(boolean enable) {
        super.setIsSelectedItem(enable);
    }
}
