/*
 * Drives a TV video-on-demand page that pairs a player with a vertical list of content sections
 * below it. build wires the list, its 60-span grid layout, the sectioned adapter and a
 * LorraTixFacade player. startPlay then puts the small-player section at index 0 and hands the
 * video model to the player. The player reports back through sectionCallback: card and video-info
 * data go to DynamicEpgDataManager, which calls sectionEventListener, and that listener inserts,
 * replaces or removes the sections after index 0. A scroll listener moves the player container
 * with the top item, lastFocusedView and focusKeepView carry focus across player stops and starts,
 * and release clears all of this so reset and destroy can reuse or drop it.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import com.cyvenor.tv.sdk.templateview.section.SectionedRecyclerViewAdapter;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeListModel;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.dynamic.data.DynamicDataInitBean;
import com.cyvenor.tv.vod.dynamic.recycle.DynamicGridLayoutManager;
import com.cyvenor.tv.vod.dynamic.recycle.VodRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.adapter.VodAdapter;
import com.cyvenor.tv.vod.dynamic.recycle.section.EpgHorItemRecyclerSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.EpgVerItemRecyclerSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.EpgSectionFactory;
import com.cyvenor.tv.vod.dynamic.recycle.view.EpgHorItemRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.SmallPlayerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.VodEpgHorView;
import com.cyvenor.tv.vod.player.setting.EpisodeItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import keyhold.BorderListener;
import common.InstanceManager;
import common.PlayerConfig;
import ui.offset.ItemOffsetProvider;
import detail.DetailDataCache;
import app.detail.DynamicEpgDataManager;
import app.jumper.PageJumper;
import app.vod.callback.VodEventListener;
import app.vod.callback.VodPlayerCallback;
import listener.SectionDataListener;
import listener.SectionListener;
import log.Logger;
import lorratix.LorraTixApi;
import lorratix.LorraTixFacade;
import playersetting.PlayerSettingManager;
import res.ResUtils;
import ui.span.GridSpanAdapter;
import app.popup.MgtvToast;
import ui.BorderTipController;
import templateview.ViewHelper;
import utils.CollectionUtils;
import app.channel.jump.VodPlayerJumper;
import player.vod.VodPlayerData;

public class DynamicUiController {

    private Activity activity;
    private LorraTixApi playerController;
    private ViewGroup rootView;
    private VodRecyclerView recyclerView;

    /**
     * Focusable only between onStop and onStart; focus sitting on it is never recorded as
     * lastFocusedView.
     */
    private View focusKeepView;

    /**
     * Container handed to the player in initPlayer; setPlayerTopMargin moves it, and it takes
     * focus whenever no list item should hold it.
     */
    private ViewGroup playerParent;
    private DynamicGridLayoutManager layoutManager;
    private boolean epgMode;
    private VodAdapter adapter;
    /**
     * Height of the top list item, read once in initView; onScrollUpdate treats the list as near
     * the top while the first item has moved up by less than this height minus 30.
     */
    private int topItemHeight;
    /**
     * Set by setPlaybackEnded when the player reports completion; cleared again by release and
     * startPlay.
     */
    private boolean playbackEnded = false;
    /**
     * View to refocus when the player starts again: the focus saved by onStop or onJump, or
     * playerParent when sections are removed in full screen.
     */
    private View lastFocusedView;

    private BorderTipController borderController = new BorderTipController();
    /**
     * Section indexes, as given by the data manager, of the sections now in the adapter; its size
     * is the number of sections after the player section at index 0.
     */
    private List epgSectionPositions = new ArrayList<>();
    /**
     * Reused by every setPlayerTopMargin call to pass the container's new bounds to the player.
     */
    private Rect playerRect = new Rect();

    private DynamicScrollListener scrollListener = new DynamicScrollListener();

    private SectionListener noOpListener = new SectionListener() {
    };

    /**
     * Given to the small-player section in startPlay; turns that section's events into calls on
     * the player controller, and sends focus back to the player container on exit.
     */
    private VodEventListener playerEventListener = new VodEventListener() {

        @Override
        public void onReport(String action, String id, String extra) {
            if (playerController != null) {
                playerController.jumpToPay(action, id, extra);
            }
        }

        @Override
        public void onReset() {
            if (playerController != null) {
                playerController.enterBigWindow();
            }
        }

        @Override
        public void onResume() {
            if (playerController != null) {
                playerController.restoreWindow();
            }
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onExit() {
            if (playerParent != null) {
                playerParent.requestFocus();
            }
        }

        @Override
        public void onHide() {
            if (playerController != null) {
                playerController.checkVipLimit();
            }
        }
    };
    private DynamicEpgDataManager dynamicDataManager = new DynamicEpgDataManager();
    /**
     * Registered with the player in initPlayer and also given to every section built in
     * updateEpgSection, so both the player and the sections report data, focus, progress and jumps
     * through it.
     */
    private VodPlayerCallback sectionCallback = new VodPlayerCallback() {

        @Override
        public void onCardInit(CardInitModel model) {
            DynamicUiController.this.loadCardData(model);
        }

        @Override
        public void onVideoInfo(VideoInfoModel model) {
            DynamicUiController.this.handleVideoInfo(model);
        }

        @Override
        public void onStart() {
            // An episode list gets special handling: its currently playing item is focused instead
            // of the last focused item, and that item becomes the new lastFocusedView.
            View focusView = lastFocusedView;
            if (hasEpisodeList()) {
                focusView = findPlayingItemView();
                lastFocusedView = focusView;
            }
            // requestFocus returns false when the view cannot take focus, so the player container
            // is the fallback in both cases.
            if (focusView == null || !focusView.requestFocus()) {
                playerParent.requestFocus();
            }

            // This undoes onStop, which makes the keep view focusable while focus is saved.
            focusKeepView.setFocusable(false);
        }

        @Override
        public void onFocusRect(Rect rect) {
            // The offset is how far the first list item sits from the list's top padding. The
            // player is moved by it only when it is non-zero and above the given rect's top. For
            // example, an offset of -100 with rect.top 20 sets the top margin to the base
            // dimension minus 100.
            View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
            if (firstView != null && rect != null) {
                int offset = firstView.getTop() - recyclerView.getPaddingTop();
                if (offset != 0 && offset < rect.top) {
                    setPlayerTopMargin(offset);
                    return;
                }
            }
        }

        @Override
        public void onPause() {
            SmallPlayerView smallPlayerView = DynamicUiController.this.getSmallPlayerView();
            if (smallPlayerView != null) {
                smallPlayerView.stopPlay();
            }

        }

        @Override
        public void onProgress(int firstPosition, int lastPosition) {
            if (playerController != null) {
                // Finds the first bean of data type 8 holding a VideoLikeListModel and returns
                // silently when none exists; the visible range goes to scheduleLikeUpdate with
                // false, where the scroll listener passes true.
                Iterator iterator = dynamicDataManager.getDataList().iterator();

                DynamicDataInitBean bean;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    bean = (DynamicDataInitBean) iterator.next();
                } while (bean.getDataType() != 8 || !(bean.getBaseEpgModel() instanceof VideoLikeListModel));

                playerController.scheduleLikeUpdate((VideoLikeListModel) bean.getBaseEpgModel(), firstPosition, lastPosition, false);
            }
        }

        @Override
        public void onStop() {
            // Saves focus so onStart can restore it, but not when it is inside the player
            // container or on the keep view, because those would not lead back into the list.
            View focusView = rootView.findFocus();
            if (!ViewHelper.isDescendantOf(playerParent, focusView) && focusView != focusKeepView) {
                lastFocusedView = focusView;
            }

            focusKeepView.setFocusable(true);
        }

        @Override
        public void onJump(VodJumpParams params) {
            SmallPlayerView smallPlayerView = DynamicUiController.this.getSmallPlayerView();
            if (smallPlayerView != null) {
                smallPlayerView.stopPlay();
            }
            // The same focus saving as onStop, done before switching so the list position can be
            // restored after the new video starts.
            View focusView = rootView.findFocus();
            if (!ViewHelper.isDescendantOf(playerParent, focusView) && focusView != focusKeepView) {
                lastFocusedView = focusView;
            }

            if (playerController != null) {
                // prepareSwitch runs before the parameters are checked, so invalid parameters
                // still reach it; only the logging and the new playback are skipped.
                playerController.prepareSwitch(params.getDataType());
            }

            if (!VodPlayerJumper.isValidParams(params)) {
                Logger.error("DynamicUiController", "init error: invalid intent!");
                return;
            } else {
                Logger.debug("DynamicUiController", "onSwitchVideo : " + params.toString());
                VodPlayerData videoData = new VodPlayerData();
                videoData.setVodJumpParams(params);
                // Player, decode and render types are copied from PlayerConfig into
                // PlayerSettingManager before playVideo, so the new video starts with the
                // configured settings.
                PlayerSettingManager.getInstance().setPlayerType(PlayerConfig.getInstance().getPlayerType());
                PlayerSettingManager.getInstance().setDecodeType(PlayerConfig.getInstance().getDecodeType());
                PlayerSettingManager.getInstance().setRenderType(PlayerConfig.getInstance().getRenderType());
                playVideo(videoData);
            }
        }

        @Override
        public void onAuthResult(int code, int type, AAAAuthDataModel model) {
            SmallPlayerView view = getSmallPlayerView();
            if (view != null) {
                view.setAuthData(code, type, model);
            }
        }

        @Override
        public void onError() {
            if (playerController != null) {
                playerController.checkVipLimit();
            }
        }

        @Override
        public void onComplete() {
            setPlaybackEnded();
        }

        @Override
        public void onSeek(int first, int second, int third) {
            if (playerController != null) {
                Iterator iterator = dynamicDataManager.getDataList().iterator();

                DynamicDataInitBean bean;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    bean = (DynamicDataInitBean) iterator.next();
                } while (bean.getDataType() != 8 || !(bean.getBaseEpgModel() instanceof VideoLikeListModel));

                playerController.reportLikeItem((VideoLikeListModel) bean.getBaseEpgModel(), first, second, third);
            }
        }

    };

    /**
     * Fed by DynamicEpgDataManager from handleVideoInfo and loadCardData; each built bean becomes
     * a list section, or all data sections are dropped.
     */
    private SectionDataListener sectionEventListener = new SectionDataListener() {

        @Override
        public void onRemoveAllSections() {
            removeAllEpgSections();
        }

        @Override
        public void onSectionData(DynamicDataInitBean bean, int displayIndex, int sectionIndex) {
            updateEpgSection(bean, displayIndex, sectionIndex);
        }
    };


    /**
     * Returns null until initView has created the adapter; callers check for null before using the
     * view.
     */
    private SmallPlayerView getSmallPlayerView() {
        if (adapter != null) {
            return adapter.getSmallPlayerView();
        }

        return null;
    }

    /**
     * Needs rootView and the player container from initView. The player is bound to the activity
     * here and again on every playVideo call.
     */
    private void initPlayer(ViewGroup parent) {
        playerController = new LorraTixFacade(activity, parent);
        playerController.setTipContainer(rootView);
        playerController.setDynamicPlayerUiCallback(sectionCallback);
        playerController.bindActivity(activity);
        playerController.init();
    }

    private void initView() {
        // The list itself is made unfocusable so focus lands on its items or on the player
        // container.
        focusKeepView = rootView.findViewById(R.id.vod_focus_keep_view);
        recyclerView = rootView.findViewById(R.id.channel_recycle_list);
        recyclerView.setFocusable(false);
        topItemHeight = ResUtils.getDimen(activity, R.dimen.vod_dynamic_recycler_top_item_height);
        // 60 spans lets sections with 1, 2, 3, 4, 5 or 6 columns split a row evenly through
        // SectionSpanSizeLookup.
        layoutManager = new DynamicGridLayoutManager(activity, 60);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setBorderListener(new BorderListener() {

            @Override
            public boolean onBottomBorder() {
                // At the bottom edge a toast is shown only if borderController accepts the focused
                // view; this edge returns false while the other three return true.
                if (borderController != null && activity != null) {
                    View[] focusViews = new View[]{recyclerView.findFocus()};
                    if (borderController.shouldShowTip(focusViews)) {
                        MgtvToast.makeText(activity, activity.getString(R.string.sdk_templateview_botttom_border_tips), 0, com.cyvenor.tv.sdk.templateview.R.drawable
                                .sdk_templateview_toast_icon).show();
                    }
                }

                return false;
            }

            @Override
            public boolean onRightBorder() {
                return true;
            }

            @Override
            public boolean onTopBorder() {
                return true;
            }

            @Override
            public boolean onLeftBorder() {
                return true;
            }
        });
        // The adapter must exist before the decoration, offset provider and span lookup below,
        // since all three delegate to it.
        adapter = new VodAdapter();
        layoutManager.setRecycleChildrenOnDetach(true);
        RecyclerView.ItemDecoration decoration = new OffsetItemDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        layoutManager.setOffsetProvider(adapter);
        layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(adapter));
        recyclerView.setAdapter(adapter);
        playerParent = rootView.findViewById(R.id.vod_player_parent);
        // The player is created only after playerParent is found, and that container takes the
        // first focus.
        initPlayer(playerParent);
        playerParent.requestFocus();
    }

    /**
     * The small player gets the info even when it carries no categories; sections are only built
     * when the category list is non-empty.
     */
    private void handleVideoInfo(VideoInfoModel model) {
        SmallPlayerView smallPlayerView = DynamicUiController.this.getSmallPlayerView();
        if (smallPlayerView != null) {
            smallPlayerView.bindVideoInfo(model);
        }
        if (model != null && model.getData() != null) {
            List<VideoInfoCategoryModel> categoryList = model.getData().getCategoryList();
            if (!CollectionUtils.isEmpty(categoryList)) {
                dynamicDataManager.buildDataList(categoryList, sectionEventListener, model);
            }
        }
    }

    /**
     * 播放视频
     *
     * @param videoModel 视频数据
     */
    private void playVideo(IBasicVideoModel videoModel) {
        if (playerController != null) {
            playerController.bindActivity(activity);
            playerController.setVideoModel(videoModel);
        }
    }

    /**
     * Does nothing unless views, player and at least one item besides the player section exist.
     */
    private void removeAllEpgSections() {
        Logger.info("DynamicUiController", "removeAllEpgSection !!");
        if (adapter != null && adapter.getItemCount() > 1 && rootView != null && recyclerView != null && playerController != null && layoutManager != null && playerParent != null) {
            // The list jumps back to its top so the player section at index 0 is laid out.
            layoutManager.scrollToPositionWithOffset(0, 0);
            if (!playerController.isFullScreen()) {
                playerController.restoreWindow();
                setPlayerTopMargin(0);
                View focusView = rootView.findFocus();
                // If focus is in a list item after position 0, which is about to be removed, it
                // moves to the player container instead.
                focusView = focusView == null ? null : recyclerView.findContainingItemView(focusView);
                int focusPosition = recyclerView.getChildAdapterPosition(focusView);
                if (focusPosition > 0) {
                    playerParent.requestFocus();
                }
            } else {
                // In full screen the focus is not moved now. The player is recorded so that
                // onStart returns to it later.
                lastFocusedView = playerParent;
            }

            // Sections are removed from the highest index down to 1, so each removal leaves the
            // lower indexes unchanged and section 0, the player, stays.
            int sectionCount = epgSectionPositions.size();

            for (int i = sectionCount; i > 0; --i) {
                adapter.removeSection(i);
            }

            epgSectionPositions.clear();
        }

    }

    private void updateEpgSection(DynamicDataInitBean bean, int displayIndex, int sectionIndex) {
        // Beans of data types 8, 9, 13 and 14 are not turned into sections here.
        if (bean != null && adapter != null && bean.getDataType() != 8 && bean.getDataType() != 9 && bean.getDataType() != 14 && bean.getDataType() != 13) {
            boolean exists = epgSectionPositions.contains(sectionIndex);
            GridSpanAdapter section = EpgSectionFactory.createSection(activity, bean, sectionCallback);
            if (section == null) {
                return;
            }

            // For a known index the display position is recomputed from the sorted list. For
            // example, with recorded indexes 5, 2, 7 and sectionIndex 5, the sorted list is 2, 5,
            // 7, so displayIndex becomes 1 and the section at adapter section 2 is replaced.
            // Sorting happens in place, so later additions are appended after sorted values.
            if (exists) {
                Collections.sort(epgSectionPositions);

                for (int i = 0; i < epgSectionPositions.size(); ++i) {
                    if (sectionIndex == (Integer) epgSectionPositions.get(i)) {
                        displayIndex = i;
                    }
                }

                Logger.info("DynamicUiController", "updateEpgSection displayIndex= " + displayIndex);
                // One is added because section 0 is always the small player inserted by startPlay.
                int position = displayIndex + 1;
                adapter.replaceSection(position, section);
            } else {
                Logger.info("DynamicUiController", "insetEpgSection displayIndex= " + displayIndex);
                int position = displayIndex + 1;
                adapter.insertSection(position, section);
                // Item offsets depend on section positions, so cached decorations are rebuilt
                // after the insert, and the scroll state is re-run once layout has happened.
                recyclerView.invalidateItemDecorations();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playerController != null && !playerController.isFullScreen()) {
                            scrollListener.onScrollUpdate(recyclerView);
                        }

                    }
                });
                epgSectionPositions.add(sectionIndex);
            }

        }
    }


    /**
     * The margin is the base player-top dimension plus the given shift. For example, a base of 50
     * and a shift of -120 give a top margin of -70 and a rect from the left margin, -70 to left
     * margin plus width, height minus 70. The player is then resized to that rect.
     */
    private void setPlayerTopMargin(int top) {
        if (playerController == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerParent.getLayoutParams();
        int topMargin = ResUtils.getDimen(activity, R.dimen.vod_dynamic_player_top) + top;
        layoutParams.topMargin = topMargin;
        playerRect.set(layoutParams.leftMargin, topMargin, layoutParams.width + layoutParams.leftMargin, layoutParams.height + topMargin);
        playerParent.setLayoutParams(layoutParams);
        playerController.updateSize(playerRect);
    }


    /**
     * The card's index is passed on as the section index, which updateEpgSection uses to decide
     * between insert and replace.
     */
    private void loadCardData(CardInitModel model) {
        if (model != null && model.getData() != null) {
            BaseEpgModel data = model.getData();
            dynamicDataManager.buildEpgData(data, model.getIndex(), sectionEventListener);
        }
    }

    /**
     * findViewById also matches the view itself, so a focused episode item or any view containing
     * one counts.
     */
    private boolean hasEpisodeList() {
        return this.lastFocusedView instanceof VodEpgHorView || this.lastFocusedView != null && this.lastFocusedView != playerParent && this.lastFocusedView.findViewById(R.id.vodplayer_dynamic_setting_episode_list_item) != null;
    }

    /**
     * Scans only the visible adapter positions and skips section headers. The first playing view
     * found, from a horizontal EPG row or an episode item, is returned. Without one it falls back
     * to lastFocusedView, and it returns null when the list or lastFocusedView is missing.
     */
    private View findPlayingItemView() {
        if (this.lastFocusedView != null && this.recyclerView != null && this.adapter != null && this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            View playingView = null;
            int firstPosition = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastPosition = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (firstPosition >= 0 && lastPosition < this.adapter.getItemCount()) {
                for (int position = firstPosition; position <= lastPosition; ++position) {
                    if (!this.adapter.isSectionHeader(position)) {
                        GridSpanAdapter section = this.adapter.getSection(position);
                        View itemView = this.recyclerView.getLayoutManager().findViewByPosition(position);
                        if (section instanceof EpgHorItemRecyclerSection && itemView instanceof EpgHorItemRecyclerView) {
                            playingView = ((EpgHorItemRecyclerSection) section).findPlayingView((EpgHorItemRecyclerView) itemView);
                        }

                        if (itemView instanceof EpisodeItemView) {
                            playingView = ((EpisodeItemView) itemView).getPlayingItem();
                        }

                        if (playingView != null) {
                            return playingView;
                        }
                    }
                }
            }

            return this.lastFocusedView;
        } else {
            return null;
        }
    }

    private void setPlaybackEnded() {
        if (!this.playbackEnded) {
            this.playbackEnded = true;
        }
    }

    private boolean dispatchKeyToPlayer(KeyEvent event) {
        if (playerController != null && playerController.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }


    /**
     * The player gets every key first. On a BACK press it is the first press that returns the list
     * to the top; the second press, once the list is already there, releases the player.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (dispatchKeyToPlayer(event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // canScrollVertically(-1) is true while the list is scrolled down from its top.
            if (recyclerView.canScrollVertically(-1)) {
                //第一步,将recycleview滚动到顶部
                recyclerView.scrollToPosition(0);
                playerParent.setTranslationY(0);
                if (playerController != null) {
                    playerController.restoreWindow();
                }
                setPlayerTopMargin(0);
                playerParent.requestFocus();
                //取消底部提示
                if (borderController != null) {
                    borderController.dismissTip();
                }
                return true;
            } else {
                //第二步，关闭播放页
                playerController.release2();
                // If another video is queued, the player page is opened for it and the key is
                // consumed; otherwise false lets the activity handle BACK itself.
                VodJumpParams intentParams = VodPlayerJumper.takePendingParams();
                if (intentParams != null) {
                    PageJumper.openVodPlayer(intentParams);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * With a null activity or root view nothing is set up, so later calls that expect the views
     * would find them missing.
     */
    public void build(Activity activity, ViewGroup rootView) {
        if (activity == null || rootView == null) {
            Logger.error("DynamicUiController", "DynamicUiController build error: activity or rootView is null!!!");
            return;
        }
        this.rootView = rootView;
        this.activity = activity;
        initView();
    }

    /**
     * The controller is destroyed and nulled before release, so release skips the player calls and
     * only clears list and cache state.
     */
    public void destroy() {
        if (playerController != null) {
            playerController.onDestroy();
            playerController = null;
        }
        this.release();
    }


    /**
     * prepareSwitch is only called when the list already has content, with data type 0 when no
     * parameters are given.
     */
    public void reset(VodJumpParams intentParams) {
        if (playerController != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                int dataType = 0;
                if (intentParams != null) dataType = intentParams.getDataType();
                playerController.prepareSwitch(dataType);
            }
        }
        release();
        if (playerController != null) {
            playerParent.requestFocus();
        }
    }

    /**
     * These lifecycle calls are forwarded to the player only; they do not touch list or focus
     * state.
     */
    public void onPause() {
        if (playerController != null) {
            playerController.onPause();
        }
    }

    public void onResume() {
        if (playerController != null) {
            playerController.onResume();
        }
    }

    public void onStart() {
        if (playerController != null) {
            playerController.onStart();
        }
    }

    public void onStop() {
        if (playerController != null) {
            playerController.onStop();
        }
    }

    /**
     * Window mode and margin are restored before the player is released, then sections, recycled
     * views and cached detail and EPG data are cleared, so a following startPlay begins from an
     * empty list.
     */
    public void release() {
        if (getSmallPlayerView() != null) {
            getSmallPlayerView().reset();
        }
        dynamicDataManager.clear();
        playerParent.setTranslationY(0);
        if (playerController != null) {
            playerController.restoreWindow();
            setPlayerTopMargin(0);
            playerController.release();
            playerController.removeCouponBgTip();
        }

        adapter.clearSections();
        layoutManager.recycleAllViews();

        recyclerView.getRecycledViewPool().clear();
        playbackEnded = false;
        epgMode = false;
        epgSectionPositions.clear();
        InstanceManager.remove(DetailDataCache.class);
        EpgPageCache.INSTANCE.clear();


    }

    /**
     * Inserting the player section at index 0 is what the +1 offsets in updateEpgSection and the
     * removal loop in removeAllEpgSections rely on.
     */
    public void startPlay(boolean epgMode, IBasicVideoModel videoModel) {
        playbackEnded = false;
        this.epgMode = epgMode;
        if (adapter != null) {
            GridSpanAdapter playerSection = EpgSectionFactory.createSmallPlayerSection(activity, playerEventListener);
            adapter.insertSection(0, playerSection);
        }

        playVideo(videoModel);
    }

    private static class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private SectionedRecyclerViewAdapter sectionAdapter;

        public SectionSpanSizeLookup(SectionedRecyclerViewAdapter sectionAdapter) {
            this.sectionAdapter = sectionAdapter;
        }

        /**
         * Each item takes 60 divided by its section's span count. For example, a section with 4
         * columns gives 15 spans per item, four items per row.
         */
        @Override
        public int getSpanSize(int position) {
            // Without an adapter every span size is 0. A section's items share the grid's 60 spans.
            GridSpanAdapter section = sectionAdapter == null ? null : sectionAdapter.getSection(position);
            return section == null ? 0 : 60 / section.getSpanCount();
        }
    }

    // 偏移计算
    private static class OffsetItemDecoration extends RecyclerView.ItemDecoration {

        private ItemOffsetProvider offsetCalculator;

        public OffsetItemDecoration(ItemOffsetProvider offsetCalculator) {
            this.offsetCalculator = offsetCalculator;
        }

        /**
         * Offsets come from the adapter by adapter position, since the adapter is passed in as the
         * provider.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (offsetCalculator != null && outRect != null) {
                offsetCalculator.getItemOffsets(parent.getChildAdapterPosition(view), outRect);
            }
        }
    }


    private class DynamicScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Set when the list leaves the top region and the player enters the little window; while
         * set, the player no longer follows the first item.
         */
        private boolean scrollingToTop;
        /**
         * Whether the previous onScrollUpdate found the list near its top; starts false.
         */
        private boolean atTop;
        //是否已经通知过点赞列表显示，只通知一次
        private boolean likeListNotified;

        /**
         * Checks the visible positions for a section of data type 8. When one appears and was not
         * visible on the last check, the visible range of its inner horizontal list is sent to the
         * player once. The flag resets when the section leaves the screen, so it is reported again
         * on its next appearance.
         */
        private void notifyLikeListVisible(RecyclerView recyclerView) {
            //判断显示的含不含点赞列表
            boolean containsLikeList = false;
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            for (; position <= lastVisibleItemPosition; position++) {
                int dataType = 0;
                GridSpanAdapter section = adapter.getSection(position);
                if (!adapter.isSectionHeader(position)) {
                    if (section instanceof EpgHorItemRecyclerSection) {
                        dataType = ((EpgHorItemRecyclerSection) section).getDataType();
                    } else if (section instanceof EpgVerItemRecyclerSection) {
                        dataType = ((EpgVerItemRecyclerSection) section).getDataType();
                    }
                }
                if (dataType == 8) {
                    containsLikeList = true;
                    break;
                }
            }

            //如果显示了点赞列表，需要同步的你new点赞列表的位置
            if (containsLikeList) {
                if (!likeListNotified) {
                    Iterator iterator = dynamicDataManager.getDataList().iterator();

                    DynamicDataInitBean likeBean = null;
                    while (iterator.hasNext()) {
                        DynamicDataInitBean bean = (DynamicDataInitBean) iterator.next();
                        if (bean.getDataType() == 8 && bean.getBaseEpgModel() instanceof VideoLikeListModel) {
                            likeBean = bean;
                            break;
                        }
                    }

                    if (likeBean != null) {
                        // After the break, position still holds the adapter position of the
                        // matching section item.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null && viewHolder.itemView instanceof RecyclerView) {
                            RecyclerView likeListView = (RecyclerView) viewHolder.itemView;
                            if (likeListView.getLayoutManager() instanceof LinearLayoutManager) {
                                LinearLayoutManager lm = (LinearLayoutManager) likeListView.getLayoutManager();
                                int startItemPosition = lm.findFirstVisibleItemPosition();
                                int endItemPosition = lm.findLastVisibleItemPosition();
                                playerController.scheduleLikeUpdate((VideoLikeListModel) likeBean.getBaseEpgModel(), startItemPosition, endItemPosition, true);
                            }

                        }
                    }
                }
                likeListNotified = true;
            } else {
                likeListNotified = false;
            }
        }

        public void onScrollUpdate(RecyclerView recyclerView) {
            if (recyclerView == null) {
                return;
            }
            notifyLikeListVisible(recyclerView);
            View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
            // If the first item is recycled, firstView is null and the list counts as away from
            // the top. For example, with topItemHeight 400 the list stays near the top while the
            // first item's offset is -370 or more.
            boolean nearTop = firstView != null && firstView.getTop() - recyclerView.getPaddingTop() >= -topItemHeight + 30;
            // Only transitions act: leaving the top shrinks the player and resets its margin, and
            // returning restores the window.
            if (!nearTop && atTop) {
                if (playerController != null) {
                    setPlayerTopMargin(0);
                    playerController.enterLittleWindow();
                    scrollingToTop = true;
                }
            } else if (nearTop && !atTop) {
                if (playerController != null) {
                    playerController.restoreWindow();
                    scrollingToTop = false;
                }
            }

            // Until the little window is entered, the player container moves with the first item
            // by the same offset.
            if (!scrollingToTop && firstView != null) {
                setPlayerTopMargin(firstView.getTop() - recyclerView.getPaddingTop());
            }

            this.atTop = nearTop;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView's idle state; when scrolling stops, the player snaps to the
            // top margin or to the first item's final offset.
            if (newState == 0) {
                if (!recyclerView.canScrollVertically(-1)) {
                    setPlayerTopMargin(0);
                } else if (this.atTop) {
                    View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                    int offset = firstView != null ? firstView.getTop() - recyclerView.getPaddingTop() : 0;
                    setPlayerTopMargin(offset);
                }

            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Horizontal-only scrolls are ignored, and in full screen the player is not moved.
            if (dy != 0) {
                if (!playerController.isFullScreen()) {
                    this.onScrollUpdate(recyclerView);
                }

            }
        }
    }

}
