/*
 * Plays one live or carousel channel inside a fragment and rebuilds the player whenever the
 * channel changes. createContentView stacks the player, station, overlay and loading views in a
 * scaled root. It then reads the request and display mode from the arguments, then creates, starts
 * and opens a LivePlayer. A DisplayManager owns the window mode and calls the inner
 * DisplayCallback, which resizes the outer container and swaps playback options on each
 * transition. Keys go to the player, then the channel panel, then a back-key check that notifies
 * the ExitListener. EventBus events, subscribed from onResume until onStop, drive switches through
 * playChannel, which releases the old player and builds a new one from playerData.
 */
package com.cyvenor.tv.live.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.EventBusHelper;
import com.cyvenor.tv.base.core.activity.tv.helper.TvActivityHelper;
import log.Logger;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.coreplayer.util.PlaybackOptions;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.manager.LiveTaskManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.player.LivePlayer;
import com.cyvenor.tv.live.player.LivePlayerFactory;
import com.cyvenor.tv.live.player.StationView;
import com.cyvenor.tv.live.player.display.DisplayManager;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.data.model.VideoInfoModel;
import com.cyvenor.tv.live.data.model.eventModel.AssetsUpdateEvent;
import com.cyvenor.tv.live.data.model.eventModel.CategoryListEvent;
import com.cyvenor.tv.live.data.model.eventModel.ChannelInfoShowEvent;
import com.cyvenor.tv.live.data.model.eventModel.ChannelTipShowEvent;
import com.cyvenor.tv.live.data.model.eventModel.EmptyEvent;
import com.cyvenor.tv.live.data.model.eventModel.MenuEvent;
import com.cyvenor.tv.live.data.model.eventModel.OnLineCountEvent;
import com.cyvenor.tv.live.data.model.eventModel.PlayBillEvent;
import com.cyvenor.tv.live.data.model.eventModel.PlayNextProgramEvent;
import com.cyvenor.tv.live.data.model.eventModel.PlayerLoadingHideEvent;
import com.cyvenor.tv.live.data.model.eventModel.ResumeVideoEvent;
import com.cyvenor.tv.live.data.model.eventModel.StationShowEvent;
import com.cyvenor.tv.live.data.model.eventModel.SwitchVideoEvent;
import com.cyvenor.tv.live.util.LiveAssetsUtils;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.util.LiveDataUtils.ChannelStatus;
import com.cyvenor.tv.live.util.LiveErrorUtil;
import com.cyvenor.tv.live.util.LiveLogReporter;
import com.cyvenor.tv.live.util.LiveStateHelper;
import com.cyvenor.tv.live.ui.panel.LiveChannelPanel;
import com.cyvenor.tv.sdk.playerframework.activity.BasePlayerFragment;
import com.cyvenor.tv.sdk.playerframework.player.BasePlayer;
import app.player.menu.PlayerFormatUtils;
import com.cyvenor.tv.sdk.playerframework.utils.PlayerScaleHelper;
import com.cyvenor.tv.sdk.playerframework.view.PlayLoadingView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播/轮播播放器Fragment
 */
public class LiveFragment extends BasePlayerFragment {

    private static final String TAG = "LiveFragment";

    /**
     * Current player; null before initPlayer, after releaseResources, or when createPlayer found
     * no player for the request type. isPlayerEmpty reports this, and onResume uses it to decide
     * whether to rebuild the panel.
     */
    private BasePlayer player;
    /**
     * Request being played: taken from the arguments and replaced by fixInvalidChannel on reload
     * and by every playChannel call. Several event handlers return early while it is null.
     */
    private ChannelSwitchRequest playerData;
    /**
     * Handed to each new LivePlayer through setAutoPlay; it starts true and onStop clears it, so
     * every player built after the first stop starts with auto play off.
     */
    private boolean shouldAutoPlay = true;
    private ViewGroup rootLayout;// 根布局容器

    private DisplayManager displayManager;

    /**
     * Receives its layout params from updatePlayerLayout, which sizes and offsets it to the
     * DisplayManager's player rect.
     */
    private ViewGroup containerView;// 播放器外部容器
    /**
     * Refreshed from the DisplayManager at init and on every display enter or exit; getPlayerScale
     * turns it into the loading view's scale factors.
     */
    private Rect playerRect;
    private ViewGroup playerContainer;
    private ViewGroup overlayContainer;
    private StationView stationView;
    private PlayLoadingView loadingView;

    private LiveChannelPanel channelPanel;

    /**
     * Created in initDisplayManager; initPlayer builds no player while it is null, so the display
     * manager has to be set up first.
     */
    private DisplayCallback displayCallback;

    private ExitListener exitListener;

    /**
     * Called when a back-key press is consumed by neither the player nor the channel panel; what
     * exiting means is left to the host.
     */
    public interface ExitListener {
        void onExit();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Order matters: initDisplayManager sets playerRect, which the loading view's scale needs
        // in addPlayerViews. It also sets displayManager and displayCallback, which initPlayer
        // needs. The root is returned even when player setup fails.
        rootLayout = new ScaleFrameLayout(getActivity());
        containerView = container;
        initDisplayManager();

        addPlayerViews();
        initPlayerData();
        return rootLayout;
    }

    /**
     * 获取展示管理器
     *
     * @return 展示管理器
     */
    public DisplayManager getDisplayManager() {
        return displayManager;
    }

    /**
     * 窗口模式切换,全屏与小窗互换
     */
    public void onWindowModeChanged() {
        if (displayManager != null) {
            displayManager.switchWindowMode();
        }
    }

    /**
     * 停止展示管理器
     */
    public void stopDisplay() {
        if (displayManager != null) {
            displayManager.stop();
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // 按键事件分派,播放器优先响应事件
        boolean handled = false;
        // With no panel or no player the key is not handled at all. If the player consumes a key
        // the panel is only refreshed and never sees it; for example, a BACK press that the player
        // and panel both ignore becomes handled through handleBackKey.
        if (channelPanel != null && player != null) {
            boolean playerKeyHandled = player.dispatchKeyEvent(event);
            boolean panelHandled = false;
            if (playerKeyHandled && channelPanel != null) {
                // 刷新channelPanel ui
                channelPanel.refresh();
            } else if (channelPanel != null) {
                panelHandled = channelPanel.handleKeyEvent(event);
            }
            Logger.d(TAG, "dispatchKeyEvent:" + event + ",isPlayerKeyEvent:" + playerKeyHandled + "isPopupKeyEvent:" + panelHandled);

            handled = playerKeyHandled || panelHandled;
            if (!handled) {
                handled = handleBackKey(event);
            }
        }
        return handled;
    }

    // 按下返回键时通知退出回调
    private boolean handleBackKey(KeyEvent keyEvent) {
        if (keyEvent == null) {
            return false;
        }
        // Only the key-down starts the exit, so the matching key-up falls through and stays
        // unhandled.
        if (KeyEvent.ACTION_DOWN == keyEvent.getAction() && KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            notifyExit();
            return true;
        }
        return false;
    }

    /**
     * 设置返回事件回调
     *
     * @param l 回调
     */
    public void setExitListener(ExitListener l) {
        this.exitListener = l;
    }

    /**
     * 播放器是否为空
     */
    public boolean isPlayerEmpty() {
        return player == null;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void notifyExit() {
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    @Override
    public void onStop() {
        Logger.d(TAG, "onStop");
        // Leaves the bus before anything else. The player survives the stop when LiveStateHelper
        // reports the app in the foreground or a display still active; only when both are false
        // are resources released.
        EventBusHelper.unregister(this);
        super.onStop();
        if (!LiveStateHelper.isInForeground() && !LiveStateHelper.hasActiveDisplay()) {
            releaseResources();
        }
        // Cleared after the release check, so any player created later, for example by
        // playChannel, is built with auto play off.
        shouldAutoPlay = false;
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // Releases the player and panel before stopping every LiveTaskManager task and handing
        // over to the base class.
        releaseResources();
        LiveTaskManager.getInstance().stopAll();
        super.onDestroy();
    }

    public void releaseResources() {
        // Player and panel are nulled after release, so a second call skips them and isPlayerEmpty
        // turns true; the station view is only cleared and kept for reuse.
        if (player != null) {
            player.release();
            player = null;
        }
        if (channelPanel != null) {
            channelPanel.release();
            channelPanel = null;
        }
        if (stationView != null) {
            stationView.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TvActivityHelper.INSTANCE.setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume, matching the unregister in onStop. When the player was
        // released, a new panel is built with the current playerData before any correction. On a
        // LiveStateHelper reload, playerData is fixed, a switch tip shown and the start reported
        // with the reload flag true. The player itself is not recreated here.
        EventBusHelper.register(this);
        if (isPlayerEmpty()) {
            channelPanel = new LiveChannelPanel(getActivity(), rootLayout, displayManager, playerData);
            if (LiveStateHelper.isNeedReload()) {
                fixInvalidChannel();
                //重新加载后给出切换提示
                showSwitchTip(playerData);
                LiveLogReporter.reportPlayStart(playerData, true);
            } else {
                LiveLogReporter.reportPlayStart(playerData, false);
            }
        }
        LiveStateHelper.markResumed();
        TvActivityHelper.INSTANCE.setActive(true);
    }

    /**
     * 校正当前频道
     */
    private void fixInvalidChannel() {
        // Begins from the globally current request. For live types only, a channel missing from
        // the category list, or one that has not started or has ended, is replaced by the channel
        // findNextChannel returns; carousel requests are kept unchanged.
        playerData = LiveDataUtils.getCurrentRequest();
        if (ChannelSwitchRequest.isLiveType(playerData.getType())) {
            CategoryChannelListModel list = LiveDataManager.getInstance().getCategoryChannelModel();
            CategoryChannelListModel.CategoryBean.ChannelsBean channel = LiveDataUtils.findChannelByRequest(list, playerData);
            if (channel == null) {
                playerData = LiveDataUtils.buildRequest(LiveDataUtils.findNextChannel(list, playerData));
            } else {
                ChannelStatus status = LiveDataUtils.getChannelStatus(channel);
                if (ChannelStatus.STATUS_NOT_START.equals(status) || ChannelStatus.STATUS_END.equals(status)) {
                    playerData = LiveDataUtils.buildRequest(LiveDataUtils.findNextChannel(list, playerData));
                }
            }
        }
    }

    /**
     * 根据{@link ChannelSwitchRequest}创建播放器
     */
    private BasePlayer createPlayer(ChannelSwitchRequest request) {
        // Carousel is tested before live. Any other type yields null, which initPlayer then treats
        // as failure because null is not a LivePlayer.
        BasePlayer result = null;
        String type = request.getType();
        if (ChannelSwitchRequest.isCarouselType(type)) {
            result = LivePlayerFactory.create("mgtv_carousel_live_player_v1.0");
        } else if (ChannelSwitchRequest.isLiveType(type)) {
            result = LivePlayerFactory.create("mgtv_activity_live_player_v1.0");
        }
        return result;
    }

    /**
     * 初始化displayManager
     */
    private void initDisplayManager() {
        // Defaults to false when the flag is absent. The arguments bundle must be set before the
        // view is created, since it is read here without a null check.
        boolean full = getArguments().getBoolean("LiveFragment_Mode", false);
        displayCallback = new DisplayCallback();
        displayManager = new DisplayManager(displayCallback, full);
        // Read right after construction, before the views exist, so the loading view gets its
        // first scale from this rect.
        playerRect = displayManager.getPlayerRect();
    }

    /**
     * 初始化播放器数据
     *
     * @return 是否成功
     */
    private boolean initPlayerData() {
        // Returns false when arguments are missing, the request fails
        // LiveStateHelper.isValidRequest, or no LivePlayer can be built. The panel is created
        // before validation, so it exists even for an invalid request. The player is started in
        // initPlayer and only then opened.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return false;
        }
        playerData = (ChannelSwitchRequest) bundle.get("LiveFragment_Data");
        channelPanel = new LiveChannelPanel(getActivity(), rootLayout, displayManager, playerData);

        if (!LiveStateHelper.isValidRequest(playerData)) {
            Logger.e(TAG, "init error: invalid intent!");
            return false;
        }
        if (!initPlayer()) {
            return false;
        }

        openPlayer();
        return true;
    }

    /**
     * Children of the root frame are drawn in add order: player at the bottom, then station view
     * and overlay container, with the loading view on top.
     */
    private void addPlayerViews() {
        playerContainer = new ScaleFrameLayout(getActivity());
        rootLayout.addView(playerContainer);

        stationView = new StationView(getActivity());
        rootLayout.addView(stationView.getView());

        overlayContainer = new ScaleFrameLayout(getActivity());
        rootLayout.addView(overlayContainer);

        loadingView = new PlayLoadingView(getActivity(), getPlayerScale());
        rootLayout.addView(loadingView);
    }

    /**
     * The LivePlayer gets the activity, its two containers, the loading view and the auto-play
     * flag before it is bound to the DisplayManager in both directions and started. Opening the
     * request is a separate step in openPlayer. For any other result, player keeps that value and
     * false is returned.
     */
    private boolean initPlayer() {
        player = createPlayer(playerData);
        if (player instanceof LivePlayer && displayCallback != null) {
            LivePlayer livePlayer = (LivePlayer) player;
            livePlayer.setActivity(getActivity());
            livePlayer.setContainers(playerContainer, overlayContainer);
            livePlayer.setLoadingView(loadingView);
            livePlayer.setAutoPlay(shouldAutoPlay);

            displayManager.bindPlayer(livePlayer);
            livePlayer.setDisplayManager(displayManager);
            livePlayer.start();
        } else {
            return false;
        }

        return true;
    }

    /**
     * The outer container takes the rect's size as width and height and its origin as left and top
     * margins. For example, a rect (100,50)-(740,410) gives 640x360 at margins 100,50. Params that
     * are not MarginLayoutParams are wrapped in new ones so the margins apply.
     */
    private void updatePlayerLayout(Rect rect, boolean needScale) {
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        } else {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        }

        if (player != null) {
            // needScale selects PlayerScaleHelper's default options; otherwise the options are
            // built from the constant 4 and the same rect.
            if (needScale) {
                player.setPlaybackOptions(PlayerScaleHelper.getDefaultScale());
            } else {
                player.setPlaybackOptions(new PlaybackOptions(4, rect));
            }
        }

        marginParams.width = rect.width();
        marginParams.height = rect.height();
        marginParams.leftMargin = rect.left;
        marginParams.topMargin = rect.top;
        containerView.setLayoutParams(marginParams);
    }

    private float[] getPlayerScale() {
        return PlayerFormatUtils.getScaleFactors(playerRect);
    }

    private void setPlayerScale(float[] scales) {
        if (loadingView != null) {
            loadingView.updateScale(scales);
        }
    }

    /**
     * The caller must ensure player is non-null. Only IllegalStateException from open is caught
     * and logged, and updateLoadingText is skipped in that case.
     */
    private void openPlayer() {
        try {
            Logger.d(TAG, "open player" + this);
            player.open(playerData);
            updateLoadingText();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Logger.e(TAG, " playerData error: invalid dataType");
        }
    }

    private void startTipTask() {
        if (channelPanel != null) {
            channelPanel.showTipTask();
        }
    }

    /**
     * 切换频道
     */
    private void playChannel(final ChannelSwitchRequest livePlayerData) {
        // A null request leaves the current player playing. Otherwise playerData is replaced first
        // and the old player released, then station view and panel are reset. If initPlayer then
        // fails, nothing is opened and the old player is already gone.
        if (livePlayerData == null) {
            Logger.e(TAG, "livePlayerData is null , can't switch channel");
            return;
        }
        Logger.i(TAG, ">>>>>>>> 切换频道 --- " + livePlayerData.getChannelId());
        playerData = livePlayerData;
        if (player != null) {
            player.release();
            Logger.d(TAG, ">>>>>>>> 播放器释放结束");
        }
        resetStationView();
        if (channelPanel != null) {
            channelPanel.reset();
            channelPanel.refresh();
        }
        if (!initPlayer()) {
            return;
        }
        openPlayer();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void resetStationView() {
        if (stationView == null) {
            return;
        }
        // The view is hidden only when it exists, but the station data is cleared in either case.
        if (stationView.getView() != null) {
            stationView.getView().hide();
        }
        stationView.clear();
    }

    /**
     * Receives the DisplayManager's window-mode transitions and re-lays out the fragment for each
     * one. It keeps its own LivePlayer, set through setPlayer and separate from the outer player
     * field; the player calls below do nothing while it is null.
     */
    public class DisplayCallback {

        private LivePlayer player;

        public DisplayCallback() {

        }

        public void onDisplayEnter() {
            // Uses rect-based playback options (needScale false) and hides the loading view's back
            // button on devices that have one. Station view and panel are reset before the display
            // resumes, and the entry is reported.
            playerRect = displayManager.getPlayerRect();
            updatePlayerLayout(playerRect, false);
            setPlayerScale(getPlayerScale());
            if (DeviceUtil.hasBackButton() && loadingView != null) {
                loadingView.setBackBtnVisible(false);
            }
            updateLoadingText();
            resetStationView();
            if (channelPanel != null) {
                channelPanel.resume();
                channelPanel.reset();
            }
            if (player != null) {
                player.resumeDisplay();
            }
            LiveLogReporter.reportDisplayEnter();
        }

        public void onDisplayExit() {
            // Mirrors onDisplayEnter with the default scale options and the back button shown. The
            // station view is left as is, and the player is touched only when both player and
            // panel exist: the tip task runs if tips are enabled, then the display pauses.
            playerRect = displayManager.getPlayerRect();
            updatePlayerLayout(playerRect, true);
            setPlayerScale(getPlayerScale());
            if (DeviceUtil.hasBackButton() && loadingView != null) {
                loadingView.setBackBtnVisible(true);
            }
            updateLoadingText();
            if (player != null && channelPanel != null) {
                boolean tipEnabled = player.isTipEnabled();
                if (tipEnabled) {
                    channelPanel.showTipTask();
                }
                if (player != null) {
                    player.pauseDisplay();
                }
            }
        }

        public void setPlayer(LivePlayer player) {
            this.player = player;
        }

        /**
         * No-op while no player has been set.
         */
        private void refreshPlayer() {
            if (player == null) {
                return;
            }
            player.refreshDisplay();
        }

        public void onFocusChanged(boolean hasFocus) {
            // Focus loss is ignored. On gaining focus an open panel is closed instead of
            // refreshing the player; with no panel nothing happens.
            if (!hasFocus) {
                return;
            }

            if (channelPanel != null && channelPanel.isPanelShowing()) {
                channelPanel.hidePanel();
            } else if (channelPanel != null) {
                refreshPlayer();
            }

        }

    }

    @Subscribe
    public void dealMenuEvent(MenuEvent menuEvent) {
        if (menuEvent == null) {
            return;
        }
        // Also covers a null player, since null is not a LivePlayer.
        if (!(player instanceof LivePlayer)) {
            return;
        }
        LivePlayer temp = (LivePlayer) player;
        if (menuEvent.isShowMenu()) {
            temp.showMenu();
        } else {
            temp.hideMenu();
        }
    }

    @Subscribe
    public void dealEmptyMessage(EmptyEvent event) {
        if (event == null) {
            return;
        }
        // Only the start-tip-task type acts; every other type is dropped.
        if (event.getEventType() == EmptyEvent.EventType.TYPE_START_TIP_TASK) {
            startTipTask();
        }
    }

    /**
     * 播放器加载隐藏事件
     */
    @Subscribe
    public void onPlayerLoadingHideEvent(PlayerLoadingHideEvent event) {
        if (event == null) {
            return;
        }
        hideLoading();
    }

    @Subscribe
    public void onPlayBillDone(PlayBillEvent event) {
        if (event == null) {
            return;
        }
        PlayBillModel playBillModel = event.getData();
        if (playBillModel == null) {
            Logger.d(TAG, "PlayBillModel is null");
            return;
        }
        if (channelPanel != null) {
            channelPanel.showPlayBill(playBillModel);
        }
    }

    /**
     * 资源更新事件
     */
    @Subscribe
    public void onAssetsUpdateEvent(AssetsUpdateEvent event) {
        Logger.d(TAG, "onAssetsUpdateEvent");
        if (event == null) {
            return;
        }
        // Skipped inside the full-mode activity. Elsewhere, a mismatch between the updated assets
        // model and playerData only reports error 2010261; playback is not changed.
        if (getActivity() instanceof LiveFullModeActivity) {
            return;
        }
        if (!LiveAssetsUtils.matches(event.getCurrentModel(), playerData)) {
            LiveLogReporter.reportError(playerData, "2010261");
        }
    }

    /**
     * 当频道切换到指定位置
     */
    @Subscribe
    public void switchChannel(SwitchVideoEvent event) {
        // After playChannel, LiveDataManager's last request is saved to BaseConfig, even when the
        // event carried no data and nothing switched.
        if (event == null) {
            return;
        }
        playChannel(event.getData());
        BaseConfig.getInstance().setLastRequest(LiveDataManager.getInstance().getLastRequest());
    }

    @Subscribe
    public void playNextProgram(PlayNextProgramEvent event) {
        if (event == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Uses the built-in string when the event has no tip text. The tip is shown even if no
        // request follows, and the request is marked as play-next before switching.
        String tips = event.getTips();
        if (tips == null) {
            tips = context.getString(R.string.ottlive_tip_goto_next_program);
        }
        LiveErrorUtil.showTip(context, tips);
        ChannelSwitchRequest livePlayerData = event.getData();
        if (livePlayerData == null) {
            Logger.e(TAG, "livePlayerData is null , can't switch channel");
            return;
        }
        livePlayerData.setPlayNext(true);
        playChannel(livePlayerData);
        BaseConfig.getInstance().setLastRequest(LiveDataManager.getInstance().getLastRequest());
    }

    @Subscribe
    public void showChannelInfoView(ChannelInfoShowEvent event) {
        // The video info is passed on as is, even when it is null.
        if (channelPanel != null && event != null) {
            VideoInfoModel videoInfoModel = event.getData();
            channelPanel.showChannelInfo(videoInfoModel);
        }
    }

    @Subscribe
    public void showChannelTipView(ChannelTipShowEvent event) {
        if (channelPanel != null && event != null) {
            VideoInfoModel videoInfoModel = event.getData();
            if (videoInfoModel == null) {
                Logger.d(TAG, "VideoInfoModel is null");
                return;
            }
            // Shows the current program of the video info as the panel's play bill.
            channelPanel.showPlayBill(videoInfoModel.getCurrentprogram());
        }
    }

    @Subscribe
    public void showStationView(StationShowEvent event) {
        // playerData is needed to read the channel type that decides how the station is shown.
        if (event == null || playerData == null) {
            return;
        }
        CategoryChannelListModel.CategoryBean.ChannelsBean channel = event.getData();
        if (stationView == null || channel == null) {
            return;
        }
        // Number-hidden channel types show only the name; otherwise the number goes through
        // formatChannelNumber with 3.
        if (ChannelSwitchRequest.isNumberHidden(playerData.getChannelType())) {
            stationView.showStationName(channel.getName());
        } else {
            stationView.showStation(LiveDataUtils.padNumber(channel.getChannel_number(), 3), channel.getName());
        }
    }

    /**
     * Only this subscriber runs on the main thread. SHOW and REFRESH differ only in the true/false
     * refresh flag, and isFirstShow becomes the highlight flag. A switch-view-state event first
     * closes an open player menu and stops there; the panel toggles only when no menu is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCategoryListJobDone(final CategoryListEvent event) {
        if (event == null) {
            return;
        }
        if (playerData == null) {
            return;
        }
        CategoryChannelListModel menuData = event.getData();
        boolean highlight = event.isFirstShow();
        if (channelPanel != null) {
            if (CategoryListEvent.EventType.SHOW_CATEGORY_CHANNEL_LIST.equals(event.getEventType())) {
                channelPanel.updateCategoryList(menuData, playerData, false, highlight);
            } else if (CategoryListEvent.EventType.REFRESH_CATEGORY_CHANNEL_LIST.equals(event.getEventType())) {
                channelPanel.updateCategoryList(menuData, playerData, true, highlight);
            } else if (CategoryListEvent.EventType.TYPE_SWITCH_VIEW_STATE.equals(event.getEventType())) {
                if (player != null && player instanceof LivePlayer) {
                    LivePlayer livePlayer = (LivePlayer) player;
                    if (livePlayer.isMenuShowing()) {
                        livePlayer.hideMenu();
                        return;
                    }
                }
                channelPanel.toggleView();
            }
        }
    }

    @Subscribe
    public void dealOnLineCountEvent(OnLineCountEvent event) {
        if (event == null || stationView == null) {
            return;
        }

        // Station state is reset before the new count is set.
        stationView.reset();
        stationView.setOnLineCount(event.getOnLineCount());
    }

    /**
     * Rebuilds the player for the event's request through playChannel; unlike switchChannel, it
     * does not save the last request to BaseConfig.
     */
    @Subscribe
    public void resumePlayer(ResumeVideoEvent event) {
        if (event == null) {
            return;
        }
        playChannel(event.getData());
    }

    private void updateLoadingText() {
        if (loadingView == null) {
            Logger.e(TAG, "mPlayLoadingView is null !");
            return;
        }

        // Empty text only when the request is live and the display is available; in every other
        // case, carousel included, the DisplayManager supplies the text.
        String text = LiveDataUtils.isLive(playerData) && displayManager.isDisplayAvailable() ? "" : displayManager.getLoadingText(getActivity());
        loadingView.setLoadingText(text);
    }

    private void showSwitchTip(ChannelSwitchRequest data) {
        if (data == null) {
            return;
        }
        // The tip is chosen by request type: live types get the live tip and every other type the
        // carousel tip.
        String tip = ChannelSwitchRequest.isLiveType(data.getType()) ?
                getString(R.string.ottlive_tip_goto_live_play) : getString(R.string.ottlive_tip_goto_carousel_play);
        LiveErrorUtil.showTip(getActivity(), tip);
    }
}
