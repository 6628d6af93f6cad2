/*
 * Runs the short-video detail screen: a horizontal topic list of clips above a row of related
 * videos, with a player whose area follows whichever list is active. Launch parameters go to a
 * content presenter, and its callbacks fill the topic adapter, pick the first item to focus and
 * later return play-URL data. That data is turned into a PlayerInfo and handed to the player
 * manager. Focus or touch selection in the topic list tells the player manager which item to
 * select, and border keys move focus between the two lists and notify the play-area controller.
 * Views must be bound before initData runs, and the shared session, content-state and reporter
 * singletons are started, paused and cleared along the activity lifecycle.
 */
package com.cyvenor.tv.shortvideo.activity;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.base.core.BaseConfig;
import app.util2.StringUtils;
import app.util2.DateUtils;
import app.util2.UriUtils;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import app.util2.FullscreenHelper;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import log.Logger;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.lib.coreplayer.util.DevicesFilter;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.VideoType;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;
import com.cyvenor.tv.shortvideo.R;
import com.cyvenor.tv.shortvideo.adapter.RelatedVideoAdapter;
import com.cyvenor.tv.shortvideo.adapter.TopicContentAdapter;
import com.cyvenor.tv.shortvideo.presenter.ContentDataLoader;
import com.cyvenor.tv.shortvideo.presenter.ContentDataPresenter;
import com.cyvenor.tv.shortvideo.presenter.PlayerManager;
import com.cyvenor.tv.shortvideo.presenter.PlayerManagerImpl;
import com.cyvenor.tv.shortvideo.presenter.ShortVideoContentView;
import com.cyvenor.tv.shortvideo.listener.AreaChangeListener;
import com.cyvenor.tv.shortvideo.data.FetchMode;
import com.cyvenor.tv.shortvideo.data.model.AuthDataModel;
import com.cyvenor.tv.shortvideo.data.model.CDNUrlModel;
import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;
import com.cyvenor.tv.channel.data.bean.videocontent.PearVideoItem;
import com.cyvenor.tv.shortvideo.data.model.PlayerModel;
import com.cyvenor.tv.shortvideo.data.model.VideoInfoDataModel;
import com.cyvenor.tv.shortvideo.manager.ShortVideoSessionManager;
import com.cyvenor.tv.shortvideo.manager.ContentStateManager;
import com.cyvenor.tv.shortvideo.manager.PearVideoReporter;
import com.cyvenor.tv.shortvideo.util.PlayAreaController;
import com.cyvenor.tv.shortvideo.util.ShortVideoUtils;
import app.errordialog.ErrorDialogHelper;
import app.ui.helper.ErrorMessageHelper;
import com.cyvenor.tv.shortvideo.view.ShortVideoRecyclerView;
import com.cyvenor.tv.shortvideo.view.ShortVideoShadowView;
import com.cyvenor.tv.shortvideo.view.ItemOffsetDecoration;
import com.cyvenor.tv.shortvideo.view.ItemSpaceDecoration;

import java.util.List;

/**
 * 短视频详情页activity
 */
public class ShortVideoContentActivity extends TVBaseFragmentActivity implements ShortVideoContentView {
    private static final String TAG = "ShortVideoContentActivity";
    /**
     * Marks the topic list as focused again; scrollTopicToFocus posts it so that it runs after the
     * current focus change has been handled.
     */
    private Runnable focusDelayTask = new Runnable() {
        @Override
        public void run() {
            topicItemListener.setTopicFocused(true);
        }
    };

    private RelatedVideoAdapter relatedAdapter;
    private TopicContentAdapter topicAdapter;
    private PlayerManager playerManager;

    /**
     * Passed to the play-area controller in initData. The player is resized to the new rect first,
     * then the topic item views are refreshed; topicAdapter is not null-checked, so initTopicList
     * must already have run.
     */
    private AreaChangeListener areaChangeListener = new AreaChangeListener() {
        @Override
        public void onAreaChanged(Rect dirtyRect) {
            if (playerManager != null) {
                playerManager.updatePlayerArea(dirtyRect);
            }
            topicAdapter.updateItemViews(topicRecyclerView);
        }
    };

    private TvRecyclerView.LoadMoreListener loadMoreListener = new TvRecyclerView.LoadMoreListener() {
        @Override
        public void onReachTop() {
            // Earlier items are requested only when no vid came with the launch parameters; with a
            // vid, the list grows only forward through onLoadMore.
            if (dataPresenter != null && StringUtils.isStringEmpty(vid)) {
                dataPresenter.fetchContent(clipId, plId, vid, FetchMode.LOAD_LAST);
            }
        }

        @Override
        public void onLoadMore() {
            if (dataPresenter != null) {
                dataPresenter.fetchContent(clipId, plId, vid, FetchMode.LOAD_NEXT);
            }
        }
    };

    /**
     * Key-focus callbacks for topic items: a focused item updates the detail text, becomes the
     * player's selected item and may be reported.
     */
    private TopicContentAdapter.TopicItemListener topicItemListener = new TopicContentAdapter.TopicItemListener() {
        @Override
        protected void onItemFocused(int position) {
            if (topicAdapter != null && topicDetailView != null) {
                IShortVideoContentItem item = topicAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                setTopicDetail(item.getShowName());
                if (playerManager != null) {
                    playerManager.selectItem(position);
                }
                // Only items of this reporting type are sent, and only while the session has not
                // suspended reporting.
                if (item instanceof PearVideoItem && !ShortVideoSessionManager.getInstance().isReportSuspended()) {
                    PearVideoReporter.getInstance().report((PearVideoItem) item);
                }
            }
        }

        @Override
        protected void onFocusCleared() {
            if (playerManager != null) {
                playerManager.onItemUnfocused();
            }

            // Marks the content state busy; onContentFetched posts setBusy(false) after the next
            // fetched page.
            ContentStateManager.getInstance().setBusy(true);
        }
    };
    /**
     * Touch-mode counterpart of topicItemListener, driven by ShortVideoRecyclerView as items are
     * selected, unselected or scrolled.
     */
    private ShortVideoRecyclerView.TouchModeItemSelectedListener topicTouchListener = new ShortVideoRecyclerView.TouchModeItemSelectedListener() {
        @Override
        public void onItemSelected(View itemView, int position) {
            // A negative position means no item, so neither the animation nor the selection runs.
            if (position < 0) {
                return;
            }
            // The scale-up runs before the null checks, so the highlight still animates when the
            // adapter, detail view or player is missing.
            ViewAnimationUtils.scaleView(itemView, true);

            if (topicAdapter == null || topicDetailView == null || playerManager == null) {
                return;
            }

            IShortVideoContentItem item = topicAdapter.getItem(position);
            if (item == null) {
                return;
            }

            setTopicDetail(item.getShowName());
            playerManager.selectItem(position);
            // Arrow buttons are updated only in touch mode and outside fullscreen playback.
            if (DeviceUtil.isTouchMode() && !playerManager.isFullScreen()) {
                updateArrowVisibility(position);
            }
            // Stored last, after the player has been told; the arrow buttons and showOverlay read
            // this value.
            currentPosition = position;
        }

        @Override
        public void onItemUnselected(View itemView, int position) {
            if (position < 0) {
                return;
            }
            ViewAnimationUtils.scaleView(itemView, false);
            if (playerManager != null) {
                playerManager.onItemUnfocused();
            }
        }

        @Override
        public void onScrollPositionChanged(int position) {
            if (DeviceUtil.isTouchMode()) {
                updateArrowVisibility(position);
            }
        }
    };
    /**
     * Every edge returns true; only the bottom edge acts, moving focus down to the related row.
     */
    private BorderListener topicBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            scrollRelatedToFocus();
            return true;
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
     * Mirror of topicBorderListener: only the top edge acts, moving focus back up to the topic
     * list.
     */
    private BorderListener relatedBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            scrollTopicToFocus();
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            return true;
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
    private PlayAreaController playAreaController;
    private ContentDataPresenter dataPresenter;
    private TvRecyclerView relatedRecyclerView;
    private ShortVideoRecyclerView topicRecyclerView;
    private TvLinearLayoutManager relatedLayoutManager;
    private TvLinearLayoutManager topicLayoutManager;
    private ScaleTextView topicTitleView;
    private ScaleTextView topicDetailView;
    private ScaleTextView relatedTitleView;
    private ScaleFrameLayout topicAreaLayout;

    private ScaleFrameLayout playerArea;
    private ScaleFrameLayout playerOverLayer;
    private MgtvLoadingView loadingView;
    private String clipId;
    private String plId;
    private String vid;
    private String partId;
    private String topicTitle;

    private PlayerModel playerModel;

    private View focusKeepView;

    private ShortVideoShadowView shadowView;
    private View leftButton;
    private View rightButton;
    /**
     * Width of one topic item plus its padding, set in initData; focusTopicItem scrolls by this
     * amount to step one item.
     */
    private int topicItemWidth;
    /**
     * Last selected topic position, used by the arrow click handlers and showOverlay to decide
     * which arrows to show.
     */
    private int currentPosition;
    private ScaleView detailIndicator;
    /**
     * Set in onPause and reset to 0 in onResume; the reload check in onResume requires a value
     * above 0, so a resume without a recorded pause never reloads.
     */
    private long pauseTime;

    /**
     * Shows the loading view while the content is hidden; initData calls it right after the first
     * fetch is issued. If any of the checked views is null, nothing changes.
     */
    private void hideContentViews() {
        if (null == loadingView || null == topicTitleView || null == relatedRecyclerView || null == relatedTitleView) {
            return;
        }

        topicTitleView.setVisibility(View.INVISIBLE);
        relatedRecyclerView.setVisibility(View.INVISIBLE);
        relatedTitleView.setVisibility(View.INVISIBLE);
        topicAreaLayout.setVisibility(View.INVISIBLE);

        loadingView.show();
    }

    /**
     * Reverses hideContentViews. It is called on the first page of data, on a first-load error and
     * on a null result, so the loading view never stays up after the first fetch answers.
     */
    private void showContentViews() {
        if (null == loadingView || null == topicTitleView || null == relatedRecyclerView || null == relatedTitleView) {
            return;
        }

        topicTitleView.setVisibility(View.VISIBLE);
        relatedRecyclerView.setVisibility(View.VISIBLE);
        topicAreaLayout.setVisibility(View.VISIBLE);

        loadingView.hide();
    }

    private void initData() {
        // The presenter and player manager are created before the launch parameters are checked,
        // so finish() on bad parameters can still reach the player manager.
        dataPresenter = new ContentDataLoader(this);
        playerManager = new PlayerManagerImpl(this, this, playerOverLayer);
        ContentStateManager.getInstance().attach(topicRecyclerView);

        //获取启动参数
        ShortVideoJumpParams jumpParams = (ShortVideoJumpParams) parseJumpParams(ShortVideoJumpParams.class);
        // Invalid parameters end the activity here, leaving the ids, play-area controller and
        // session uninitialised.
        if (!ShortVideoUtils.isJumpParamsValid(jumpParams)) {
            Logger.e(TAG, "jumpParams is not valid !!!");
            finish();
            return;
        }
        clipId = jumpParams.getClipId();
        plId = jumpParams.getPlId();
        vid = jumpParams.getVid();
        partId = jumpParams.getPartId();
        // A title from the launch parameters is used only when a vid was passed; otherwise
        // onVideoInfoFetched fills it in once video info arrives.
        if (!StringUtils.isStringEmpty(vid)) {
            topicTitle = jumpParams.getTopicTitle();
            topicTitleView.setText(StringUtils.nullToEmpty(topicTitle));
        }

        // The controller is bound to both adapters, so bindViews, which creates them through
        // initTopicList and initRelatedList, must have run first.
        playAreaController = new PlayAreaController(this, areaChangeListener);
        playAreaController.bindViews(topicRecyclerView, topicAdapter, relatedRecyclerView, relatedAdapter, topicTitleView,
                relatedTitleView, topicAreaLayout, playerArea, playerOverLayer, shadowView);
        // partId is set before the first fetch so that the presenter can use it for that request.
        dataPresenter.setPartId(partId);
        dataPresenter.fetchContent(clipId, plId, vid, FetchMode.LOAD_FIRST);

        hideContentViews();

        playerManager.setPlayerContainer(playerArea);

        // For example, an item width of 300 plus a padding of 20 gives a step of 320 pixels.
        topicItemWidth = DimenUtils.getScaledWidth(this, R.dimen.short_video_topic_item_width)
                + DimenUtils.getScaledWidth(this, R.dimen.short_video_topic_content_item_middle_mode_item_padding);

        ShortVideoSessionManager.getInstance().startSession();
    }

    /**
     * Looks up all views, sets scale pivots, builds both lists and, in touch mode, wires the arrow
     * buttons; onCreate calls it before initData.
     */
    private void bindViews() {
        focusKeepView = findViewById(R.id.short_video_focus_keep_view);
        topicRecyclerView = findViewById(R.id.short_video_topic_content_recycler_view);
        relatedRecyclerView = findViewById(R.id.short_video_related_topic_recycler_view);
        topicTitleView = findViewById(R.id.short_video_topic_title_stv);
        relatedTitleView = findViewById(R.id.short_video_related_topic_title_stv);
        topicAreaLayout = findViewById(R.id.short_video_topic_area_middle_mode_layout);
        topicDetailView = findViewById(R.id.short_video_topic_detail_stv);
        detailIndicator = findViewById(R.id.short_video_topic_detail_indicator_sv);
        loadingView = findViewById(R.id.short_video_loading_view);
        playerArea = findViewById(R.id.short_video_player_area_sfl);
        playerOverLayer = findViewById(R.id.short_video_player_over_layer_sfl);
        shadowView = findViewById(R.id.short_video_shadow_view);
        leftButton = findViewById(R.id.short_video_player_left_button);
        rightButton = findViewById(R.id.short_video_player_right_button);

        // A pivot of (0,0) makes any scaling of these views grow from their top-left corner
        // instead of their centre.
        playerArea.setPivotX(0);
        playerArea.setPivotY(0);
        playerOverLayer.setPivotX(0);
        playerOverLayer.setPivotY(0);
        topicTitleView.setPivotX(0);
        topicTitleView.setPivotY(0);

        initTopicList();
        initRelatedList();

        // Touch mode dims the background and gives the left and right arrows click handlers that
        // scroll the topic list by one item.
        if (DeviceUtil.isTouchMode()) {
            TemplateViewUtils.setBackgroundDim(this, 0.6F);
            final int padding = DimenUtils.getScaledWidth(this, R.dimen.short_video_topic_content_item_middle_mode_item_padding);
            if (leftButton != null) {
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only acts past the first item and when a child is laid out. For example,
                        // with scrollX 0, a child width of 300 and a padding of 20, it calls
                        // smoothScrollBy(-320, 0).
                        if (currentPosition > 0 && topicRecyclerView.getChildCount() > 0) {
                            View childView = topicRecyclerView.getChildAt(0);
                            if (childView != null) {
                                topicRecyclerView.smoothScrollBy(topicRecyclerView.getScrollX() - childView.getMeasuredWidth()
                                        - padding, 0);
                            }
                        }
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only acts while the current position is before the last item, scrolling
                        // right by the first child's width plus padding.
                        if (topicAdapter != null && topicRecyclerView.getChildCount() > 0 && currentPosition < topicAdapter.getItemCount() - 1) {
                            View childView = topicRecyclerView.getChildAt(0);
                            if (childView != null) {
                                topicRecyclerView.smoothScrollBy(topicRecyclerView.getScrollX() + childView.getMeasuredWidth()
                                        + padding, 0);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Moves focus from the topic list to the related row. It clears topicItemListener's
     * topic-focus flag at once, unlike scrollTopicToFocus, which posts the change.
     */
    private void scrollRelatedToFocus() {
        if (relatedAdapter == null || relatedRecyclerView == null || relatedAdapter.getItemCount() <= 0) {
            return;
        }

        relatedRecyclerView.requestFocusAt(relatedAdapter.getSelectedPosition());

        // The selected topic item is refreshed only while the player is playing.
        if (playerManager != null && playerManager.isPlaying()) {
            topicAdapter.notifySelectedItem(topicRecyclerView, topicAdapter.getSelectedPosition());
        }
        if (topicAdapter != null) {
            topicAdapter.setTopicFocused(topicRecyclerView, true);
        }
        playAreaController.onRelatedFocused();
        topicItemListener.setTopicFocused(false);
        if (playerManager != null) {
            playerManager.onFocusSwitched();
        }
    }

    /**
     * Moves focus back up to the topic list at its selected position and tells the controller and
     * player manager about the switch.
     */
    private void scrollTopicToFocus() {
        if (topicAdapter == null || topicRecyclerView == null) {
            return;
        }

        topicRecyclerView.requestFocusAt(topicAdapter.getSelectedPosition());

        if (playerManager != null && playerManager.isPlaying()) {
            topicAdapter.notifySelectedItem(topicRecyclerView, topicAdapter.getSelectedPosition());
        }
        if (topicAdapter != null) {
            topicAdapter.setTopicFocused(topicRecyclerView, false);
        }

        playAreaController.onTopicFocused();
        // Removing before posting leaves at most one pending focusDelayTask when focus switches
        // quickly several times.
        topicRecyclerView.removeCallbacks(focusDelayTask);
        topicRecyclerView.post(focusDelayTask);

        if (playerManager != null) {
            playerManager.onFocusSwitched();
        }
    }

    /**
     * The related row starts with no data; its item space is scaled through ScaleUtils, while the
     * space decoration gets the unscaled dimension.
     */
    private void initRelatedList() {
        relatedAdapter = new RelatedVideoAdapter(this, null);

        relatedLayoutManager = new TvLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        int interval = ScaleUtils.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.short_video_normal_padding));
        relatedLayoutManager.setItemSpace(interval);

        relatedRecyclerView.setLayoutManager(relatedLayoutManager);
        relatedRecyclerView.setAdapter(relatedAdapter);
        relatedRecyclerView.setBorderListener(relatedBorderListener);

        ItemSpaceDecoration itemSpaceDecoration = new ItemSpaceDecoration(getResources().getDimensionPixelOffset(
                R.dimen.short_video_normal_item_padding), 0);
        relatedRecyclerView.addItemDecoration(itemSpaceDecoration);

        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(0);
        relatedRecyclerView.addItemDecoration(itemOffsetDecoration);
    }

    /**
     * Builds the topic list, attaching the focus, load-more, border and touch listeners that drive
     * the player.
     */
    private void initTopicList() {
        topicAdapter = new TopicContentAdapter(this, null);

        topicAdapter.setTopicItemListener(topicItemListener);
        topicLayoutManager = new TvLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        int interval = ScaleUtils.getInstance().scaleWidth(getResources().getDimensionPixelOffset(
                R.dimen.short_video_topic_content_item_middle_mode_space));
        topicLayoutManager.setItemSpace(interval);

        topicRecyclerView.addItemDecoration(new ItemOffsetDecoration(0));
        topicRecyclerView.setLayoutManager(topicLayoutManager);
        topicRecyclerView.setAdapter(topicAdapter);
        topicRecyclerView.setLoadMoreListener(loadMoreListener);
        // Index 0 places this space decoration ahead of the offset decoration added earlier in the
        // decoration chain.
        topicRecyclerView.addItemDecoration(new ItemSpaceDecoration(getResources()
                .getDimensionPixelOffset(R.dimen.short_video_topic_content_item_middle_mode_item_padding), 0), 0);
        topicRecyclerView.setBorderListener(topicBorderListener);
        topicRecyclerView.setTouchModeItemSelectedListener(topicTouchListener);
        topicRecyclerView.setPivotX(0);
        topicRecyclerView.setPivotY(0);
    }

    @Override
    public void finish() {
        // Released here only where the player must be released early. Setting the field
        // to null keeps onDestroy from releasing it a second time.
        if (DevicesFilter.needReleasePlayerAdvance() && playerManager != null) {
            playerManager.stop();
            playerManager.release();
            playerManager = null;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.ott_shortvideo_activity_short_video_content);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        bindViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContentStateManager.getInstance().detach();

        topicItemListener.release();
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        ShortVideoSessionManager.getInstance().clear();
        ContentStateManager.getInstance().reset();
    }

    @Override
    public boolean isDataLoading() {
        return dataPresenter != null && dataPresenter.isLoading();
    }

    @Override
    protected void onPause() {
        pauseTime = DateUtils.currentTime();
        super.onPause();

        if (playerManager != null) {
            playerManager.onPause();
        }
        BaseConfig.PageInfo.Builder pageInfoBuilder = new BaseConfig.PageInfo.Builder();
        pageInfoBuilder.setFromPageName(ShortVideoSessionManager.getInstance().getFromPageName());
        pageInfoBuilder.setFromPageId(ShortVideoSessionManager.getInstance().getFromPageId());
        setPageInfo(pageInfoBuilder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the current video's duration, which onAuthDataFetched stores in milliseconds, or 0
        // when there is no model or player info yet.
        int defaultStopLimit = (playerModel == null || playerModel.getPlayerInfo() == null)
                ? 0 : playerModel.getPlayerInfo().getDuration();
        // A duration of 0 is replaced by the default of 300000.
        defaultStopLimit = defaultStopLimit == 0 ? 300000 : defaultStopLimit;

        // For example, a server value of 600 gives 600000 and a duration of 120000 gives 240000,
        // so stopLimit is 240000.
        int stopLimit = Math.min(ServerSideConfigs.getPlayStopLimitTime() * 1000, 2 * defaultStopLimit);

        // Reloads only when the model has an empty vid, a pause was recorded and the pause lasted
        // longer than stopLimit; in every other case the player resumes.
        if (playerModel != null && StringUtils.isStringEmpty(playerModel.getVid()) && pauseTime > 0
                && (DateUtils.currentTime() - pauseTime) > stopLimit) {
            if (dataPresenter != null) {
                dataPresenter.reload();
            }
        } else {
            if (playerManager != null) {
                playerManager.onResume();
            }
        }
        ShortVideoSessionManager.getInstance().setResumeTime(DateUtils.currentTime());
        pauseTime = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        PearVideoReporter.getInstance().setEnabled(false);
        ShortVideoSessionManager.getInstance().setActive(false);
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void showOverlay() {
        shadowView.setVisibility(View.VISIBLE);
        if (DeviceUtil.isTouchMode()) {
            updateArrowVisibility(currentPosition);
        }
        if (DeviceUtil.isMobileDevice()) {
            FullscreenHelper.setFullscreen(this, true);
        }
    }

    /**
     * Scrolls the item to the left edge and then focuses it; onContentFetched uses this to pick
     * the first item.
     */
    private void focusPosition(final int position) {
        if (topicRecyclerView == null || topicAdapter == null) {
            return;
        }

        topicLayoutManager.scrollToPositionWithOffset(position, 0);

        // Posted so the view holder exists after the scroll has been laid out; if it still does
        // not exist, nothing is focused.
        topicRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                TvRecyclerView.ViewHolder viewHolder = topicRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder == null) {
                    return;
                }

                boolean itemFocusIsSuccess = true;
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    itemFocusIsSuccess = itemView.requestFocus();
                }

                // When the item cannot take focus, it is selected through the touch listener
                // instead, so the detail text and player still update.
                if (!itemFocusIsSuccess) {
                    topicTouchListener.onItemSelected(topicLayoutManager.findViewByPosition(position), position);
                }

                // The placeholder focus view stops being focusable once the first item has been
                // handled.
                focusKeepView.setFocusable(false);
            }
        });
    }

    /**
     * Sets the detail text and sizes the indicator: one line or less uses the minimum-height
     * dimension, more lines use the line-height dimension.
     */
    private void setTopicDetail(String detail) {
        topicDetailView.setText(StringUtils.nullToEmpty(detail));

        FrameLayout.LayoutParams angleLayoutParams = (FrameLayout.LayoutParams) detailIndicator.getLayoutParams();
        if (angleLayoutParams == null) {
            return;
        }
        if (topicDetailView.getLineCount() <= 1) {
            angleLayoutParams.height = DimenUtils.getScaledHeight(this, R.dimen.short_video_topic_desc_area_line_min_height);
        } else {
            angleLayoutParams.height = DimenUtils.getScaledHeight(this, R.dimen.short_video_topic_desc_area_line_height);
        }
        detailIndicator.setLayoutParams(angleLayoutParams);
        detailIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlay() {
        shadowView.setVisibility(View.INVISIBLE);
        if (DeviceUtil.isTouchMode()) {
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
            if (rightButton != null) {
                rightButton.setVisibility(View.GONE);
            }
        }
        if (DeviceUtil.isMobileDevice()) {
            FullscreenHelper.setFullscreen(this, false);
        }
    }

    /**
     * For example, with 5 items, position 0 hides the left arrow and position 4 hides the right
     * one. With no adapter the count is 0, so the right arrow is hidden at any position of 0 or
     * more.
     */
    private void updateArrowVisibility(int position) {
        int count = topicAdapter != null ? topicAdapter.getItemCount() : 0;
        if (leftButton != null) {
            if (position == 0) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
            }
        }
        if (rightButton != null) {
            if (position >= count - 1) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent keyEvent) {
        if (playAreaController != null && playAreaController.isSmallMode()) {
            return true;
        } else if (null != playerManager && playerManager.dispatchKeyEvent(keyEvent)) {
            return true;
        } else {
            return super.onCustomKeyEvent(keyEvent);
        }
    }

    @Override
    public void onContentFetched(List<? extends IShortVideoContentItem> data, FetchMode fetchMode) {
        // A null result still reveals the content, so the loading view does not stay on screen.
        if (topicRecyclerView == null || topicAdapter == null || data == null) {
            showContentViews();
            return;
        }
        // LOAD_LAST results are added to the front; every other mode appends.
        if (fetchMode == FetchMode.LOAD_LAST) {
            topicAdapter.addDataToFront(data);
        } else {
            topicAdapter.appendData(data, true);
        }

        ContentStateManager.getInstance().setDataList(topicAdapter.getDataList());
        if (playerManager != null) {
            playerManager.setDataList(topicAdapter.getDataList());
        }

        // Only the first page chooses the start item, switches the play area to mode 0 and reveals
        // the content.
        if (fetchMode == FetchMode.LOAD_FIRST) {
            int position = 0;

            // Without a vid the start item is found by partId. A result of -1 is raised to 0, so
            // the first item is used.
            if (StringUtils.isStringEmpty(vid)) {
                position = ShortVideoUtils.findPositionByPartId(partId, data);
                position = Math.max(0, position);
            }

            focusPosition(position);
            playAreaController.setMode(0);
            showContentViews();
            if (DeviceUtil.isTouchMode()) {
                updateArrowVisibility(position);
            }
            currentPosition = position;
        }

        // Posted so busy is cleared only after the list has processed the new data.
        topicRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ContentStateManager.getInstance().setBusy(false);
            }
        });
    }

    /**
     * For example, DRM plus H265 gives "a;b", DRM alone gives "a", and neither gives "n".
     */
    private String buildFormatFlags(@NonNull AuthDataModel authInfoModel) {
        StringBuilder formatFlags = new StringBuilder();
        if (authInfoModel.isDrm()) {
            formatFlags.append("a");
        }
        if (authInfoModel.isH265()) {
            if (formatFlags.length() > 0) {
                formatFlags.append(";");
            }
            formatFlags.append("b");
        }
        if (formatFlags.length() <= 0) {
            formatFlags.append("n");
        }
        return formatFlags.toString();
    }

    @Override
    public void onFetchMessage(String code, FetchMode fetchMode) {
        if (fetchMode == FetchMode.LOAD_FIRST) {
            playAreaController.setMode(0);

            new ErrorDialogHelper(this, code, ErrorMessageHelper.errorMessageFor(code)).show();

            showContentViews();
        }
    }

    @Override
    public void onVideoInfoFetched(VideoInfoDataModel data, FetchMode fetchMode) {
        if (playerManager != null) {
            playerManager.setVideoInfo(data);
        }
        if (StringUtils.isStringEmpty(topicTitle) && data != null) {
            topicTitle = data.getTopicTitle();
            if (topicTitleView != null) {
                topicTitleView.setText(StringUtils.nullToEmpty(topicTitle));
            }
        }
        // On the first load the server's ids replace the launch values, so later content fetches
        // and playItem use them.
        if (fetchMode == FetchMode.LOAD_FIRST && data != null) {
            clipId = data.getClipId();
            plId = data.getPlId();
            partId = data.getVideoId();
        }
    }

    @Override
    public void onAuthDataFetched(@NonNull AuthDataModel data) {
        // A result that arrives while topicItemListener is delaying, or while the touch list is
        // still scrolling, is dropped without playing.
        if (topicItemListener.isDelaying()) {
            Logger.e(TAG, "focusDelayTask is delaying,video not matched !!");
            return;
        }
        if (DeviceUtil.isTouchMode() && topicRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            Logger.e(TAG, "mTopicContentRV is scrolling ,video not matched !!");
            return;
        }

        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setVideoFormat(data.getVideoFormat());
        playerInfo.setFileFormat(data.getFileFormat());
        playerInfo.setDrmFlag(data.getDrmFlag());
        playerInfo.setDrmToken(data.getDrmToken());
        playerInfo.setDrmCid(data.getDrmCid());
        playerInfo.setDrmRootControl(data.getDrmRootControl());
        // The vid given to the player comes from the model's partId, unlike onCdnUrlFetched, which
        // uses the model's vid.
        playerInfo.setVid(String.valueOf(playerModel.getPartId()));
        playerInfo.setCdnip(UriUtils.getHost(data.getUrl()));
        playerInfo.setPath(data.getUrl());
        playerInfo.setVideoType(VideoType.VOD);
        playerInfo.setSuuid(ShortVideoSessionManager.getInstance().getSessionId());
        playerInfo.setTraceId(ShortVideoSessionManager.getInstance().getTraceId());
        playerInfo.setDuration(data.getDuration() * 1000); // s to ms
        playerModel.setPlayerInfo(playerInfo);
        playerModel.setUrlType(data.getUrlType());
        playerModel.setQuality(data.getBitStream());
        ShortVideoSessionManager.getInstance().setPlayUrl(playerModel.getPlayUrl());
        ShortVideoSessionManager.getInstance().setFormatFlags(buildFormatFlags(data));
        // The session's video type is set only for DRM content.
        if (data.isDrm()) {
            ShortVideoSessionManager.getInstance().setVideoType("4");
        }
        ShortVideoSessionManager.getInstance().setDrmInfo(data.getDrmFlag(), data.getDrmFirm());

        if (playerManager != null) {
            playerManager.play(playerModel);
        }
    }

    @Override
    public void onCdnUrlFetched(@NonNull CDNUrlModel data) {
        if (topicItemListener.isDelaying()) {
            Logger.e(TAG, "focusDelayTask is delaying,video not matched !!");
            return;
        }
        if (DeviceUtil.isTouchMode() && topicRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            Logger.e(TAG, "mTopicContentRV is scrolling ,video not matched !!");
            return;
        }

        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setVid(String.valueOf(playerModel.getVid()));
        playerInfo.setCdnip(UriUtils.getHost(data.getInfo()));
        playerInfo.setPath(data.getInfo());
        playerInfo.setVideoType(VideoType.VOD);
        playerInfo.setSuuid(ShortVideoSessionManager.getInstance().getSessionId());
        playerInfo.setTraceId(ShortVideoSessionManager.getInstance().getTraceId());
        playerModel.setPlayerInfo(playerInfo);
        ShortVideoSessionManager.getInstance().setPlayUrl(playerModel.getPlayUrl());
        ShortVideoSessionManager.getInstance().setFormatFlags("n");

        if (playerManager != null) {
            playerManager.play(playerModel);
        }
    }

    @Override
    public void onUrlFetchFailed(String code, boolean showDialog) {
        Logger.e(TAG, "onGetUrlFail !!!errCode : " + code + ",showDialog ? :" + showDialog);

        if (showDialog) {
            new ErrorDialogHelper(this, code, ErrorMessageHelper.errorMessageFor(code)).show();
        }

        if (playerManager != null) {
            playerManager.onGetPlayUrlFail(code);
        }
    }

    @Override
    public void playItem(IShortVideoContentItem item) {
        if (item == null) {
            return;
        }

        // Pending requests are cancelled before playerModel is replaced, because the URL callbacks
        // read this field.
        dataPresenter.cancelRequests();

        playerModel = new PlayerModel();
        playerModel.setPartId(item.getVideoId());
        playerModel.setClipId(clipId);
        playerModel.setPlId(plId);
        playerModel.setPlayTitle(item.getShowName());
        playerModel.setVid(item.getVid());
        playerModel.setDispatchUrl(item.getDispatchUrl());

        // 设置session数据
        ShortVideoSessionManager.getInstance().setVid(playerModel.getVid());
        ShortVideoSessionManager.getInstance().setPartId(playerModel.getPartId());
        ShortVideoSessionManager.getInstance().setClipId(playerModel.getClipId());
        ShortVideoSessionManager.getInstance().setPlId(playerModel.getPlId());

        dataPresenter.fetchPlayUrl(playerModel);
    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void focusTopicItem(final int position, boolean requestFocus) {
        if (topicLayoutManager == null || topicAdapter == null) {
            return;
        }
        // requestFocus while not in small mode means switching to small mode; no requestFocus
        // while in small mode means switching back to middle mode.
        boolean gotoSmallMode = requestFocus && !playAreaController.isSmallMode();
        boolean gotoMiddleMode = !requestFocus && playAreaController.isSmallMode();
        boolean handleSmallAndMiddle = gotoSmallMode || gotoMiddleMode; // 这两种情况单独处理

        if (handleSmallAndMiddle) {
            // The old selected item's state is cleared before the new position is marked.
            playAreaController.updateItemState(topicRecyclerView, false, topicAdapter.getSelectedPosition(), 0);
            if (position == 0) {
                // Position 0 is scrolled to directly, and the new state is posted so that it
                // applies after that scroll has been laid out.
                topicRecyclerView.scrollToPosition(0);
                topicRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        playAreaController.updateItemState(topicRecyclerView, true, position, 0);
                    }
                });
            } else {
                // Any other position scrolls by one item step (topicItemWidth) and marks the item
                // at once.
                topicRecyclerView.scrollBy(topicItemWidth, 0);
                playAreaController.updateItemState(topicRecyclerView, true, position, 0);
            }
            topicAdapter.setSelectedPosition(position);
            topicItemListener.setFocusPosition(position);
            topicAdapter.setTopicFocused(topicRecyclerView, true);
        } else if (loadingView != null && loadingView.isInTouchMode()) { //手机模式处理
            topicLayoutManager.scrollToPositionWithOffset(position, 0);
            if (topicTouchListener != null) {
                topicTouchListener.onItemSelected(topicLayoutManager.findViewByPosition(position), position);
            }
        } else if (topicAdapter.getItemCount() == 1) {
            topicAdapter.setSelectedPosition(position);
            topicItemListener.setFocusPosition(position);
            topicAdapter.setTopicFocused(topicRecyclerView, true);
        } else {
            topicLayoutManager.setChildFocusAt(position, topicRecyclerView);
        }
    }

}
