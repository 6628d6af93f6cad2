/*
 * Shows a paged grid of episode cells for a player setting panel, with a tab strip of page ranges
 * under it and an optional recommend tab. bindData or reloadData read the models from an
 * EpisodeSettingItem, and updatePageIndex picks the page that holds the playing episode. loadPage
 * then asks the shared EpgPageCache for that page. Its callback sizes mItemData and builds the
 * child views on the first result, copies the items in at the page offset, and calls refreshPage
 * to hand that page's slice to the adapter. Focus moves by switching descendant focusability
 * between blocking and after-descendants. Border listeners move focus across pages and between
 * grid and tabs, and mLastFocusedView records where to return.
 */
package com.cyvenor.tv.vod.player.setting;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import keyhold.BorderListener;
import player.ui.ItemCallback;
import listener.ItemSelectedListener;
import log.Logger;
import app.channel.jump.PlayerUtils;
import templateview.ViewHelper;
import app.util2.StringUtils;
import vod.VodDataManagerHolder;
import vod.VodPlayerDataManager;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.sdk.templateview.View.ShapeTextView;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.PageTabModel;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import com.cyvenor.tv.vod.player.controllers.EpgPageList;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;
import com.cyvenor.tv.vod.player.setting.data.EpisodeSettingItem;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;
import com.cyvenor.tv.vod.player.setting.holder.SettingEpisodeRecyclerView;
import com.cyvenor.tv.vod.player.setting.holder.SettingEpisodeTabView;
import com.cyvenor.tv.vod.player.setting.subview.EpisodeTipsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClick because initViews registers this view as the tab strip's recommend click
 * listener; a recommend tab click is forwarded to mItemCallback.onItemSelected.
 */
public class EpisodeItemView extends ScaleFrameLayout implements OnItemClick {
    private static final String TAG = "EpisodeItemView";
    private SettingEpisodeTabView mTabView;
    private SettingEpisodeRecyclerView mRecyclerView;
    private EpisodeTipsView mTipsView;
    private EpisodeAdapter mAdapter;
    /**
     * Singleton set in the constructor; every page load and every read of cached totals, extra
     * count and related-play data goes through it.
     */
    private EpgPageCache mEpgPageCache;
    /**
     * 全部分集数据，长度 = 正片数量 + 额外数量
     */
    private IVodEpgBaseItem[] mItemData;

    private EpisodeSettingItem mEpisodeSettingItem;
    private VideoInfoModel mVideoInfoModel;
    private VideoInfoCategoryModel mVideoInfoCategoryModel;
    /**
     * Starts at 10 and is replaced in bindData by rowNum * 10, so with the 10-column grid a page
     * is a whole number of rows; rowNum 2 gives 20 cells per page.
     */
    private int mPageSize = 10;
    /**
     * Zero-based index of the page shown in the grid, which is also the tab index passed to
     * setPages and selectPage.
     */
    private int mPageIndex;
    /**
     * When true, initViews gives the tab strip a fixed height and buildTabs appends a recommend
     * tab built from the cached related-play data; bindData resets it to false for each new item.
     */
    private boolean mContainsRecommendPage;

    /**
     * Shows one page slice of episodes; click on a cell forwards the item stored in the cell's tag
     * to ItemCallback.onEpgItemSelected.
     */
    private static class EpisodeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<IVodEpgBaseItem> mItems;
        private ItemCallback mItemCallback;
        /**
         * Position to focus once during binding, used only after mReceivedUpdateEvent is set; -1
         * means no pending focus.
         */
        private int mOptPosition = -1;
        /**
         * Set by the outer refreshPage when it finds the playing item on the page, and it stays
         * set afterwards.
         */
        private boolean mReceivedUpdateEvent = false;
        private VodPlayerDataManager mVodDataCache;
        private View.OnFocusChangeListener mOnFocusChangeListener;

        /**
         * 在 Adapter 中获取 Item 数据
         */
        private IVodEpgBaseItem getItem(int position) {
            // Returns null for positions past the end of the list, so bindItem clears that cell
            // instead of throwing.
            return mItems != null && mItems.size() > position ? mItems.get(position) : null;
        }

        private void setItems(List<IVodEpgBaseItem> items) {
            mItems = items;
        }

        private void setItemClickListener(ItemCallback itemCallback) {
            mItemCallback = itemCallback;
        }

        private void setSelectPosition(int position) {
            mOptPosition = position;
        }

        @Override
        public long getItemId(int position) {
            // Id equals position, so after a page switch a slot keeps its id even though it now
            // shows a different episode.
            return position;
        }

        private EpisodeAdapter(View.OnFocusChangeListener listener) {
            setHasStableIds(true);
            // The primary data manager is fetched once here and used on every bind to decide
            // whether an item is the one playing.
            mVodDataCache = VodDataManagerHolder.getInstance().getPrimaryManager();
            mOnFocusChangeListener = listener;
        }

        public void bindItem(EpisodeViewHolder holder, int position) {
            IVodEpgBaseItem item = getItem(position);
            if (item != null) {
                String title;
                // Types 9, 10 and 11 show the item name; every other type shows the episode
                // number, so an item with index 5 shows "5".
                switch (item.getType()) {
                    case 9:
                    case 10:
                    case 11:
                        title = item.getName();
                        break;
                    default:
                        title = String.valueOf(item.getIndex());
                        break;

                }
                holder.mTitleTv.setText(title);

                // The boolean result decides whether the play icon is shown for this cell.
                boolean isPlayingItem = mVodDataCache.setPlayingItemIfMatch(item.getVideoId(), item);
                if (isPlayingItem) {
                    holder.mPlayIconView.setVisibility(VISIBLE);
                    // A focused cell gets the normal drawable and an unfocused one the select
                    // drawable, the same mapping EpisodeViewHolder.onFocusChange applies, so a
                    // rebind does not flip the icon.
                    if (holder.itemView.hasFocus()) {
                        holder.mPlayIconView.setImageResource(
                                com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_isplay_tag_normal);
                    } else {
                        holder.mPlayIconView.setImageResource(
                                com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_isplay_tag_select);
                    }
                } else {
                    holder.mPlayIconView.setVisibility(GONE);
                }
                // The tag carries the item to onClick and to the outer focus listener, which reads
                // it to show the name tip.
                holder.mFocusView.setTag(item);
                holder.bind(item);
                holder.mFocusView.setOnClickListener(this);

            } else {
                // Empty slot, either an unloaded entry in mItemData or past the list end: clear
                // everything a recycled holder may still show.
                holder.mPlayIconView.setVisibility(GONE);
                holder.mTitleTv.setText("");
                holder.mFocusView.setTag(null);
                holder.bind(null);
            }

            // One-shot focus: only the cell at mOptPosition takes focus, and only after an update
            // event; resetting to -1 stops later rebinds from pulling focus back.
            if (position == mOptPosition && mReceivedUpdateEvent) {
                holder.itemView.requestFocus();
                mOptPosition = -1;
            }
        }

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }

        @NonNull
        @Override
        public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.vodplayer_dynamic_setting_episode_list_item, parent,
                    false);
            return new EpisodeViewHolder(itemView, mOnFocusChangeListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((EpisodeViewHolder) holder, position);
        }

        @Override
        public void onClick(View v) {
            // Clicks on empty cells (no tag) or without a registered callback are ignored.
            if (v.getTag() == null || !(v.getTag() instanceof IVodEpgBaseItem) || mItemCallback == null) {
                return;
            }
            mItemCallback.onEpgItemSelected((IVodEpgBaseItem) v.getTag());
        }
    }

    /**
     * Holds the views of one cell; focus is watched on the inner focus view, not on itemView.
     */
    private static class EpisodeViewHolder extends RecyclerView.ViewHolder implements
            View.OnFocusChangeListener {
        private TextView mTitleTv;
        private ImageView mPlayIconView;
        private View mFocusView;
        private ShapeTextView mRightCornerTv;
        private View.OnFocusChangeListener mFocusChangeListener;

        public EpisodeViewHolder(View view, View.OnFocusChangeListener listener) {
            super(view);

            mTitleTv = view.findViewById(R.id.episode_list_item_title);
            mPlayIconView = view.findViewById(R.id.episode_list_item_play_icon);
            mFocusView = view.findViewById(R.id.vodplayer_dynamic_setting_episode_list_item);
            mRightCornerTv = view.findViewById(R.id.vodplayer_dynamic_setting_episode_list_item_right_corner);
            // The listener sits on the inner view because that is the view that takes focus and
            // carries the item tag.
            mFocusView.setOnFocusChangeListener(this);

            mFocusChangeListener = listener;
        }

        private void bind(IVodEpgBaseItem item) {
            // Corner label is hidden when the item is null or its corner text is empty.
            if (item == null || StringUtils.isEmpty(item.getCornerFont())) {
                mRightCornerTv.setVisibility(View.GONE);
                return;
            }
            String cornerBg = item.getCornerFont();
            mRightCornerTv.setSolidColor(
                    PlayerUtils.parseColorOrDefault(item.getCornerColor()));
            if (!StringUtils.isEmpty(cornerBg)) {
                //检查的视频集数按照约定应该转换为预告字眼
                if ("Pre".equals(cornerBg)) {
                    // A corner text of exactly "Pre" is shown as "Preview"; any other text is
                    // shown as is.
                    cornerBg = "Preview";
                }
                mRightCornerTv.setText(cornerBg);
                mRightCornerTv.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Swaps the play icon drawable only when this cell is marked as playing.
            if (mPlayIconView.getVisibility() == VISIBLE) {
                if (hasFocus) {
                    mPlayIconView.setImageResource(
                            com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_isplay_tag_normal);
                } else {
                    mPlayIconView.setImageResource(
                            com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_isplay_tag_select);
                }
            }
            // The outer listener is posted to run after the focus change finishes, and it receives
            // itemView rather than the inner view so getChildAdapterPosition can resolve it as a
            // direct grid child.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mFocusChangeListener != null) {
                        mFocusChangeListener.onFocusChange(itemView, hasFocus);
                    }
                }
            });

        }
    }

    /**
     * Counts of normal and extra episodes from the first loaded page; both stay 0 until
     * initWithSizes, and updatePageIndex uses them only once either is non-zero.
     */
    private int allocatedNormalSize;
    private int allocatedExtraSize;

    private OnDataEmptyListener mOnDataEmptyListener;

    /**
     * Called from the loadPage callback when a load made with fromNewDataChanged gets no cached
     * page metadata or an empty item list.
     */
    public interface OnDataEmptyListener {
        void onDataEmpty();
    }

    public void setDataEmptyListener(OnDataEmptyListener listener) {
        mOnDataEmptyListener = listener;
    }

    /**
     * The panel itself takes focus first because descendants are blocked; onFocusChanged then
     * passes focus on to a child. Child views are not created here but on the first loaded page.
     */
    public EpisodeItemView(Context context) {
        super(context);
        setClipChildren(false);
        setFocusable(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mEpgPageCache = EpgPageCache.INSTANCE;
    }

    private void allocateItems(int allocatedSize) {
        // Every slot starts null and is filled page by page as loads complete.
        mItemData = new IVodEpgBaseItem[allocatedSize];
    }


    /**
     * Runs from the first successful load callback: it sizes the array and builds all child views,
     * so before data arrives mRecyclerView and mTabView are null.
     */
    private void initWithSizes(int normalSize, int extraSize) {
        Logger.info(TAG, "init with normalSize:" + normalSize + " ,extraSize:" + extraSize);
        allocateItems(normalSize + extraSize);
        this.allocatedNormalSize = normalSize;
        this.allocatedExtraSize = extraSize;
        initViews();
    }

    private ItemSelectedListener mInnerItemSelectedListener;

    /**
     * When true, the next refreshPage looks for the playing episode on its page and arms the
     * adapter to focus it; cleared once one is found.
     */
    private boolean mNeedRecyclerViewFocus = true;

    public interface OnChildSelectedListener {
        void onChildSelected(int position);
    }

    private OnChildSelectedListener mOnChildSelectedListener;

    private ItemCallback mItemCallback;

    private PageTabModel buildNormalPageTab(String title) {
        PageTabModel pageTabModel = new PageTabModel();
        pageTabModel.setTabName(title);
        pageTabModel.setShowType(PageTabModel.ShowType.NORMAL);
        return pageTabModel;
    }

    private PageTabModel buildRecommendPageTab(ItemData itemData) {
        PageTabModel pageTabModel = new PageTabModel();
        pageTabModel.setItemData(itemData);
        pageTabModel.setTabName(itemData.getTitle());
        pageTabModel.setShowType(PageTabModel.ShowType.RECOMMEND);
        return pageTabModel;
    }

    private ItemData buildItemData(VideoInfoRelatedPlayModel recommendData) {
        ItemData itemData;
        if (recommendData == null) {
            Logger.error(TAG, "buildItemData model is null ");
            return null;
        }
        itemData = new ItemData();
        itemData.setVideoId(recommendData.getVideoId());
        itemData.setClipId(recommendData.getClipId());
        itemData.setPlId(recommendData.getPlId());
        itemData.setDescirption(recommendData.getDesc());
        itemData.setTitle(recommendData.getTitle());
        itemData.setImage(recommendData.getImgurl());
        itemData.setHasVipCorner(false);
        return itemData;
    }

    /**
     * Normal tabs come first in order, with the recommend tab last; if there are no tab titles and
     * no ItemData the list is empty and setTabs hides the strip.
     */
    private List<PageTabModel> buildTabModels(List<String> tabs, ItemData itemData) {
        List<PageTabModel> models = new ArrayList<>();
        if (tabs != null && tabs.size() > 0) {
            for (String tab : tabs) {
                models.add(buildNormalPageTab(tab));
            }
        }
        if (itemData != null) {
            models.add(buildRecommendPageTab(itemData));
        }
        return models;
    }

    public void setChildSelectedListener(OnChildSelectedListener onChildSelectedListener) {
        mOnChildSelectedListener = onChildSelectedListener;
    }

    public void setItemClickedListener(ItemCallback itemCallback) {
        mItemCallback = itemCallback;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Records the focused descendant so that regaining focus can return to it.
        mLastFocusedView = focused;
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Opens descendants so that a directional move the panel could not handle can search
        // inside it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        return super.dispatchUnhandledMove(focused, direction);
    }

    //是否第一次绑定
    private boolean mIsFirstBind = true;

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // On gaining focus the target is chosen in order: the remembered view, then the playing
        // cell on the current page, then the first grid child.
        if (gainFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            if (mLastFocusedView == null) {
                mLastFocusedView = getPlayingItem();
            }
            if (mLastFocusedView == null && mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
                mLastFocusedView = mRecyclerView.getChildAt(0);
            }

            if (mLastFocusedView != null) {
                mLastFocusedView.requestFocus();
            }
        }
    }

    /**
     * The same item bound again reloads the current page, with fromNewDataChanged true only the
     * first time after construction or resetPosition. A new item resets page size and models, then
     * either loads the first data or reloads or refreshes the grid.
     */
    public void bindData(ISettingItem item) {
        if (item == null || !(item instanceof EpisodeSettingItem)) {
            return;
        }

        EpisodeSettingItem dataHolder = (EpisodeSettingItem) item;
        if (dataHolder == mEpisodeSettingItem) {
            loadPage(mPageIndex, mIsFirstBind);
            mIsFirstBind = false;
            return;
        }

        mEpisodeSettingItem = dataHolder;
        // For example, rowNum 3 gives 30 cells per page, three rows of the 10-column grid.
        mPageSize = dataHolder.getRowNum() * 10;
        mContainsRecommendPage = false;
        mVideoInfoCategoryModel = mEpisodeSettingItem.getVideoInfoCategoryModel();
        mVideoInfoModel = mEpisodeSettingItem.getVideoInfoModel();
        // Without both models no page can be loaded, so the item is kept but nothing is shown.
        if (mVideoInfoModel == null || mVideoInfoCategoryModel == null) {
            return;
        }

        updatePageIndex();
        if (mItemData == null) {
            loadPage(mPageIndex, true);
        } else if (mAdapter != null && mRecyclerView != null && !mRecyclerView.isComputingLayout()) {
            int page = mTabView.getSelectedPageIndex();
            // If the selected tab differs from the page holding the playing episode, that page is
            // loaded with a focus request; otherwise the current cells are simply rebound.
            if (page != mPageIndex) {
                Logger.info(TAG, "update select tab from:" + page + " to " + mPageIndex);
                mNeedRecyclerViewFocus = true;
                loadPage(mPageIndex, true);
            } else {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Re-reads the models from the current item, recomputes the playing page and loads it with a
     * focus request; does nothing before a first bindData.
     */
    public void reloadData() {
        if (mEpisodeSettingItem == null) {
            return;
        }
        mNeedRecyclerViewFocus = true;
        mVideoInfoCategoryModel = mEpisodeSettingItem.getVideoInfoCategoryModel();
        mVideoInfoModel = mEpisodeSettingItem.getVideoInfoModel();
        if (mVideoInfoModel == null || mVideoInfoCategoryModel == null) {
            return;
        }
        updatePageIndex();
        loadPage(mPageIndex, true);
    }


    private int mOptPosition = -1;
    /**
     * 最近获得焦点的子 View
     */
    private View mLastFocusedView = null;


    /**
     * Posted so it runs after pending layout. If the grid has focus it moves to the playing cell;
     * if the tab strip has focus it moves to the current page's tab, or to the playing cell when
     * that tab is not laid out.
     */
    public void restoreFocus() {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (mTabView == null) {
                    return;
                }
                View playview = getPlayingItem();
                View tabView;
                if (mTabView.getLayoutManager() == null || mPageIndex < 0) {
                    tabView = null;
                } else {
                    tabView = mTabView.getLayoutManager().findViewByPosition(mPageIndex);
                }
                if (mRecyclerView.hasFocus()) {
                    if (playview != null) {
                        playview.requestFocus();
                    }
                } else if (mTabView.hasFocus()) {
                    if (tabView == null) {
                        tabView = playview;
                    }
                    if (tabView != null) {
                        tabView.requestFocus();
                    }
                } else {
                    // If neither part has focus, only the remembered target is redirected, so the
                    // next onFocusChanged lands on the playing cell or current tab.
                    if (ViewHelper.isDescendantOf(mRecyclerView, mLastFocusedView)) {
                        mLastFocusedView = playview;
                    } else if (ViewHelper.isDescendantOf(mTabView, mLastFocusedView)) {
                        mLastFocusedView = tabView;
                    }
                }
            }
        });

    }

    /**
     * Tab selection: a page in range becomes current with selection reset to the first cell, is
     * shown at once from what mItemData already holds, and is then loaded. With 3 pages, index 0
     * hides the left arrow, and index 2 hides the right arrow.
     */
    private ItemSelectedListener mInnerPageSelectedListener =
            new ItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {

                    // 切换当前页
                    if (getTotalPageSize() > index) {
                        mPageIndex = index;
                        mSelectPosition = 0;
                        // Unloaded slots show blank until loadPage fills them and refreshes again.
                        refreshPage(index, false);
                        loadPage(index, false);
                    }
                    mLeftArrowImageView.setVisibility(index > 0 ? VISIBLE : INVISIBLE);
                    mRightArrowImageView.setVisibility(index < getTotalPageSize() - 1 ?
                            VISIBLE : INVISIBLE);
                }
            };

    /**
     * Rounds up, so 45 items at 20 per page gives 3 pages; 0 before initWithSizes or with a zero
     * page size.
     */
    private int getTotalPageSize() {
        if (mItemData != null && mPageSize != 0) {
            return (int) Math.ceil((double) (mItemData.length) / mPageSize);
        } else {
            return 0;
        }

    }


    /**
     * If the grid exists the cell is focused directly; before that the position is parked in
     * mOptPosition, which initViews hands to the adapter. The tab strip is scrolled so the current
     * page's tab is at the start.
     */
    public void focusItem(int position) {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mSelectPosition = position;
        if (mRecyclerView != null) {
            mRecyclerView.focusChildAt(position);
        } else {
            mOptPosition = position;
        }
        if (mTabView != null) {
            ((LinearLayoutManager) mTabView.getLayoutManager())
                    .scrollToPositionWithOffset(mPageIndex, 0);
        }
    }

    /**
     * Back to the first page and cell; mIsFirstBind is set so the next bindData with the same item
     * loads with fromNewDataChanged true.
     */
    public void resetPosition() {
        if (mTabView != null) {
            RecyclerView.LayoutManager layoutManager = mTabView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
            }
        }
        mPageIndex = 0;
        mSelectPosition = 0;
        mIsFirstBind = true;
    }

    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * Stored only; initViews applies these paddings, so they must be set before the first page
     * load builds the views.
     */
    public void setContentPadding(int l, int t, int r, int b) {
        mPaddingLeft = l;
        mPaddingTop = t;
        mPaddingRight = r;
        mPaddingBottom = b;
    }

    /**
     * When the language setting returns 10 the suffix is empty, otherwise the suffix resource is
     * appended. With one page or none no range tabs are built.
     */
    private void buildTabs(Context context) {
        boolean isCurrentLanguageChinese = SettingConfigManager.getInstance().getCurrentLanguage()
                == 10;
        String suffix = isCurrentLanguageChinese ? "" :
                context.getResources().getString(
                        com.cyvenor.tv.sdk.templateview.R.string.sdk_templateview_page_card_tab_suffix);
        int pageSize = getTotalPageSize();
        List<String> tabs = new ArrayList<>();
        String tabText = context.getResources().getString(
                com.cyvenor.tv.sdk.templateview.R.string.sdk_templateview_tab_text);
        if (pageSize > 1) {
            // normalPageSize counts pages holding normal episodes, and good is the last of them;
            // pages past good get no tab. With page size 10, 25 normal and 5 extra: "1…10",
            // "11…20", "21…25". With 21 normal the last tab is just "21". With 20 normal and 5
            // extra the third page gets no tab.
            int normalPageSize = (int) Math.ceil((float) allocatedNormalSize / mPageSize);
            int good = normalPageSize - 1;
            for (int i = 0; i < pageSize; i++) {
                if (i < good) {
                    tabs.add(String.valueOf(mPageSize * i + 1) + tabText
                            + String.valueOf((i + 1) * mPageSize) + suffix);
                } else if (i == good) {
                    tabs.add(mPageSize * i + 1 == allocatedNormalSize ?
                            String.valueOf(allocatedNormalSize) + suffix :
                            String.valueOf(mPageSize * i + 1) + tabText + allocatedNormalSize + suffix);
                }
            }
        }

        ItemData pageModel = null;
        // The recommend tab is built from the related-play data of the cached page for this data
        // type, when that cache entry holds a VideoListModel.
        if (mContainsRecommendPage && mEpgPageCache != null && mVideoInfoCategoryModel != null) {
            EpgPageList info = mEpgPageCache.getCachedPage(mVideoInfoCategoryModel.getDataType());
            if (info != null) {
                BaseEpgModel baseEpgModel = info.getModel();
                if (null != baseEpgModel && baseEpgModel instanceof VideoListModel) {
                    VideoListModel ret = (VideoListModel) baseEpgModel;
                    if (ret.getData() != null && ret.getData().getRelatedPlay() != null) {
                        pageModel = buildItemData(ret.getData().getRelatedPlay());
                    }
                }
            }
        }
        setTabs(tabs, pageModel);
    }

    public void setTabs(List<String> tabs, ItemData itemData) {
        List<PageTabModel> models = buildTabModels(tabs, itemData);
        // buildTabModels returns a non-null list, so only the empty case hides the strip.
        if (models != null && models.size() > 0) {
            mTabView.setVisibility(VISIBLE);
            mTabView.setPages(models, mPageIndex);
        } else {
            mTabView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(Context context, ItemData element) {
        if (mItemCallback != null) {
            mItemCallback.onItemSelected(element);
        }
    }

    /**
     * The focused view is the cell's inner focus view, so its parent is taken as the grid child;
     * -1 when the grid has no focused view.
     */
    public int getCurrentFocusedItemIndex() {
        if (mRecyclerView != null) {
            View v = mRecyclerView.findFocus();
            if (v != null && v.getParent() != null) {
                return mRecyclerView.getChildAdapterPosition((View) v.getParent());
            }
        }
        return -1;
    }

    /**
     * Searches only the current page's slice and returns the cell view only if the layout manager
     * has it laid out, otherwise null.
     */
    public View getPlayingItem() {
        List<IVodEpgBaseItem> subList = getPageItems(mPageIndex * mPageSize);
        int playingIndex = findPlayingIndex(subList);
        if (playingIndex != -1) {
            return (mRecyclerView.getLayoutManager().findViewByPosition(playingIndex));
        }
        return null;
    }

    /**
     * Index of the first playing item within the given list, skipping null slots; -1 for a null or
     * empty list or no match.
     */
    private int findPlayingIndex(List<IVodEpgBaseItem> models) {
        if (models != null && models.size() > 0) {
            VodPlayerDataManager cache = VodDataManagerHolder.getInstance().getPrimaryManager();
            for (int i = 0; i < models.size(); ++i) {
                IVodEpgBaseItem item = models.get(i);
                boolean isPlayingItem = item != null
                        && cache.setPlayingItemIfMatch(item.getVideoId(), item);
                if (isPlayingItem) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Copies up to mPageSize entries from startIndex, stopping at the array end and keeping nulls;
     * length 25, page size 10, start 20 gives 5 entries.
     */
    private List<IVodEpgBaseItem> getPageItems(int startIndex) {
        List<IVodEpgBaseItem> subList = new ArrayList<>();
        if (mItemData != null) {
            for (int i = startIndex; i < mPageSize + startIndex; i++) {
                if (i >= mItemData.length) {
                    break;
                }
                subList.add(mItemData[i]);
            }
        }
        return subList;
    }

    /**
     * Grid edges: up leaves the panel, down goes to the tab strip, and left and right turn the
     * page.
     */
    private BorderListener mRecyclerViewBorderListener =
            new BorderListener() {
                @Override
                public boolean onTopBorder() {
                    // Blocks descendants and returns false so the default search moves focus out
                    // of the panel; returning later goes through onFocusChanged.
                    EpisodeItemView.this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    return false;
                }

                @Override
                public boolean onBottomBorder() {
                    // Consumes the move only when the tab strip has children to focus.
                    if (mTabView != null && mTabView.getChildCount() > 0) {
                        mTabView.focusSelectedPage();
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onLeftBorder() {
                    // 切换tab
                    if (mPageIndex > 0 && mTabView != null && mRecyclerView != null) {
                        // Goes to the previous page and focuses its last cell, index mPageSize -
                        // 1; the move is consumed even on the first page so focus stays in the
                        // grid.
                        mPageIndex--;
                        mTabView.selectPage(mPageIndex, true);
                        mRecyclerView.focusChildAt(mPageSize - 1);
                    }
                    return true;
                }

                @Override
                public boolean onRightBorder() {
                    // 切换tab
                    if (mPageIndex < getTotalPageSize() - 1 && mTabView != null
                            && mRecyclerView != null) {
                        // Goes to the next page and focuses its first cell; on the last page the
                        // move is consumed with no change.
                        mPageIndex++;
                        mTabView.selectPage(mPageIndex, true);
                        mRecyclerView.requestFocus();
                        mRecyclerView.focusChildAt(0);
                    }
                    return true;
                }
            };

    /**
     * Tab strip edges: up returns to the last selected grid cell, down leaves the panel, and left
     * and right are consumed so focus stays within the strip.
     */
    private BorderListener mTabViewBorderListener =
            new BorderListener() {
                @Override
                public boolean onTopBorder() {
                    if (mRecyclerView != null) {
                        mRecyclerView.focusChildAt(mSelectPosition);
                    }
                    return true;
                }

                @Override
                public boolean onBottomBorder() {
                    setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    return false;
                }

                @Override
                public boolean onLeftBorder() {
                    return true;
                }

                @Override
                public boolean onRightBorder() {
                    return true;
                }
            };

    /**
     * Last selected grid position, updated by the grid's item-selected listener and reset to 0
     * when the page changes.
     */
    private int mSelectPosition;

    private View mLeftArrowImageView;
    private View mRightArrowImageView;

    /**
     * Builds the children in add order: grid, tab strip, tips, then the two arrows. None of them
     * sets a vertical gravity, so each is placed from the top by its margins.
     */
    private void initViews() {
        Context context = getContext();
        // 增加内边距，并用相同大小的负外边距抵消
        int paddingL = ViewHelper.scaleHeight(20);
        mRecyclerView = new SettingEpisodeRecyclerView(context);

        FrameLayout.LayoutParams recyclerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerParams.topMargin = -paddingL;
        recyclerParams.bottomMargin = -paddingL;

        mRecyclerView.setPadding(
                mPaddingLeft,
                mPaddingTop + paddingL,
                mPaddingRight,
                mPaddingBottom + paddingL);
        this.addView(mRecyclerView, recyclerParams);

        mTabView = new SettingEpisodeTabView(context);
        int tabHeight;
        // A fixed height is used only when a recommend tab exists: the scaled recommend text
        // height plus the extra padding above and below.
        if (mContainsRecommendPage) {
            tabHeight = paddingL * 2 + ViewHelper.getScaledHeightRes(getContext(),
                    com.cyvenor.tv.sdk.templateview.R.dimen.sdk_templateview_recommend_txt_height);
        } else {
            tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        // The tab strip's position below the grid comes from this margin resource, less the same
        // extra padding offset used for the grid.
        tabParams.topMargin = -paddingL + ViewHelper.getScaledHeightRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_list_tabs_top_margin);
        tabParams.bottomMargin = -paddingL;

        mTabView.setPadding(
                mPaddingLeft,
                mPaddingTop + paddingL,
                mPaddingRight,
                mPaddingBottom + paddingL);
        this.addView(mTabView, tabParams);

        mTipsView = new EpisodeTipsView(context);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(mTipsView, tipParams);
        // Hidden until a cell whose item has a non-blank name gains focus.
        mTipsView.hide();

        int arrowWidth = ViewHelper.getScaledWidthRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_arrow_width);
        int arrowHeight = ViewHelper.getScaledWidthRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_arrow_height);
        mLeftArrowImageView = new View(context);
        mRightArrowImageView = new View(context);
        mLeftArrowImageView.setBackgroundResource(R.drawable.vodplayer_episode_arrow_left);
        mRightArrowImageView.setBackgroundResource(R.drawable.vodplayer_episode_arrow_right);
        FrameLayout.LayoutParams leftArrowParam = new FrameLayout.LayoutParams(arrowWidth, arrowHeight);
        FrameLayout.LayoutParams rightArrowParam = new FrameLayout.LayoutParams(arrowWidth, arrowHeight);
        leftArrowParam.topMargin = ViewHelper.getScaledHeightRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_left_arrow_top_margin);
        leftArrowParam.leftMargin = ViewHelper.getScaledHeightRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_left_arrow_left_margin);
        rightArrowParam.topMargin = ViewHelper.getScaledHeightRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_right_arrow_top_margin);
        rightArrowParam.rightMargin = ViewHelper.getScaledHeightRes(context,
                R.dimen.vodplayer_dynamic_setting_episode_right_arrow_right_margin);

        // Only the right arrow gets a gravity; the left one keeps the default top-left placement.
        rightArrowParam.gravity = Gravity.RIGHT;
        this.addView(mLeftArrowImageView, leftArrowParam);
        this.addView(mRightArrowImageView, rightArrowParam);

        mTabView.setOnItemSelectedListener(mInnerPageSelectedListener);
        mTabView.setOnRecommendClickListener(this);

        // Ten columns, matching the rowNum * 10 page size set in bindData.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 10));
        mInnerItemSelectedListener = new ItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mSelectPosition = position;
            }
        };
        mRecyclerView.setOnItemSelectedListener(mInnerItemSelectedListener);

        // Runs here because initWithSizes has already sized mItemData, so getTotalPageSize is
        // valid.
        buildTabs(getContext());

        // Receives the grid child posted by EpisodeViewHolder. On focus it reports the adapter
        // position and shows the item name as a tip anchored to the cell; any other case hides the
        // tip.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && v != null && mRecyclerView != null) {
                    int index = mRecyclerView.getChildAdapterPosition(v);
                    if (index != -1 && mOnChildSelectedListener != null) {
                        mOnChildSelectedListener.onChildSelected(index);
                    }
                }

                if (v != null) {
                    View contentView = v.findViewById(R.id.vodplayer_dynamic_setting_episode_list_item);
                    if (hasFocus && contentView != null) {
                        Object viewTag = contentView.getTag();
                        if (viewTag != null && viewTag instanceof IVodEpgBaseItem && mTipsView != null) {
                            IVodEpgBaseItem item = (IVodEpgBaseItem) contentView.getTag();
                            if (item != null && !StringUtils.isBlank(item.getName())) {
                                mTipsView.show(item.getName(), v);
                                return;
                            }
                        }
                    }
                    if (mTipsView != null) {
                        mTipsView.hide();
                    }
                }
            }
        };
        mAdapter = new EpisodeAdapter(focusChangeListener);
        // The adapter gets the callback held at this moment, so setItemClickedListener has to be
        // called before the first load builds the views.
        mAdapter.setItemClickListener(mItemCallback);
        // Moves a position parked by focusItem into the adapter and clears it here so it is
        // applied only once.
        mAdapter.setSelectPosition(mOptPosition);
        mOptPosition = -1;
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setBorderListener(mRecyclerViewBorderListener);
        mTabView.setBorderListener(mTabViewBorderListener);
    }

    /**
     * Finds the playing item for this data type in the active manager. It uses the item's play
     * index, or a computed one when that is negative, and stores index / mPageSize: index 23 at 10
     * per page gives page 2. If the manager or playing item is missing, mPageIndex is left as is.
     */
    private void updatePageIndex() {
        VodPlayerDataManager vodDataCache = VodDataManagerHolder.getInstance().getActiveManager();
        if (null == vodDataCache) {
            return;
        }
        IVodEpgBaseItem playingItem = vodDataCache.findPlayingItem(getDataType());
        if (playingItem == null) {
            return;
        }
        int index = playingItem.getPlayIndex();
        if (index < 0) {
            index = PlayerUtils.calcEpisodeIndex(mVideoInfoModel.getData(), mVideoInfoCategoryModel);
        }
        int totalCount;
        // Total episodes come from the allocated sizes once known, else the EPG model's total plus
        // extra count, else the video info's total size.
        if (allocatedNormalSize != 0 || allocatedExtraSize != 0) {
            totalCount = allocatedNormalSize + allocatedExtraSize;
        } else {
            BaseEpgModel baseEpgModel = vodDataCache.getEpgModel(getDataType());
            if (baseEpgModel == null) {
                totalCount = mVideoInfoModel != null && mVideoInfoModel.getData() != null ?
                        mVideoInfoModel.getData().getTotalSize() : 0;
            } else {
                totalCount = baseEpgModel.getTotalSize() + baseEpgModel.getExtraCount();
            }
        }
        // An index at or past the total falls back to the first page.
        if (index < totalCount) {
            mPageIndex = index / mPageSize;
            Logger.debug(TAG, "EpisodeItemView bindData index:" + index + " pageIndex:" + mPageIndex);
        } else {
            index = 0;
            mPageIndex = index;
            Logger.debug(TAG, "EpisodeItemView bindData index " + index);
        }
    }


    /**
     * A result for a page other than the current one is dropped, so a late load does not overwrite
     * the grid.
     */
    private void refreshPage(int page, boolean fromNewDataChanged) {
        if (page != mPageIndex) {
            return;
        }
        // Calling notifyDataSetChanged while RecyclerView is computing a layout throws, so this
        // refresh is posted to run after that pass.
        if (mRecyclerView != null && mRecyclerView.isComputingLayout()) {
            Logger.warn(TAG, "onDataChanged, pageIndex:" + page + "," +
                    "updateTabState:" + fromNewDataChanged + ", but mRecyclerView.isComputingLayout");
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshPage(page, fromNewDataChanged);
                }
            });
            return;
        }
        List<IVodEpgBaseItem> subList = getPageItems(mPageSize * page);
        // Arms the adapter's one-shot focus on the playing cell and reports it through the setting
        // item; if the playing episode is not on this page the request stays pending.
        if (mNeedRecyclerViewFocus) {
            int playingIndex = findPlayingIndex(subList);
            if (playingIndex != -1) {
                mAdapter.setSelectPosition(playingIndex);
                mAdapter.mReceivedUpdateEvent = true;
                if (mEpisodeSettingItem != null) {
                    mEpisodeSettingItem.onChildSelected(playingIndex);
                }
                mNeedRecyclerViewFocus = false;
            }
        }
        mAdapter.setItems(subList);
        mAdapter.notifyDataSetChanged();
        // After new data the tab selection is posted so the strip matches the shown page once
        // layout settles.
        if (fromNewDataChanged && mTabView != null) {
            mTabView.post(new Runnable() {
                @Override
                public void run() {
                    mTabView.selectPage(page, true);
                }
            });
        }
    }

    private int getDataType() {
        return mEpisodeSettingItem != null ? mEpisodeSettingItem.getDataType() : -1;
    }

    private int getItemsNum() {
        return mItemData != null ? mItemData.length : 0;
    }

    /**
     * The item offset is page * mPageSize, so page 2 at 20 per page starts at 40. The cache
     * answers through the callback, which fills mItemData and refreshes.
     */
    private void loadPage(int page, boolean fromNewDataChanged) {
        final int offset = page * mPageSize;

        if (mEpgPageCache == null || mVideoInfoModel == null || mVideoInfoCategoryModel == null) {
            return;
        }
        mEpgPageCache.loadCategoryPage(mVideoInfoModel, mVideoInfoCategoryModel, offset, mPageSize, new EpgPageCache.EpgLoadCallback() {
            @Override
            public void onLoaded(List itemDataList) {
                // 数据初始化
                if (mItemData == null) {
                    // First result: array size and views come from the cached page metadata;
                    // without it nothing is built and, on a data-change load, the empty listener
                    // is called.
                    EpgPageList episodeInfo = mEpgPageCache.getCachedPage(mVideoInfoCategoryModel.getDataType());
                    if (episodeInfo == null) {
                        Logger.error(TAG, "init failed, EPGDataModel is null.");
                        if (fromNewDataChanged && mOnDataEmptyListener != null) {
                            mOnDataEmptyListener.onDataEmpty();
                        }
                        return;
                    }
                    initWithSizes(episodeInfo.getTotalSize(), episodeInfo.getExtraCount());
                }

                if (itemDataList == null || itemDataList.size() == 0) {
                    Logger.error(TAG, "loadData:" + page + " ," + "firstLoad:"
                            + fromNewDataChanged);
                    if (fromNewDataChanged && mOnDataEmptyListener != null) {
                        mOnDataEmptyListener.onDataEmpty();
                    }
                    return;
                }

                for (int i = 0; i < itemDataList.size(); i++) {
                    IVodEpgBaseItem item = (IVodEpgBaseItem) itemDataList.get(i);
                    // Items beyond the array length are dropped, so a reply larger than the
                    // allocated total cannot overflow.
                    if (offset + i < mItemData.length) {
                        mItemData[offset + i] = item;
                    }
                }
                // Has a visible effect only if this page is still the current one when the load
                // returns.
                refreshPage(page, fromNewDataChanged);
            }
        });
    }
}
