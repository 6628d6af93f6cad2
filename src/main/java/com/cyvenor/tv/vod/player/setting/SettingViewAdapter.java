/*
 * Turns a video's setting rows into menu sub-views and keeps rows and views in step inside a
 * SettingControlView. setVideoInfo rebuilds the rows through SettingItemFactory, maps each row to
 * a sub-view by view type and hands the list to the control view. onDataError assumes a row's
 * index in items equals its sub-view's child index in the control view when it removes a row that
 * reported bad data. getSelectedPosition picks the row to focus: the quality row in QUALITY mode,
 * the playing category row otherwise. updateQuality and updateSpeedPlay adjust the existing rows
 * after playback changes.
 */
package com.cyvenor.tv.vod.player.setting;

import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.view.View;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;
import com.cyvenor.tv.vod.player.setting.data.EpisodeSettingItem;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingQualityItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingSpeedPlayItem;
import com.cyvenor.tv.vod.player.setting.subview.SettingControlBaseSubView;
import com.cyvenor.tv.vod.player.setting.subview.SettingEpisodeView;
import com.cyvenor.tv.vod.player.setting.subview.SettingHorVideoView;
import com.cyvenor.tv.vod.player.setting.subview.SettingRadioGroupView;

import java.util.ArrayList;
import java.util.List;

import player.ui.ItemCallback;
import player.ui.SettingRadioCallback;
import log.Logger;
import vod.VodDataManagerHolder;

public class SettingViewAdapter implements SettingControlBaseSubView.DataErrorListener {

    private VideoInfoModel videoInfo;
    /**
     * Raw list of ISettingItem rows, index-aligned with the sub-views passed to the control view.
     */
    private List items;

    public enum SettingMode {
        QUALITY, PLAYING
    }

    private SettingMode mode = SettingMode.PLAYING;
    private final EpgPageCache controller;
    private final SettingRadioCallback qualityListener;
    private final ItemCallback episodeListener;
    private final SettingItemFactory itemFactory;
    Context context;
    private SettingControlView controlView;
    /**
     * Read when the 1003 sub-views are built, so it has to be set before setVideoInfo for those
     * views to receive it.
     */
    private VodPlayerCallback horVideoInfo;

    SettingViewAdapter(Context context, SettingRadioCallback qualityListener, ItemCallback episodeListener, SettingControlView controlView) {
        this.context = context;
        itemFactory = new SettingItemFactory();
        this.qualityListener = qualityListener;
        this.episodeListener = episodeListener;

        this.controller = EpgPageCache.INSTANCE;
        this.controlView = controlView;
    }

    /**
     * View types 1001, 1004, 1005, 1006 and 1007 all become radio groups sharing qualityListener;
     * 1002 becomes an episode grid and 1003 a horizontal video list. Any other type yields null,
     * which createSubViews drops.
     */
    private SettingControlBaseSubView createSubView(ISettingItem settingItem) {
        SettingControlBaseSubView itemView = null;
        switch (settingItem.getViewType()) {
            case 1007:
            case 1004:
            case 1005:
            case 1001:
            case 1006:
                itemView = new SettingRadioGroupView(context, settingItem, qualityListener);
                break;
            case 1002:
                itemView = new SettingEpisodeView(context, settingItem, episodeListener);
                break;
            case 1003:
                itemView = new SettingHorVideoView(context, settingItem, horVideoInfo);
                break;
            default:
                break;
        }
        return itemView;
    }

    /**
     * Fallback lookup: index of the first category row with data type 1, or 0 when there is none.
     */
    private int findCurrentEpisodeIndex() {
        if (items != null && items.size() > 0) {
            for (int ix = 0; ix < items.size(); ix++) {
                ISettingItem settingItem = (ISettingItem) items.get(ix);
                if (settingItem instanceof EpisodeSettingItem) {
                    boolean isCurrent = 1 == ((EpisodeSettingItem) settingItem).getDataType();
                    if (isCurrent) {
                        return ix;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Index of the quality row (view type 1001), or 0 when it is absent.
     */
    private int findQualityIndex() {
        if (items != null && items.size() > 0) {
            for (int ix = 0; ix < items.size(); ix++) {
                ISettingItem settingItem = (ISettingItem) items.get(ix);

                if (settingItem.getViewType() == 1001) {
                    return ix;
                }
            }
        }

        return 0;
    }

    /**
     * create sub views from items orderly
     */
    private List createSubViews(List settingItems) {
        // Null views are skipped, and each view gets this adapter as its error listener so that
        // empty rows can remove themselves.
        List subViews = new ArrayList();
        for (Object item : settingItems) {
            ISettingItem settingItem = (ISettingItem) item;
            SettingControlBaseSubView itemView = createSubView(settingItem);
            if (itemView != null) {
                itemView.setDataErrorListener(this);
                subViews.add(itemView);
            }
        }

        return subViews;
    }

    @Override
    public void onDataError(View dataEmptyView) {
        Logger.warn("SettingViewAdapter", "onDataEmpty:" + dataEmptyView);
        // For example, if the third child reports an error, index 2 is removed from both items and
        // the control view and focus is then restored. A view that is not a child (index -1) or an
        // index past the end of items changes nothing.
        int index = this.controlView.indexOfChild(dataEmptyView);
        if (items != null && index != -1 && items.size() > index) {
            items.remove(index);
            this.controlView.removeView(dataEmptyView);
            this.controlView.focusSelectedChild();
        }
    }

    /**
     * Matches the data type the active data manager reports as playing; for instance, while type 3
     * plays the row with data type 3 is chosen. With no match it falls back to the data type 1
     * row, then to 0.
     */
    protected int findDefaultEpisodePosition() {
        int type = VodDataManagerHolder.getInstance().getActiveManager().getPlayingDataType();
        if (videoInfo != null && items.size() > 0) {
            for (int ix = 0; ix < items.size(); ix++) {
                ISettingItem settingItem = (ISettingItem) items.get(ix);

                if (settingItem instanceof EpisodeSettingItem) {
                    boolean isCurrent = type == ((EpisodeSettingItem) settingItem).getDataType();
                    if (isCurrent) {
                        return ix;
                    }
                }
            }
        }

        return findCurrentEpisodeIndex();
    }

    public int getSelectedPosition() {
        return mode == SettingMode.QUALITY ? findQualityIndex() : findDefaultEpisodePosition();
    }

    public void setHorVideoInfo(VodPlayerCallback horVideoInfo) {
        this.horVideoInfo = horVideoInfo;
    }

    public void setMode(SettingMode mode) {
        this.mode = mode;
    }

    public void setVideoInfo(VideoInfoModel videoInfo) {
        // Identity comparison: a different object with equal content still counts as new and
        // invalidates the cached page data.
        boolean isSame = this.videoInfo == videoInfo;

        if (!isSame) {
            controller.invalidateRefreshed(videoInfo);
            controller.setCachedVideoInfo(videoInfo);
        }

        this.videoInfo = videoInfo;

        // Rows are rebuilt on every call, even for the same model, so state kept in rows, such as
        // the set current quality or the speed position, goes back to its starting value.
        items = itemFactory.createSettingItems(videoInfo, context);

        controlView.setItems(createSubViews(items));
    }

    /**
     * Only stores the quality on the row; nothing is redrawn here, and the value is used the next
     * time the row reports its selected position.
     */
    protected void updateQuality(QualityInfo quality) {
        if (items != null) {
            for (Object item : items) {
                ISettingItem settingItem = (ISettingItem) item;
                if (settingItem instanceof RadioSettingQualityItem) {
                    ((RadioSettingQualityItem) settingItem).setCurrentQuality(quality);
                }
            }
        }
    }

    public void updateSpeedPlay(boolean isEnable, float curSpeedPlay) {
        if (items == null) {
            return;
        }
        Logger.info("SettingViewAdapter", "updateSpeedPlay:" + isEnable + "," + curSpeedPlay);
        // Position stays 0 when the speed is not in the list. With a list of 0.5, 1.0, 1.5, 2.0
        // and a current speed of 1.5, pos is 2. The float is boxed, so matching is by exact Float
        // equality.
        int pos = 0;
        List<Float> speedList = ServerSideConfigs.getSpeedPlayList();
        if (speedList.contains(curSpeedPlay)) {
            pos = speedList.indexOf(curSpeedPlay);
        }
        int findIndex = -1;
        // The last row with view type 1006 gets the new position, and its index is kept so the row
        // can be removed below.
        for (int i = items.size() - 1; i >= 0; i--) {
            ISettingItem item = (ISettingItem) items.get(i);
            if (item.getViewType() == 1006) {
                ((RadioSettingSpeedPlayItem) item).setCurrentPos(pos);
                findIndex = i;
                break;
            }
        }
        // Disabling removes the row and rebuilds every sub-view.
        if (!isEnable && findIndex >= 0) {
            items.remove(findIndex);
            controlView.setItems(createSubViews(items));
        } else if (isEnable && findIndex == -1) {
            // Enabling appends the new speed row to the end of the list, so it then shows last
            // rather than first, where the factory places it.
            RadioSettingSpeedPlayItem speedPlayItem = new RadioSettingSpeedPlayItem(SettingItemFactory.createSpeedPlayItems(), context);
            speedPlayItem.setCurrentPos(pos);
            items.add(speedPlayItem);
            controlView.setItems(createSubViews(items));
        }
    }
}
