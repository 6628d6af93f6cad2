/*
 * Settings row listing episodes in a horizontal recycler view, loaded page by page from
 * EpgPageCache. The first bindItem without data loads the page that holds the current episode, and
 * the callback passes it to appendEpisodes with rebind set, which marks the playing item, stores
 * the list and binds the adapter. Scrolling near either end then goes through
 * EpisodeLoadMoreListener, which loads the previous or next page and prepends or appends it.
 * pendingPosition carries a focus target across posted runnables until a view holder exists to
 * take focus. firstLoad gates the one-time selection of the playing item, and resetFirstLoad
 * re-arms it.
 */
package com.cyvenor.tv.vod.player.setting.subview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;
import com.cyvenor.tv.vod.player.controllers.EpgPageList;
import com.cyvenor.tv.vod.player.setting.VodSettingHorRecyclerView;
import com.cyvenor.tv.vod.player.setting.data.EpisodeSettingItem;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;

import app.channel.jump.PlayerUtils;
import app.vod.callback.VodPlayerCallback;

import log.Logger;

import vod.VodDataManagerHolder;
import vod.VodPlayerDataManager;

import templateview.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingHorVideoView extends SettingControlBaseSubView implements VodSettingHorRecyclerView.OnItemSelectedListener{
    private static final String TAG = "SettingHorVideoView";
    private VodSettingHorRecyclerView recyclerView;
    /**
     * Stays null until the first page arrives, and bindItem uses that null to decide whether to
     * start loading. Earlier pages are inserted at the front, later ones at the end.
     */
    private List dataList;
    /**
     * -1 means no focus target is waiting.
     */
    private int pendingPosition = -1;
    private VodChildRecyclerView.LoadMoreListener loadMoreListener;
    private boolean firstLoad = true;
    private EpgPageCache playController;
    private VodPlayerCallback itemCallback;

    public SettingHorVideoView(Context context, ISettingItem settingItem, VodPlayerCallback itemCallback) {
        super(context, settingItem);
        this.itemCallback = itemCallback;
        playController = EpgPageCache.INSTANCE;
        setClipChildren(false);
        subContainerParams.rightMargin = ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_item_sub_container_left_margin);
    }

    private void notifyDataError(){
        if (dataErrorListener != null){
            dataErrorListener.onDataError(this);
        }
    }

    @Override
    public void onItemSelected(int position) {
        notifyChildSelected(position);
    }

    private int getDataSize() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * -1 means the item is not an EpisodeSettingItem, and bindItem then loads nothing.
     */
    private int getDataType() {
        if (settingItem != null && settingItem instanceof EpisodeSettingItem) {
            return ((EpisodeSettingItem) settingItem).getDataType();
        }
        return -1;
    }

    /**
     * Walks the list and returns the index of the first item that the primary manager's
     * setPlayingItemIfMatch accepts, or 0 when none matches or there is no data.
     */
    private int getPlayingItemIndex() {
        if (dataList != null) {
            VodPlayerDataManager vodPlayerDataManager = VodDataManagerHolder.getInstance().getPrimaryManager();
            for (Object o : dataList) {
                if (vodPlayerDataManager.setPlayingItemIfMatch(((IVodEpgBaseItem) o).getVideoId(), (IVodEpgBaseItem) o)) {
                    return dataList.indexOf(o);
                }
            }
        }
        return 0;
    }

    @Override
    protected void bindItem(ISettingItem settingItem) {
        final List list = dataList;
        if (list == null) {
            int dataType = getDataType();
            if (dataType != -1) {
                // Start loading at the page (100 items each) holding the current episode
                int pageIndex = 0;
                // The page is only moved for data types other than 2, and only when the item's
                // type equals the active manager's playing type. In every other case loading
                // starts at page 0.
                if (firstLoad  && settingItem != null && settingItem instanceof EpisodeSettingItem && dataType != 2) {
                    EpisodeSettingItem item = (EpisodeSettingItem) settingItem;
                    VideoInfoModel videoInfoModel = item.getVideoInfoModel();
                    VideoInfoCategoryModel videoInfoCategoryModel = item.getVideoInfoCategoryModel();
                    int currenttype = VodDataManagerHolder.getInstance().getActiveManager().getPlayingDataType();
                    if (videoInfoModel != null && videoInfoModel.getData() != null && videoInfoCategoryModel != null
                            && dataType == currenttype){
                        // Converts the episode number to a page of 100, e.g. episode 250 gives
                        // (250-1)/100 = 2, so loading starts at offset 200. Episode 100 stays on
                        // page 0.
                        int  episodeIndex = (PlayerUtils.calcEpisodeIndex(videoInfoModel.getData(), videoInfoCategoryModel) - 1 ) / 100;
                        pageIndex = episodeIndex;
                    }
                }
                playController.loadPages(dataType, pageIndex * 100, true, new EpgPageCache.EpgLoadCallback() {
                    @Override
                    public void onLoaded(List list) {
                        // Drops the result if data has already arrived, e.g. when a later setState
                        // triggered a second load and that one finished first.
                        if (dataList != null) {
                            return;
                        }
                        appendEpisodes(list, true, true);
                    }
                });
            }
        } else {
            // When data is present but firstLoad is set again (after resetFirstLoad), this scrolls
            // to the playing item and reports it as the selected child.
            if (firstLoad && this.settingItem != null) {
                int index = getPlayingItemIndex();
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm != null && lm instanceof LinearLayoutManager){
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(index, 0);
                }
                this.settingItem.onChildSelected(index);
                firstLoad = false;
            }
        }
    }

    /**
     * isNext=true appends the page and false prepends it. rebind=true rebinds the whole adapter,
     * while false applies an incremental append or prepend and scrolls to the focus position.
     */
    private void appendEpisodes(final List list, final boolean isNext, final boolean rebind) {
        // An empty page is only reported as a data error while nothing is shown yet.
        if (list == null || list.size() == 0) {
            Logger.error(TAG, "loadEPGData but no data.");
            if (dataList == null || dataList.size() == 0) {
                notifyDataError();
            }
            return;
        }
        
        // On first load, select the item that is currently playing
        if (firstLoad) {
            int index = 0;
            VodPlayerDataManager playerDataManager = VodDataManagerHolder.getInstance().getPrimaryManager();
            for (int i = 0; i < list.size(); i++) {
                if (playerDataManager.setPlayingItemIfMatch(((IVodEpgBaseItem) list.get(i)).getVideoId(), (IVodEpgBaseItem) list.get(i))) {
                    index = i;
                    // When appending, the index is offset by the existing size, read before
                    // addAll, e.g. item 5 of a new page after 100 items becomes 105.
                    if (isNext) {
                        index += getDataSize();
                    }
                    pendingPosition = index;
                    if (this.settingItem != null) {
                        this.settingItem.onChildSelected(pendingPosition);
                    }
                    break;
                }
            }
            recyclerView.scrollToPosition(pendingPosition);
            firstLoad = false;
        }
        if (dataList == null) {
            dataList = new ArrayList();
        }
        // Keeps the item's selected child in view. Appending leaves its index unchanged, while
        // prepending shifts it by the page size, e.g. selected 5 and 100 prepended gives 105.
        int itemOffSet = settingItem.getSelectedChildPosition();
        if(isNext){
            dataList.addAll(list);
            pendingPosition = itemOffSet;
        } else {
            dataList.addAll(0,list);
            pendingPosition = itemOffSet + list.size();
        }
        final int focusPosition = pendingPosition;
        // RecyclerView rejects adapter changes while computing layout, so during that phase the
        // view update is posted to run afterwards.
        Runnable update = new Runnable() {
            @Override
            public void run() {
                if (rebind) {
                    recyclerView.bindData(dataList, null, 1, itemCallback);
                } else {
                    if (isNext) {
                        recyclerView.appendList(list);
                    } else {
                        recyclerView.updateList(list);
                    }
                    recyclerView.scrollToPosition(focusPosition);
                }
            }
        };
        // Runs the adapter update at once unless the recycler is in a layout pass.
        if(!recyclerView.isComputingLayout()) {
            update.run();
        } else {
            recyclerView.post(update);
        }
        if(focusPosition != -1) {
            // The posted focus attempt only acts in SELECTED state. It reads pendingPosition when
            // it runs, not focusPosition, and clears it once focus succeeds.
            post(new Runnable() {
                @Override
                public void run() {
                    if(isSelectedState()) {
                        if (requestFocusAt(pendingPosition)) {
                            pendingPosition = -1;
                        }
                    }
                }
            });
        }
    }

    /**
     * Focus only works once the holder for that adapter position is laid out. Returning false lets
     * callers keep the position pending.
     */
    private boolean requestFocusAt(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
            if (vh != null) {
                vh.itemView.requestFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    protected View createSubView() {
        if (recyclerView == null) {
            recyclerView = new VodSettingHorRecyclerView(context);
            recyclerView.setOnItemSelectedListener(this);
            loadMoreListener = new EpisodeLoadMoreListener();
            // Load-more offset of 10 and the listener that pages data in at either end.
            recyclerView.setLoadOffset(10);
            recyclerView.setLoadMoreListener(loadMoreListener);
        }
        return recyclerView;
    }

    @Override
    protected int getFocusedChildIndex() {
        if (recyclerView != null) {
            // findFocus returns the focused descendant, and its adapter position is the index
            // reported to setState's focus sync.
            View focused = recyclerView.findFocus();
            if (focused != null) {
                return recyclerView.getChildAdapterPosition(focused);
            }
        }
        return -1;
    }

    @Override
    protected int getSubViewHeight() {
        // Fixed 313 design units, scaled, used by getViewHeight for the expanded row.
        return ViewHelper.scaleWidth(313);
    }

    @Override
    protected boolean requestChildFocus2(final int position) {
        // Posted so that layout can settle first. If the holder still does not exist, the position
        // is stored in pendingPosition for the focus runnable in appendEpisodes. The method always
        // returns true.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!requestFocusAt(position)) {
                    pendingPosition = position;
                }
            }
        });
        return true;
    }

    @Override
    public void resetFocus() {
        super.resetFocus();
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager){
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(0, 0);
                if (settingItem != null) {
                    settingItem.onChildSelected(0);
                }
            }
        }
    }

    /**
     * Re-arms the one-time selection of the playing item for the next bind or page load.
     */
    public void resetFirstLoad(){
        firstLoad = true;
    }

    private class EpisodeLoadMoreListener implements VodChildRecyclerView.LoadMoreListener {

        @Override
        public void onLoadPrevious(VodChildRecyclerView recyclerView) {
            // Uses the first item's play index as the point to load backwards from. An empty list
            // or a first item at play index 0 means there is nothing earlier to load.
            int preIndex = 0;
            if (dataList != null && dataList.size() > 0) {
                IVodEpgBaseItem item = (IVodEpgBaseItem) dataList.get(0);
                preIndex = item.getPlayIndex();
            }
            if (preIndex <= 0) {
                Logger.debug(TAG, "onLoadLast but has no last.");
                return;
            }
            playController.loadPages(getDataType(), preIndex, false, new EpgPageCache.EpgLoadCallback() {
                @Override
                public void onLoaded(List list) {
                    appendEpisodes(list, false, false);
                }
            });
        }

        @Override
        public void onLoadNext(VodChildRecyclerView recyclerView) {
            // Loads from the play index after the last item. It stops when the cached page list's
            // total size is at most that index, e.g. total 120 and last index 119 gives 120, so
            // nothing more loads. Without a cached page list it loads anyway.
            int nextIndex = 0;
            if (dataList != null && dataList.size() > 0) {
                IVodEpgBaseItem item = (IVodEpgBaseItem) dataList.get(dataList.size() - 1);
                nextIndex = item.getPlayIndex() + 1;
            }

            EpgPageList pageList = playController.getCachedPage(getDataType());
            if (pageList != null && pageList.getTotalSize() <= nextIndex) {
                Logger.debug(TAG,"onLoadNext but has no next.");
                return;
            }
            playController.loadPages(getDataType(), nextIndex, true, new EpgPageCache.EpgLoadCallback() {
                @Override
                public void onLoaded(List list) {
                    appendEpisodes(list, true, false);
                }
            });
        }
    }

}
