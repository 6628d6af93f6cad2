/*
 * Caches EPG page models for the video being played and uses them to pick the next video. playList
 * holds one BaseEpgModel per data type, sorted by player order. cacheCardData adds a new type or
 * merges a further page into its type's model; cacheVideoInfo replaces the video info and prunes
 * cached types against its category list. getNextVideo moves from the playing item to the next
 * play index in the same model, to a related-play item at a collection's end, or to the next
 * model's first item. playingItem, set by findPlayingItem or setPlayingItemIfMatch, fills in
 * missing position arguments.
 */
package vod;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.channel.jump.PlayerUtils;
import log.Logger;
import app.util2.StringUtils;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeItemModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VodPlayerDataManager {
    private static final String TAG = "VodPlayerDataManager";
    private static VodPlayerDataManager instance;
    //所有播放源分页数据，按 playerOrder 排序
    private List playList = Collections.synchronizedList(new ArrayList());
    //当前播放视频相关信息
    private VideoInfoModel videoInfo;
    private String videoId;
    private String clipId;
    private String plId;
    /**
     * Set to a random UUID string by generateSessionId; it is null until then and reset leaves it
     * as it is.
     */
    private String sessionId;
    //当前播放的条目
    private IVodEpgBaseItem playingItem;
    private boolean dataReady = false;
    private boolean cacheEnabled = false;

    /**
     * Orders models ascending by getPlayerOrder. Equal orders compare as 0, and Collections.sort
     * is stable, so models with the same order keep their insertion order.
     */
    private final class PlayerOrderComparator implements Comparator {
        public int compareByPlayerOrder(BaseEpgModel m1, BaseEpgModel m2) {
            int order1 = m1.getPlayerOrder();
            int order2 = m2.getPlayerOrder();
            if (order1 > order2) {
                return 1;
            } else if (order1 == order2) {
                return 0;
            }
            return -1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByPlayerOrder((BaseEpgModel) o1, (BaseEpgModel) o2);
        }
    }

    /**
     * Merges a new page into the cached model of the same data type. Nothing happens when the old
     * model is null, the new page is null or empty, or both pages share a page number, so a page
     * delivered twice is not added again. Otherwise items are keyed by video id, with a new item
     * replacing an old one of the same id. The union is sorted by play index and stored back into
     * the old model, whose page number stays unchanged. For example, old A(1), B(2) plus new B(2),
     * C(3) gives A, the new B, then C.
     */
    private void mergeEpgList(BaseEpgModel oldModel, BaseEpgModel newModel) {
        if (oldModel == null) {
            Logger.error(TAG, "addList failed curModel is null");
            return;
        }
        if (newModel == null || newModel.getDataList() == null || newModel.getDataList().size() <= 0) {
            Logger.error(TAG, "addList failed list is null");
            return;
        }
        int curPageNo = oldModel.getPageNo();
        int newPageNo = newModel.getPageNo();
        List curList = oldModel.getDataList();
        List newList = newModel.getDataList();
        if (curList == null) {
            curList = new ArrayList();
        }
        if (newList == null) {
            newList = new ArrayList();
        }
        Logger.debug(TAG,
                "addList curPageNo : " + curPageNo + ", newPageNo = " + newPageNo + ", curList size = " + curList.size() + ", newList size = " + newList.size());
        if (curPageNo == newPageNo) {
            return;
        }
        Map set = new HashMap();
        for (IVodEpgBaseItem item : (List<IVodEpgBaseItem>) curList) {
            set.put(item.getVideoId(), item);
        }
        for (IVodEpgBaseItem item : (List<IVodEpgBaseItem>) newList) {
            set.put(item.getVideoId(), item);
        }
        // The HashMap loses insertion order, which is why the values are sorted by play index
        // next.
        List<IVodEpgBaseItem> listData = new ArrayList(set.values());
        Collections.sort(listData, new Comparator<IVodEpgBaseItem>() {
            public int compareItems(IVodEpgBaseItem obj1, IVodEpgBaseItem obj2) {
                // Nulls sort first; otherwise the difference of the play indexes gives ascending
                // order.
                if (obj1 == null || obj2 == null) {
                    return obj1 != null ? 1 : -1;
                }
                return obj1.getPlayIndex() - obj2.getPlayIndex();
            }

            @Override
            public int compare(IVodEpgBaseItem obj1, IVodEpgBaseItem obj2) {
                return compareItems(obj1, obj2);
            }
        });
        oldModel.setDataList(listData);
    }

    /**
     * Removes every cached model of the given data type; with an empty cache it only logs.
     */
    private void clearEpgByDataType(int dataType) {
        if (playList.size() <= 0) {
            Logger.warn(TAG, "clearEpgByDataType failed : dataType = " + dataType);
            return;
        }
        Logger.warn(TAG, "clearEpgByDataType size =  " + playList.size() + ",should clear dataType = " + dataType);
        Iterator iterator = playList.iterator();
        while (iterator.hasNext()) {
            BaseEpgModel epgModel = (BaseEpgModel) iterator.next();
            if (epgModel != null && epgModel.getDataType() == dataType) {
                iterator.remove();
            }
        }
    }

    /**
     * Given the new video's category list, first drops each cached type whose category has a
     * refresh flag above zero. It then drops every cached model whose data type no category names,
     * and skips null categories. For example, categories of type 1 (refresh 0) and type 3 (refresh
     * 1), with types 1, 2 and 3 cached, leave only type 1.
     */
    private void clearRefreshEpgModel(List categoryModels) {
        if (categoryModels == null || categoryModels.size() <= 0 || playList.size() <= 0) {
            return;
        }
        Logger.debug(TAG, "clearRefreshEpgModel begin");
        List validDataTypes = new ArrayList();
        Iterator categoryIt = categoryModels.iterator();
        while (categoryIt.hasNext()) {
            VideoInfoCategoryModel category = (VideoInfoCategoryModel) categoryIt.next();
            if (category != null) {
                int dataType = category.getDataType();
                int refreshFlag = category.getIsrefresh();
                validDataTypes.add(Integer.valueOf(dataType));
                if (refreshFlag > 0) {
                    clearEpgByDataType(dataType);
                }
            }
        }
        Iterator iterator = playList.iterator();
        while (iterator.hasNext()) {
            BaseEpgModel epgModel = (BaseEpgModel) iterator.next();
            // The int data type is boxed to an Integer here, so contains matches the Integers
            // added above by value.
            if (epgModel != null && !validDataTypes.contains(epgModel.getDataType())) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the first cached model of the given data type, or null, logging each model it
     * checks.
     */
    private BaseEpgModel getCurrentModelData(int dataType) {
        Logger.debug(TAG, " getCurrentModelData dataType = " + dataType);
        Iterator iterator = playList.iterator();
        while (iterator.hasNext()) {
            BaseEpgModel epgModel = (BaseEpgModel) iterator.next();
            Logger.debug(TAG, " checke dataType = " + epgModel.getDataType());
            if (dataType == epgModel.getDataType()) {
                return epgModel;
            }
        }
        return null;
    }

    /**
     * Returns the item at the given list position, reading a negative position as 0. Returns null
     * when the model or list is missing or the position is past the end.
     */
    private IVodEpgBaseItem getItemByRealIndex(BaseEpgModel epgModel, int index) {
        if (epgModel == null) {
            return null;
        }
        List<IVodEpgBaseItem> itemList = epgModel.getDataList();
        Logger.debug(TAG,
                " getItemDataByRealIndex model.dataType = " + epgModel.getDataType() + ", index = " + index + "itemList = " + (itemList != null ? itemList.size() : 0));
        if (itemList != null && index < itemList.size()) {
            return itemList.get(index >= 0 ? index : 0);
        }
        return null;
    }

    /**
     * Picks the first model, in player-order sequence, whose player order is greater than the
     * given one. When none is, it wraps round to the first model; for example, orders 1, 2 and 4
     * with 4 given return the order-1 model. Returns null only when the list is empty.
     */
    private BaseEpgModel getNextModelData(int playerOrderIndex) {
        Logger.debug(TAG, " getNextModelData playerOrder = " + playerOrderIndex);
        if (playList != null && playList.size() > 0) {
            Iterator it = playList.iterator();
            while (it.hasNext()) {
                BaseEpgModel epgModel = (BaseEpgModel) it.next();
                Logger.debug(TAG, " checke playerOrder = " + epgModel.getPlayerOrder());
                if (playerOrderIndex < epgModel.getPlayerOrder()) {
                    return epgModel;
                }
            }
            return (BaseEpgModel) playList.get(0);
        }
        return null;
    }

    /**
     * Linear search for the list position of the item with the given play index. Returns -1 when
     * the model or list is missing or empty, or when no item matches.
     */
    private int findItemIndex(BaseEpgModel epgModel, int index) {
        int matchIndex = -1;
        if (epgModel == null) {
            return -1;
        }
        List<IVodEpgBaseItem> itemList = epgModel.getDataList();
        if (itemList == null || itemList.size() <= 0) {
            return -1;
        }
        int itemCount = itemList.size();
        int i = 0;
        while (true) {
            if (i >= itemCount) {
                break;
            }
            IVodEpgBaseItem item = itemList.get(i);
            if (item != null && item.getPlayIndex() == index) {
                matchIndex = i;
                break;
            }
            i++;
        }
        return matchIndex;
    }

    /**
     * Builds a new next item from the collection's related-play entry, at play index index+1 with
     * the given player order and data type. The ids are parsed with PlayerUtils.parseIntOrDefault.
     * The type from PlayerUtils.getResultCode picks the collection id: the clip id when the type
     * is 3, the plId otherwise.
     */
    private IVodEpgBaseItem getRelateVideo(VideoListModel curModel, int index, int playerOrder, int dataType) {
        if (curModel == null || curModel.getData() == null || curModel.getData().getRelatedPlay() == null) {
            return null;
        }
        VideoInfoRelatedPlayModel relatedPlay = curModel.getData().getRelatedPlay();
        VideoLikeItemModel itemData = new VideoLikeItemModel();
        itemData.setDataType(dataType);
        itemData.setPlayIndex(index + 1);
        itemData.setPlayerOrder(playerOrder);
        int nextVideoId = PlayerUtils.parseIntOrDefault(relatedPlay.getVideoId());
        int nextPlId = PlayerUtils.parseIntOrDefault(relatedPlay.getPlId());
        int nextClipId = PlayerUtils.parseIntOrDefault(relatedPlay.getClipId());
        Logger.debug(TAG,
                "getRelateVideo playIndex = " + index + ", playerOrder = " + playerOrder + ", videoId = " + nextVideoId + ", plId = " + nextPlId + ", clId = " + nextClipId);
        itemData.setVideoid(nextVideoId);
        int type = PlayerUtils.getResultCode(nextVideoId, nextPlId, nextClipId);
        itemData.setCollection_id(type == 3 ? nextClipId : nextPlId);
        itemData.setType(type);
        return itemData;
    }

    public void setVideoId(String id) {
        this.videoId = id;
    }

    public void setPlId(String id) {
        this.plId = id;
    }

    public void generateSessionId() {
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * For a data type not yet cached, adds the model and re-sorts by player order. For a cached
     * type, first copies the new model's related play into the cached VideoListModel when it has
     * none, then merges the page through mergeEpgList. The related play is copied even when the
     * page itself is then ignored as a duplicate.
     */
    public void cacheCardData(BaseEpgModel epgModel) {
        if (epgModel == null) {
            Logger.debug(TAG, "cacheCurrentCardList data is null");
            return;
        }
        Logger.debug(TAG, "cacheCardData epgModel : " + epgModel.toString());
        int size = playList.size();
        for (int i = 0; i < size; i++) {
            BaseEpgModel temp = (BaseEpgModel) playList.get(i);
            if (temp != null && temp.getDataType() == epgModel.getDataType()) {
                if (temp instanceof VideoListModel && (epgModel instanceof VideoListModel)) {
                    VideoListModel collection_temp = (VideoListModel) temp;
                    if (collection_temp.getData() != null && collection_temp.getData().getRelatedPlay() == null) {
                        collection_temp.getData().setRelatedPlay(((VideoListModel) epgModel).getData().getRelatedPlay());
                    }
                }
                mergeEpgList(temp, epgModel);
                return;
            }
        }
        playList.add(epgModel);
        Collections.sort(playList, new PlayerOrderComparator());
    }

    /**
     * Ignores null info or null data. Otherwise it replaces the video info and forgets the playing
     * item. It then prunes the EPG cache against the new category list, or clears the cache
     * entirely when there is no category list.
     */
    public void cacheVideoInfo(VideoInfoModel videoInfoModel) {
        if (videoInfoModel == null || videoInfoModel.getData() == null) {
            Logger.debug(TAG, "cacheCurrentVideoInfo data is null");
            return;
        }
        videoInfo = videoInfoModel;
        playingItem = null;
        if (videoInfoModel.getData() == null || videoInfo.getData().getCategoryList() == null) {
            playList.clear();
        } else {
            Logger.info(TAG, "cacheCurrentVideoInfo data videoId = " + videoInfo.getData().getVideoId());
            clearRefreshEpgModel(videoInfo.getData().getCategoryList());
        }
    }

    public void clearEpgList() {
        playList.clear();
    }

    /**
     * Same lookup as getCurrentModelData, without the logging.
     */
    public BaseEpgModel getEpgModel(int dataType) {
        List list = playList;
        if (list == null) {
            return null;
        }
        int size = list.size();
        int i = 0;
        while (i < size) {
            BaseEpgModel model = (BaseEpgModel) playList.get(i);
            if (model.getDataType() != dataType) {
                i++;
            } else {
                return model;
            }
        }
        return null;
    }

    public VideoInfoModel getVideoInfo() {
        return videoInfo;
    }

    public int getPlayingDataType() {
        IVodEpgBaseItem item = playingItem;
        if (item != null) {
            return item.getDataType();
        }
        return -1;
    }

    public String getClipId() {
        return clipId;
    }

    /**
     * Returns the item to play after the given one, or null. dataTypeIndex chooses the cached
     * model, playerOrderIndex is used when moving to another model, and indexVideo is the current
     * item's play index.
     */
    public IVodEpgBaseItem getNextVideo(Context context, int dataTypeIndex, int playerOrderIndex, int indexVideo) {
        Logger.debug(TAG,
                "getNextVideo dataType = " + dataTypeIndex + ", playerOrder = " + playerOrderIndex + ", playIndex = " + indexVideo);
        // When no player order above zero is passed and an item is known to be playing, all three
        // arguments are replaced by that item's data type, player order and play index.
        if (playerOrderIndex <= 0 && playingItem != null) {
            playerOrderIndex = playingItem.getPlayerOrder();
            dataTypeIndex = playingItem.getDataType();
            Logger.debug(TAG,
                    "mPlayingItem.dataType = " + playingItem.getDataType() + ", mPlayingItem.playerOrder = " + playingItem.getPlayerOrder() + ", mPlayingItem.getPlayIndex = " + playingItem.getPlayIndex());
            indexVideo = playingItem.getPlayIndex();
        }
        Logger.debug(TAG, "after fix dataType = " + dataTypeIndex + ", playerOrder = " + playerOrderIndex + ", index = " + indexVideo);
        // With no playing item to fall back on, a player order of 0 or less becomes 1.
        if (playerOrderIndex <= 0) {
            playerOrderIndex = 1;
        }
        // A negative data type looks up type 1, while the checks below still see the original
        // value.
        BaseEpgModel currentModel = getCurrentModelData(dataTypeIndex < 0 ? 1 : dataTypeIndex);
        // For data types 1 and 3, when the current item is the last one in a VideoListModel, the
        // related-play item is preferred. If there is none, the search carries on below.
        if (dataTypeIndex == 3 || dataTypeIndex == 1) {
            if (currentModel != null && currentModel.getDataList() != null && currentModel.getDataList().size() > 0 && (currentModel instanceof VideoListModel)) {
                IVodEpgBaseItem lastItem = currentModel.getDataList().get(currentModel.getDataList().size() - 1);
                if (lastItem != null && lastItem.getPlayIndex() == indexVideo) {
                    IVodEpgBaseItem relatedData = getRelateVideo((VideoListModel) currentModel, indexVideo, playerOrderIndex, dataTypeIndex);
                    if (relatedData != null) {
                        return relatedData;
                    }
                }
            }
        }
        // Takes the next item by list position in the same model. When the play index is not
        // found, -1 + 1 gives position 0, so the model's first item is returned.
        IVodEpgBaseItem nextItem = getItemByRealIndex(currentModel, findItemIndex(currentModel, indexVideo) + 1);
        if (nextItem != null) {
            Logger.debug(TAG, "find next item : " + nextItem.toString());
            return nextItem;
        }
        // When the model has no further item and the context is an Activity, that Activity is
        // finished and null is returned without moving on. Any other context gets the first item
        // of the next model by player order, wrapping round to the first model.
        BaseEpgModel nextEpgModel = getNextModelData(playerOrderIndex);
        if (context instanceof Activity) {
            ((Activity) context).finish();
            return null;
        } else if (nextEpgModel == null) {
            return null;
        } else {
            IVodEpgBaseItem firstItem = getItemByRealIndex(nextEpgModel, 0);
            if (firstItem == null) {
                return null;
            }
            Logger.debug(TAG, "find next item : " + firstItem.toString());
            return firstItem;
        }
    }

    /**
     * Searches models of the given data type for the item whose video id equals the current video
     * info's id, and stores it as the playing item when found. Returns null, with playingItem
     * unchanged, when no id is known or nothing matches.
     */
    public IVodEpgBaseItem findPlayingItem(int dataType) {
        String matchId = null;
        if (videoInfo != null && videoInfo.getData() != null) {
            matchId = videoInfo.getData().getVideoId();
        }
        if (StringUtils.isBlank(matchId)) {
            return null;
        }
        List list = playList;
        if (list == null) {
            return null;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BaseEpgModel model = (BaseEpgModel) playList.get(i);
            if (model.getDataType() == dataType) {
                List itemList = model.getDataList();
                int itemCount = itemList.size();
                for (int j = 0; j < itemCount; j++) {
                    IVodEpgBaseItem item = (IVodEpgBaseItem) itemList.get(j);
                    if (TextUtils.equals(item.getVideoId(), matchId)) {
                        playingItem = item;
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the index from the cached video info, or 0 when nothing is cached.
     */
    public int getPlayingPosition() {
        if (videoInfo == null || videoInfo.getData() == null) {
            return 0;
        }
        int index = videoInfo.getData().getIndex();
        Logger.debug(TAG, "getPlayingPosition index = " + index);
        return index;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Accepts the item as playing only when videoIdIn equals the cached video info's id; the item
     * itself is not checked against that id.
     */
    public boolean setPlayingItemIfMatch(String videoIdIn, IVodEpgBaseItem item) {
        if (videoInfo == null || videoInfo.getData() == null || videoIdIn == null || !videoIdIn.equals(videoInfo.getData().getVideoId())) {
            return false;
        }
        playingItem = item;
        return true;
    }

    /**
     * Clears the video info, the static instance field and the EPG cache. playingItem, the ids,
     * the session id and both flags keep their values.
     */
    public void reset() {
        videoInfo = null;
        instance = null;
        playList.clear();
    }

    public void setDataReady(boolean ready) {
        this.dataReady = ready;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public void setClipId(String id) {
        this.clipId = id;
    }
}
