/*
 * Builds the ordered list of rows for the playback settings menu from a video's detail model.
 * createSettingItems adds the rows in a fixed order: a speed row only when the server config
 * enables it, then quality, then up to three category rows chosen by data type, then scale, skip
 * and subtitle. The helper methods supply each radio row's option list, and the quality helper
 * also flags VIP options and sorts them by quality code. SettingViewAdapter calls
 * createSettingItems and turns each row into a view by its view type.
 */
package com.cyvenor.tv.vod.player.setting;

import android.content.Context;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.data.model.videoInfo.DefBean;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.setting.data.EpisodeSettingItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingQualityItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingScaleItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingSkipItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingSpeedPlayItem;
import com.cyvenor.tv.vod.player.setting.data.RadioSettingSubtitleItem;
import com.cyvenor.tv.vod.player.setting.data.SettingQualityItem;
import com.cyvenor.tv.vod.player.setting.data.SettingScaleItem;
import com.cyvenor.tv.vod.player.setting.data.SettingSkipItem;
import com.cyvenor.tv.vod.player.setting.data.SettingSpeedPlayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingItemFactory {

    public SettingItemFactory() {

    }

    /**
     * videoInfo must not be null: createQualityItems tolerates null, but the getData call in the
     * category step below dereferences it directly. The returned list's order is the menu order,
     * and SettingViewAdapter indexes rows by position in it.
     */
    protected List createSettingItems(VideoInfoModel videoInfo, Context context) {
        List items = new ArrayList();

        // 倍速播放
        if (ServerSideConfigs.isSpeedPlayEnable()) {
            items.add(new RadioSettingSpeedPlayItem(createSpeedPlayItems(), context));
        }
        // 清晰度
        items.add(new RadioSettingQualityItem(createQualityItems(videoInfo), context));
        // 选集
        Map<Integer, VideoInfoCategoryModel> map = new HashMap<>();
        if (videoInfo.getData() != null && videoInfo.getData().getCategoryList() != null) {
            List<VideoInfoCategoryModel> categoryList = videoInfo.getData().getCategoryList();
            for (VideoInfoCategoryModel categoryModel : categoryList) {
                map.put(categoryModel.getDataType(), categoryModel);
            }
        }
        // Data type 1 is the episode row. Show type 2 gives view type 1002, drawn as an episode
        // grid; any other show type gives 1003, drawn as a horizontal video list.
        VideoInfoCategoryModel episode = map.get(1);
        if (episode != null) {
            int viewType = episode.getShowtype() == 2 ? 1002 : 1003;
            // When the current language setting equals 10 the title is overwritten on the category
            // model itself, so the change is also visible to anyone else holding that model.
            if (SettingConfigManager.getInstance().getCurrentLanguage() == 10) {
                episode.setTitle("Episodes");
            }
            // Passing data type 1 lets SettingViewAdapter match this row against the data type
            // that is playing.
            EpisodeSettingItem item = new EpisodeSettingItem(episode, viewType, 0, videoInfo, 1);
            items.add(item);
        }

        // Rows are added in the order data type 1, then 3, then 2, and data types 3 and 2 always
        // use view type 1003.
        VideoInfoCategoryModel preview = map.get(3);
        if (preview != null) {
            EpisodeSettingItem item = new EpisodeSettingItem(preview, 1003, 0, videoInfo, 3);
            items.add(item);

        }
        VideoInfoCategoryModel rush = map.get(2);
        if (rush != null) {
            EpisodeSettingItem item = new EpisodeSettingItem(rush, 1003, 0, videoInfo, 2);
            items.add(item);
        }
        // 画面尺寸
        items.add(new RadioSettingScaleItem(createScaleItems(context), context));
        // 跳头跳尾
        items.add(new RadioSettingSkipItem(createSkipItems(context), context));
        // 字幕
        items.add(new RadioSettingSubtitleItem(context));
        return items;
    }

    /**
     * Static so SettingViewAdapter can rebuild the speed row without a factory. Options follow the
     * server list's order, so an option's index equals the index updateSpeedPlay finds for a speed
     * in that same list.
     */
    public static List<SettingSpeedPlayItem> createSpeedPlayItems() {
        List<SettingSpeedPlayItem> speedList = new ArrayList<>();
        List<Float> fcodes = ServerSideConfigs.getSpeedPlayList();
        for (Float fc : fcodes) {
            speedList.add(new SettingSpeedPlayItem(fc));
        }
        return speedList;
    }

    /**
     * Four fixed options in the order auto, 16:9, 4:3, 2.35:1. RadioSettingScaleItem matches by
     * type code and falls back to index 0, which is auto.
     */
    public List<SettingScaleItem> createScaleItems(Context context) {
        List qualityList = new ArrayList();
        qualityList.add(new SettingScaleItem(context, new AdjustType(AdjustType.ADJUST_AUTO)));
        qualityList.add(new SettingScaleItem(context, new AdjustType(AdjustType.ADJUST_16X9)));
        qualityList.add(new SettingScaleItem(context, new AdjustType(AdjustType.ADJUST_4X3)));
        qualityList.add(new SettingScaleItem(context, new AdjustType(AdjustType.ADJUST_2P35X1)));
        return qualityList;
    }

    public List<SettingQualityItem> createQualityItems(VideoInfoModel videoInfo) {
        List qualityList = new ArrayList();
        // Any missing link in the chain returns an empty list, giving a quality row with no
        // options rather than failing.
        if (videoInfo == null || videoInfo.getData() == null || videoInfo.getData().getAttach() == null || videoInfo.getData().getAttach().getDefs() == null) {
            return qualityList;
        }
        // VIP stream codes go into a set so each option's check is a simple lookup; a missing VIP
        // block just means no option is flagged.
        Set<Integer> vipList = new HashSet<Integer>();
        if (videoInfo.getData().getVipInfoOtt() != null && videoInfo.getData().getVipInfoOtt().getVip_defs() != null) {
            for (Integer quality : videoInfo.getData().getVipInfoOtt().getVip_defs()) {

                vipList.add(quality);
            }
        }
        for (DefBean defInfo : videoInfo.getData().getAttach().getDefs()) {
            // Null entries are skipped, so the list never holds null and the comparator's null
            // branch is not reached for these items.
            if (defInfo == null) {
                continue;
            }
            QualityInfo qualityInfo = new QualityInfo(defInfo.getType(), defInfo.getName());
            // An option is flagged VIP when its stream code appears in the VIP set.
            boolean isVip = vipList.contains(qualityInfo.getStream());
            qualityInfo.setVip(isVip);
            SettingQualityItem qualityItem = new SettingQualityItem(qualityInfo, true);
            qualityList.add(qualityItem);
        }

        // Sorts ascending by quality code; for example codes 3, 1, 2 end up as 1, 2, 3, and that
        // sorted index is what RadioSettingQualityItem returns.
        Collections.sort(qualityList, new Comparator<SettingQualityItem>() {
            @Override
            public int compare(SettingQualityItem lhs, SettingQualityItem rhs) {
                if (lhs == null || rhs == null) {
                    return lhs == null ? -1 : 1;
                } else {
                    return lhs.getQualityCode() - rhs.getQualityCode();
                }
            }
        });
        return qualityList;
    }

    /**
     * The enabled option comes first, so with this list RadioSettingSkipItem returns 0 for skip on
     * and 1 for skip off.
     */
    public List<SettingSkipItem> createSkipItems(Context context) {
        List items = new ArrayList();
        items.add(new SettingSkipItem(context, true));
        items.add(new SettingSkipItem(context, false));
        return items;
    }
}
