/*
 * Runs a live-TV page that pairs a category/channel list with an embedded LiveFragment player,
 * which can switch between a small window and a full window. When the page is selected, channel
 * data is reloaded through LiveDataManager, the list is bound at the position of the current
 * request, the titles are filled in, and the child player fragment is created once. EventBus
 * events, registered only between onResume and onPause, switch channels, resume or advance
 * playback, toggle the window mode and refresh the titles. Keys arrive through handleKeyEvent and
 * go to the cover, the full-window player, the player-area d-pad handler or the channel list. An
 * idle timer, restarted on key presses, fades a black cover in, and a global focus listener
 * remembers the last focused view so focus can be restored later.
 */
package com.cyvenor.tv.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.EventBusHelper;
import com.cyvenor.tv.base.core.PageTracker;
import app.util2.StringUtils;
import app.util2.FullscreenHelper;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import log.Logger;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.CommonDialog.RetryCallback;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.control.ChannelSwitchManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.player.display.DisplayManager;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.data.model.eventModel.AssetsUpdateEvent;
import com.cyvenor.tv.live.data.model.eventModel.ChangeWindowModeEvent;
import com.cyvenor.tv.live.data.model.eventModel.PlayNextProgramEvent;
import com.cyvenor.tv.live.data.model.eventModel.RefreshMgtvTitleEvent;
import com.cyvenor.tv.live.data.model.eventModel.ResumeVideoEvent;
import com.cyvenor.tv.live.data.model.eventModel.SwitchVideoEvent;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.ui.LiveIconTipView;
import com.cyvenor.tv.live.ui.categorychannellistview.LittleCategoryChannelListView;
import com.cyvenor.tv.live.util.AutoHideTimer;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.util.LiveDialogHelper;
import com.cyvenor.tv.live.util.LiveErrorUtil;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.usercenter.common.listener.UserCenterListener;
import app.util2.FocusUtil;

import org.greenrobot.eventbus.Subscribe;

public class MGTVFragment extends ChannelBaseFragment implements ViewTreeObserver.OnGlobalFocusChangeListener, UserCenterListener {
    private static final String TAG = "MGTVFragment";

    /**
     * Set to the hosting activity in onCreateContentView and used for the load-failure dialog and
     * the channel error display.
     */
    private Context context;
    private ScaleLinearLayout playerAreaLayout;
    private LittleCategoryChannelListView channelListView;
    private ScaleFrameLayout firstContentLayout;
    private ScaleFrameLayout playerContentLayout;
    private ScaleTextView mainTitleView;
    private ScaleTextView subTitleView;
    /**
     * Child player fragment; null until createLiveFragment adds it and reset to null by
     * releaseLiveFragment, so the window-mode and key code checks it before use.
     */
    private LiveFragment liveFragment;
    /**
     * Child fragment manager captured when the player is created; releaseLiveFragment needs it to
     * remove the player.
     */
    private FragmentManager fragmentManager;
    private LiveIconTipView iconTipView;
    /**
     * Told about small/full window switches; cleared in onDetach.
     */
    private PlayModeListener playModeListener;

    /**
     * Last view focused inside this page outside the player and cover, and not during full window;
     * restoreFocus returns focus here, else to the channel list.
     */
    private View historyView;
    /**
     * Built lazily in enterCoverMode and reused for every later cover cycle.
     */
    private ScaleFrameLayout coverLayer;

    /**
     * Set when the page is selected before the views are bound, so onCreateContentView runs the
     * deferred reload.
     */
    private boolean pendingReload;
    /**
     * Checked when an asynchronous reload succeeds, so a result arriving after the page was
     * unselected is dropped.
     */
    private boolean isPageSelected;

    /**
     * 遮盖层获取焦点
     */
    private Runnable focusCoverRunnable = new Runnable() {

        @Override
        public void run() {
            // Posted with the same delay as the fade-in, so the cover takes focus only once it is
            // visible; handleKeyEvent recognizes cover mode by its focusable child holding focus.
            if (coverLayer != null) {
                Logger.debug(TAG, "mCoverLayer requestFocus ");
                coverLayer.requestFocus();
            }
        }
    };

    /**
     * 移除遮盖层
     */
    private Runnable removeCoverRunnable = new Runnable() {

        @Override
        public void run() {
            if (coverLayer == null) {
                return;
            }

            // Runs after the fade-out; the attachment check covers a root view that is gone or a
            // cover already detached.
            ViewGroup viewGroup = getView();
            if (viewGroup != null && viewGroup.indexOfChild(coverLayer) >= 0) {
                viewGroup.removeView(coverLayer);
            }
        }
    };

    /**
     * 空闲超时后进入遮盖模式
     */
    private AutoHideTimer idleTimer = new AutoHideTimer() {

        @Override
        protected int getTimeout() {
            // Timeout handed to AutoHideTimer; it only elapses if no key resets the timer first.
            return 10 * 1000;
        }

        @Override
        protected void onTimeout() {
            enterCoverMode();
        }
    };

    /**
     * Installed on the channel list in bindChannelList and called when list focus hits an edge;
     * the right edge moves focus into the player area instead of leaving the page.
     */
    private BorderListener borderListener = new BorderListener() {

        @Override
        public boolean onLeftBorder() {
            return onBorderLeft();
        }

        @Override
        public boolean onBottomBorder() {
            return onBorderDown();
        }

        @Override
        public boolean onTopBorder() {
            return onBorderUp();
        }

        @Override
        public boolean onRightBorder() {
            return playerAreaLayout != null && playerAreaLayout.requestFocus();
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus entering the player area expands the icon tip and marks the subtitle focused;
            // leaving reverses both.
            if (hasFocus) {
                iconTipView.expand();
                FocusUtil.onFocusChanged(subTitleView, true);
            } else {
                iconTipView.collapse();
                FocusUtil.onFocusChanged(subTitleView, false);
            }
        }
    };

    private LiveFragment.ExitListener liveFragmentListener = new LiveFragment.ExitListener() {

        @Override
        public void onExit() {
            // Called when the player leaves full window by itself, so the page layout, timer and
            // focus return to small-window mode.
            changeToLittleWindow();
        }
    };

    /**
     * Removes the player synchronously so it is gone before the reference is cleared; a commit
     * exception is printed and swallowed, and the reference is still nulled so the next
     * loadChannelList creates a fresh player. The remembered focus and the idle timer are cleared
     * with it.
     */
    private void releaseLiveFragment() {
        if (fragmentManager != null && liveFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(liveFragment);
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            liveFragment = null;
        }

        historyView = null;
        stopIdleTimer();
    }

    @Override
    public void onDetach() {

        Logger.debug(TAG, "onDetach");
        super.onDetach();
        // Dropped so the host is no longer called after detach.
        playModeListener = null;

        releaseLiveFragment();
        // Cleared so a later view creation does not reload unless the page is selected again
        // first.
        pendingReload = false;
    }

    /**
     * Stop, fade the cover out, then start: each key press gets a full new timeout and any cover
     * is removed.
     */
    private void resetIdleState() {
        stopIdleTimer();
        exitCoverMode();
        startIdleTimer();
    }

    /**
     * 开始计时
     */
    private void startIdleTimer() {
        if (idleTimer != null) {
            idleTimer.start();
        }
    }

    /**
     * 停止计时
     */
    private void stopIdleTimer() {
        if (idleTimer != null) {
            idleTimer.stop();
        }
    }

    /**
     * 退出遮盖模式
     */
    private void exitCoverMode() {
        Logger.debug(TAG, "exitCoverMode");

        ViewGroup parent = getView();
        // Only acts while the cover is attached; on low-performance devices enterCoverMode never
        // adds it. The pending focus runnable is cancelled so a fading cover does not grab focus.
        if (parent != null && coverLayer != null && parent.indexOfChild(coverLayer) >= 0 && !DeviceUtil.isLowPerformance()) {
            coverLayer.removeCallbacks(focusCoverRunnable);

            ViewCompat.animate(coverLayer).alpha(0f).setDuration(400).start();
            // Posted on the parent rather than the cover so enterCoverMode can cancel it with
            // parent.removeCallbacks when the cover comes back mid-fade.
            parent.postDelayed(removeCoverRunnable, 400);
        }
    }

    /**
     * 恢复焦点
     */
    private void restoreFocus() {
        Logger.info(TAG, "mHistoryView : " + historyView);
        if (historyView != null) {
            historyView.requestFocus();
        } else if (channelListView != null) {
            channelListView.requestContentFocus();
        }
    }

    /**
     * 进入遮盖模式
     */
    private void enterCoverMode() {
        Logger.debug(TAG, "intoCoverMode");
        ViewGroup parent = getView();
        // No cover on low-performance devices or without a root view.
        if (parent == null || DeviceUtil.isLowPerformance()) {
            return;
        }

        // The cover goes in at the player content's index, pushing the player one slot later, so
        // the player is drawn above the cover while earlier siblings are darkened; a negative
        // index means the player content is not a direct child.
        int coverPosition = parent.indexOfChild(parent.findViewById(R.id.ottlive_player_content));
        if (coverPosition < 0) {
            return;
        }

        if (coverLayer == null) {
            // The plain focusable child is what receives focus in cover mode and what
            // handleKeyEvent tests to intercept keys.
            coverLayer = new ScaleFrameLayout(getActivity());
            View view = new View(getActivity());
            view.setFocusable(true);
            coverLayer.addView(view);
            coverLayer.setBackgroundResource(R.color.ottlive_black);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            coverLayer.setLayoutParams(lp);
        }

        // A cover still attached, e.g. mid fade-out, has its pending removal cancelled and is
        // detached so addView does not fail on a view that already has a parent.
        if (parent.indexOfChild(coverLayer) >= 0) {
            parent.removeCallbacks(removeCoverRunnable);
            parent.removeView(coverLayer);
        }
        parent.addView(coverLayer, coverPosition);

        // 黑色背景渐变
        coverLayer.setAlpha(0f);
        // Fades from 0 to 0.7 alpha over 400, and the focus runnable fires after the same 400.
        ViewCompat.animate(coverLayer).alpha(0.7f).setDuration(400).start();
        coverLayer.postDelayed(focusCoverRunnable, 400);
    }

    /**
     * 是否处于全屏播放
     *
     * @return true代表全屏
     */
    private boolean isLiveFragmentBusy() {
        // True only when a player exists and its display manager reports full window; this is the
        // full-screen test used by the key, focus, event and page handlers.
        if (liveFragment == null) {
            return false;
        }

        DisplayManager displayManager = liveFragment.getDisplayManager();
        if (displayManager == null) {
            return false;
        }

        return displayManager.isFullWindow();
    }

    /**
     * 焦点到底
     *
     * @return true代表已处理
     */
    private boolean onBorderDown() {
        // An empty view array is passed to the base focus-out; the border is always reported as
        // handled.
        focusOutDown(new View[0]);
        return true;
    }

    /**
     * 焦点到顶
     *
     * @return true代表已处理
     */
    private boolean onBorderUp() {
        // The idle timer stops before focus leaves the page so the cover does not appear while the
        // user is elsewhere.
        stopIdleTimer();
        focusOutUp();

        return true;
    }

    /**
     * 焦点到右
     *
     * @return true代表已处理
     */
    private boolean onBorderRight() {
        stopIdleTimer();
        // The player views are handed to the base focus-out for the right edge.
        focusOutRight(playerAreaLayout, playerContentLayout, iconTipView);
        return true;
    }

    /**
     * 焦点到左
     *
     * @return true代表已处理
     */
    private boolean onBorderLeft() {
        stopIdleTimer();
        focusOutLeft();
        return true;
    }

    /**
     * 切换窗口模式
     */
    @Subscribe
    public void dealChangeWindowModeEvent(ChangeWindowModeEvent event) {
        if (event == null) {
            return;
        }

        // The event's flag alone picks the target mode; a null event is ignored.
        if (event.isChangeToFullWindow()) {
            changeToFullWindow();
        } else {
            changeToLittleWindow();
        }
    }

    @Subscribe
    public void onAssetsUpdateEvent(AssetsUpdateEvent event) {
        if (event == null) {
            return;
        }
        // The list takes the new model and resyncs its sub position; ignored before the views are
        // bound.
        if (channelListView != null) {
            Logger.debug(TAG, "onAssetsUpdateEvent --- refreshChannelList");
            channelListView.setCategoryModel(event.getCurrentModel());
            channelListView.syncSubPosition();
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus landing in the player or cover, or any change while full window is on, is not
        // recorded, so restoreFocus returns to a page or list view rather than the player.
        if (isViewDescendant(playerContentLayout, newFocus) || isViewDescendant(coverLayer, newFocus)) {
            return;
        }

        if (isLiveFragmentBusy()) {
            return;
        }

        if (isViewDescendant(getView(), newFocus)) {
            historyView = newFocus;
        }
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");
        // Event and focus listeners come off here and go back on in onResume, so no events are
        // handled while paused; the idle timer stops too.
        EventBusHelper.unregister(this);

        stopIdleTimer();
        View mRootView = getView();
        Logger.debug(TAG, "view :" + mRootView);
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
        super.onPause();
    }

    @Subscribe
    public void onRefreshMgtvTitleEvent(RefreshMgtvTitleEvent event) {
        if (event == null) {
            return;
        }

        // The request is resolved to a channel in the current model, then the titles are refreshed
        // asynchronously from the play bill.
        ChannelSwitchRequest data = event.getData();
        CategoryChannelListModel channelListModel = LiveDataManager.getInstance().getCategoryChannelModel();
        CategoryChannelListModel.CategoryBean.ChannelsBean channelsBean = LiveDataUtils.findChannelByRequest(channelListModel, data);
        updateProgramTitle(channelsBean);
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();
        // Registered after super.onResume, mirroring the unregistration in onPause.
        EventBusHelper.register(this);

        View mRootView = getView();
        if (mRootView != null) {
            mRootView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    @Override
    public void onStop() {
        Logger.debug(TAG, "onStop");
        super.onStop();
    }

    @Subscribe
    public void playNextProgram(PlayNextProgramEvent event) {
        if (event == null) {
            return;
        }

        if (channelListView != null) {
            // The list is hidden and its main selection cleared before relocating with a focus
            // change, then both titles follow the new channel.
            channelListView.hide();
            channelListView.clearMainSelection();
        }

        ChannelSwitchRequest channel = event.getData();

        syncChannel(channel, true);
        updateTitle(channel);
    }

    @Subscribe
    public void resumePlayer(ResumeVideoEvent event) {
        if (event == null) {
            return;
        }

        if (channelListView != null) {
            // Only hides the list and relocates; the event decides whether list focus moves, and
            // the titles are left as they are.
            channelListView.hide();
        }

        ChannelSwitchRequest channel = event.getData();
        syncChannel(channel, event.isNeedChangeFocus());
    }

    @Subscribe
    public void switchChannel(SwitchVideoEvent event) {
        if (event == null) {
            return;
        }

        ChannelSwitchRequest channel = event.getData();
        // List focus moves only when not in full window, so a switch during full screen does not
        // pull focus from the player.
        syncChannel(channel, !isLiveFragmentBusy());
        updateTitle(channel);
    }

    private void showChannelInfo(int mainPosition, int subPosition) {
        CategoryChannelListModel channelListModel = LiveDataManager.getInstance().getCategoryChannelModel();
        CategoryChannelListModel.CategoryBean.ChannelsBean channelsBean = LiveDataUtils.getChannelAt(channelListModel, mainPosition, subPosition);
        // The subtitle is always rewritten; the main title only when a channel is found at the
        // position, otherwise it keeps its old text.
        subTitleView.setText(LiveDataUtils.safeText(LiveDataUtils.getProgramName(channelsBean)));

        if (channelsBean != null) {
            mainTitleView.setText(LiveDataUtils.safeText(channelsBean.getName()));
        }
    }

    private void changeToFullWindow() {

        // Without a player or icon tip nothing changes and only an error is logged.
        if (liveFragment == null || iconTipView == null) {
            Logger.error(TAG, "can't changeToFullWindow !!!mLiveFragment:" + liveFragment + ",mLiveIconTipView:" + iconTipView);
            return;
        }

        stopIdleTimer();
        // INVISIBLE rather than GONE keeps the small-window layout's space while the player covers
        // the screen; the icon tip is removed outright.
        firstContentLayout.setVisibility(View.INVISIBLE);
        if (playModeListener != null) {
            playModeListener.onFullWindow();
        }

        iconTipView.setVisibility(View.GONE);
        if (liveFragment != null) {
            liveFragment.onWindowModeChanged();
        }

        // Full window goes full screen; the little window leaves it.
        if (DeviceUtil.needUpdateWindowState()) {
            // Only on devices where DeviceUtil says the window state needs updating.
            FullscreenHelper.setFullscreen(getActivity(), true);
        }
    }

    private void changeToLittleWindow() {

        if (playerAreaLayout == null || liveFragment == null || iconTipView == null) {
            Logger.error(TAG, "can't changeToLittleWindow !!!mPlayerAreaLL:" + playerAreaLayout
                    + ",mLiveFragment" + liveFragment + ",mLiveIconTipView:" + iconTipView);
            return;
        }

        // The idle timer restarts in small window, and focus goes back to the view recorded before
        // full window, since focus changes during full window are not recorded.
        startIdleTimer();
        if (playModeListener != null) {
            playModeListener.onLittleWindow();
        }

        firstContentLayout.setVisibility(View.VISIBLE);
        restoreFocus();

        iconTipView.setVisibility(View.VISIBLE);

        if (liveFragment != null) {
            liveFragment.onWindowModeChanged();
        }

        if (DeviceUtil.needUpdateWindowState()) {
            FullscreenHelper.setFullscreen(getActivity(), false);
        }
    }

    /**
     * 重新加载频道数据
     */
    private void reloadChannelData() {

        // Shows loading, then asks LiveDataManager to preload again; on success the result is used
        // only if the page is still selected and the fragment is added, and loading is hidden on
        // every path.
        showLoading();

        LiveDataManager.getInstance().rePreload(new LiveDataManager.ChannelChangeListener() {

            @Override
            public void onSuccess() {
                Logger.info(TAG, "rePreLoad CategoryChannelModel success");
                if (!isPageSelected || !isAdded()) {
                    Logger.info(TAG, "MGTVFragment isDetached ，return !");
                    hideLoading();
                    return;
                }

                loadChannelList(LiveDataManager.getInstance().getCategoryChannelModel());
                hideLoading();

            }

            @Override
            public void onFail() {
                Logger.error(TAG, "rePreLoad CategoryChannelModel fail");
                hideLoading();
                // Failure offers a retry dialog; cancel does nothing and leaves the page without
                // data.
                LiveDialogHelper.showLoadFailedDialog(context, new RetryCallback() {

                    @Override
                    public void onRetry() {
                        // Retry resets the preload state and calls reloadChannelData again, which
                        // shows loading once more and can loop through this dialog on repeated
                        // failure.
                        showLoading();
                        LiveDataManager.getInstance().resetPreload();
                        reloadChannelData();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        });
    }

    @Override
    public void onPageSelected(int fromPage, int toPage) {
        super.onPageSelected(fromPage, toPage);
        // The flag is set first so a reload result can be accepted; the manager is told of the
        // page change even when the page is reselected.
        isPageSelected = true;
        LiveDataManager.getInstance().onPageChanged();

        // Reselecting the same page does not reload.
        if (fromPage == toPage) {
            return;
        }

        // Views are not bound yet, so the reload is deferred to onCreateContentView.
        if (channelListView == null) {
            Logger.warn(TAG, "onPageSelected before initRootView !!! from:" + fromPage + ",to:" + toPage);
            pendingReload = true;
            return;
        }

        reloadChannelData();
        pendingReload = false;
    }

    @Override
    public String getPageId() {
        return "58";
    }

    @Nullable
    @Override
    public ViewGroup getView() {
        // Callers get null both when there is no view and when the root is not a ViewGroup, so one
        // null check covers both.
        View view = super.getView();
        if (!(view instanceof ViewGroup)) {
            return null;
        }

        return (ViewGroup) view;
    }

    @Override
    public void onUserInfoChanged() {
    }

    @Override
    public void onVipInfoChanged() {
    }

    @Override
    public PageTracker.PageInfo getPageInfo() {
        return LiveDataManager.getInstance().getPageInfo();
    }

    @Override
    public void onActivityPause() {
        Logger.debug(TAG, "onActivityPause");
        // Page info is reported whenever the activity pauses, independent of page selection.
        reportPageInfo(getPageInfo());
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");

        View mRootView = inflater.inflate(R.layout.ottlive_fragment_mgtv, container, false);
        bindViews(mRootView);

        // The context is set before the deferred reload so its failure dialog and error display
        // have one.
        context = getActivity();

        if (pendingReload) {
            reloadChannelData();
        }

        return mRootView;
    }

    private void syncChannel(ChannelSwitchRequest channel, boolean needChangeFocus) {
        // In full window the list is hidden before being relocated so it does not show over the
        // player.
        if (isLiveFragmentBusy() && channelListView != null) {
            channelListView.hide();
        }
        locateChannel(channel, needChangeFocus);
    }

    @Override
    public void onPageUnselected(int fromPage, int toPage) {
        super.onPageUnselected(fromPage, toPage);
        isPageSelected = false;

        // Leaving for another page drops full window first, then removes the player; the next
        // selection creates a new one through loadChannelList. The image memory cache is cleared
        // on every unselect.
        if (fromPage != toPage) {
            if (isLiveFragmentBusy()) {
                changeToLittleWindow();
            }
            releaseLiveFragment();
        }

        reportPageInfo(getPageInfo());
        ImageLoader.getInstance().clearMemory(getActivity());
        pendingReload = false;
    }

    private void handleTabKey(KeyEvent keyEvent) {
        Logger.debug(TAG, "onKeyArrived，KeyEvent：" + keyEvent);
        // Tab-bar keys are ignored on release and during full window; DPAD_DOWN also restarts the
        // idle timer before focus returns into the page, other keys only restore focus.
        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return;
        }
        // 全屏期间屏蔽
        if (isLiveFragmentBusy()) {
            return;
        }

        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            resetIdleState();
            restoreFocus();
        } else {
            restoreFocus();
        }
    }

    private void bindViews(View view) {

        // Views are used right after lookup, so the layout must contain all of these ids; clicking
        // the icon tip enters full window.
        firstContentLayout = view.findViewById(R.id.ottlive_first_content_sfl);
        playerContentLayout = view.findViewById(R.id.ottlive_player_content);
        channelListView = view.findViewById(R.id.ottlive_little_category_channel_list_view);
        playerAreaLayout = view.findViewById(R.id.ottlive_player_area_ll);
        mainTitleView = view.findViewById(R.id.ottlive_main_title_stv);
        subTitleView = view.findViewById(R.id.ottlive_sub_title_stv);
        iconTipView = view.findViewById(R.id.ottlive_icon_tip_view);

        playerAreaLayout.setOnFocusChangeListener(focusChangeListener);
        playerContentLayout.setBackgroundResource(R.color.ottlive_black);
        iconTipView.setClickable(true);
        iconTipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeToFullWindow();
            }
        });
    }

    private void loadChannelList(CategoryChannelListModel channelListModel) {
        String channelId;
        String subChannelId;
        String currentPlayId;

        ChannelSwitchRequest data = LiveDataUtils.getCurrentRequest();

        // Without a current request the manager's current request is cleared and the list stays
        // unbound.
        if (data == null) {
            ChannelSwitchManager.getInstance().setCurrentRequest(null);
            return;
        }
        channelId = data.getChannelId();
        subChannelId = data.getSubChannelId();
        // Activity channels are located by activity id, others by carousel id; an empty id falls
        // back to the model's default play id.
        currentPlayId = ChannelSwitchRequest.isActivityType(data.getChannelType()) ? data.getActivityId() : data.getCarouselId();
        currentPlayId = StringUtils.isEmpty(currentPlayId) ? LiveDataUtils.getDefaultPlayId(channelListModel) : currentPlayId;

        boolean error = false;
        int[] position = LiveDataUtils.findPosition(channelListModel, channelId, currentPlayId);
        int mainPosition = position[0];
        int subPosition = position[1];
        // Either index negative means the request is not in the model: both become 0 and error is
        // flagged, e.g. {-1, 3} gives (0, 0). The error is shown only if the manager has not shown
        // one already.
        if (mainPosition < 0 || subPosition < 0) {
            error = true;
            mainPosition = 0;
            subPosition = 0;
            if (!LiveDataManager.getInstance().hasShownError()) {
                LiveErrorUtil.showError(context);
            }

        }

        LiveDataManager.getInstance().onChannelListLoaded();

        bindChannelList(channelListModel, mainPosition, subPosition);

        showChannelInfo(mainPosition, subPosition);

        Logger.debug(TAG, "realLoad and mLiveFragment is :" + liveFragment);
        // The player is created only once; later reloads just rebind the list and titles.
        if (liveFragment == null) {

            createLiveFragment(channelListModel, mainPosition, subPosition, channelId, currentPlayId, subChannelId, error);
        }
    }

    private void bindChannelList(CategoryChannelListModel channelData, int position, int subPosition) {
        if (channelListView == null) {
            return;
        }

        // The position is set without moving focus (false), so loading does not pull focus into
        // the list.
        channelListView.setBorderListener(borderListener);
        channelListView.show();
        channelListView.setDataWithPosition(channelData, position, subPosition);
        channelListView.setPosition(position, subPosition, false);
    }

    private void createLiveFragment(CategoryChannelListModel modelList,
                                    int mainPosition,
                                    int subPosition,
                                    String channelId,
                                    String currentPlayId,
                                    String subChannelId,
                                    boolean error) {
        // The player gets a ChannelSwitchRequest in its arguments; if no channel sits at the
        // position, the reference is dropped so a later load can retry.
        liveFragment = new LiveFragment();
        Bundle args = new Bundle();
        CategoryChannelListModel.CategoryBean.ChannelsBean channelsBean
                = LiveDataUtils.getChannelAt(modelList, mainPosition, subPosition);

        if (channelsBean == null) {
            liveFragment = null;
            return;
        }
        // Activity or carousel is decided by the channel found in the model, not by the original
        // request.
        boolean isActivity = ChannelSwitchRequest.isActivityType(ChannelSwitchRequest.toChannelType(channelsBean.getType()));

        if (error) {
            // On error the request follows the fallback channel at (0, 0): its id becomes the play
            // id and the ids are cleared, so the channel id comes from
            // getChannelIdAt(mainPosition) below.
            currentPlayId = channelsBean.getId();
            channelId = null;
            subChannelId = null;
        }

        args.putSerializable(
                "LiveFragment_Data",
                buildPlayData(StringUtils.isEmpty(channelId)
                        ? LiveDataUtils.getChannelIdAt(mainPosition) : channelId, currentPlayId, subChannelId, isActivity));
        liveFragment.setArguments(args);
        liveFragment.setExitListener(liveFragmentListener);
        fragmentManager = getChildFragmentManager();
        if (fragmentManager == null) {
            Logger.error(TAG, "MGTVFragment getFragmentManager is null");
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ottlive_player_content, liveFragment);
        // The replace is committed allowing state loss and then executed at once so the player
        // exists before this method returns; a NullPointerException from execution is printed and
        // swallowed.
        transaction.commitAllowingStateLoss();

        try {
            fragmentManager.executePendingTransactions();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
    }

    private ChannelSwitchRequest buildPlayData(String channelId, String currentPlayId, String subChannelId, boolean isActivity) {
        ChannelSwitchRequest request = new ChannelSwitchRequest();
        request.setChannelId(channelId);
        // Activity requests carry the activity id and sub channel id; carousel requests carry only
        // the carousel id, so any sub channel is dropped.
        if (isActivity) {
            request.setActivityId(currentPlayId);
            request.setSubChannelId(subChannelId);
            request.setChannelType("channeltype_activity_live");
        } else {
            request.setCarouselId(currentPlayId);
            request.setChannelType("channeltype_carousel_live");
        }
        return request;
    }

    /**
     * 判断是否是子View
     *
     * @param viewGroup 父组件
     * @param childView 要判断的组件
     * @return true表示是子View
     */
    private boolean isViewDescendant(ViewGroup viewGroup, View childView) {
        // Walks up the parent chain recursively: for view -> A -> B with B as viewGroup, A is not
        // B, so the call repeats with A, whose parent is B, giving true. viewGroup is not its own
        // descendant, and the walk stops with false at a parent that is not a ViewGroup.
        if (viewGroup == null || childView == null) {
            return false;
        }

        ViewParent parent = childView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }

        ViewGroup parentGroup = (ViewGroup) parent;
        if (parentGroup == viewGroup) {
            return true;
        }

        return isViewDescendant(viewGroup, parentGroup);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event, boolean isFromTab) {
        Logger.debug(TAG, "event:" + event + "isFromTab:" + isFromTab);
        // Tab keys are always consumed, whatever handleTabKey does with them.
        if (isFromTab) {
            handleTabKey(event);
            return true;
        }

        // 按键回调
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        // 遮盖层拦截所有按键
        if (coverLayer != null && coverLayer.getChildAt(0) != null && coverLayer.getChildAt(0).hasFocus()) {
            restoreFocus();
            resetIdleState();
            return true;
        }

        if (isLiveFragmentBusy()) {
            // In full window the player gets the key; with no player the key is consumed.
            return liveFragment == null || liveFragment.onKeyEvent(event);
        }

        // Other key presses restart the idle timer; BACK then stops it again so no countdown runs
        // while backing out.
        resetIdleState();

        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            stopIdleTimer();
        }

        if (playerAreaLayout == null || channelListView == null) {
            return false;
        }

        // The player area handles its own d-pad keys; everything else goes to the list.
        if (playerAreaLayout.hasFocus()) {
            return handleDpadKey(event);
        } else {
            return channelListView.dispatchKeyEvent(event);
        }
    }

    private boolean handleDpadKey(KeyEvent event) {
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        // Center or Enter enters full window, Up takes the left-border exit, Down leaves the page,
        // Left returns focus to the list, Right leaves through the right edge; other keys are not
        // consumed.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                changeToFullWindow();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                return onBorderLeft();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onBorderDown();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                channelListView.requestContentFocus();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return onBorderRight();
            default:
                break;
        }
        return false;
    }

    /**
     * 根据频道请求定位列表位置
     */
    private void locateChannel(ChannelSwitchRequest channel, boolean needChangeFocus) {
        // Uses the same id choice by channel type as loadChannelList, but a miss just clamps to 0
        // with no error, e.g. {-1, -1} gives (0, 0).
        CategoryChannelListModel channelListModel = LiveDataManager.getInstance().getCategoryChannelModel();

        if (channel == null) {
            return;
        }

        String subNavCode = null;
        if (ChannelSwitchRequest.isActivityType(channel.getChannelType())) {
            subNavCode = channel.getActivityId();
        } else {
            subNavCode = channel.getCarouselId();
        }

        int[] position = LiveDataUtils.findPosition(channelListModel, channel.getChannelId(), subNavCode);
        int selectIndex = position[0];
        int subSelectIndex = position[1];
        selectIndex = Math.max(0, selectIndex);
        subSelectIndex = Math.max(0, subSelectIndex);

        channelListView.setDataWithPosition(channelListModel, selectIndex, subSelectIndex);
        channelListView.setPosition(selectIndex, subSelectIndex, needChangeFocus);
    }

    /**
     * Same title rules as showChannelInfo, with the channel looked up from a request instead of
     * positions.
     */
    private void updateTitle(ChannelSwitchRequest channel) {
        CategoryChannelListModel channelListModel = LiveDataManager.getInstance().getCategoryChannelModel();
        CategoryChannelListModel.CategoryBean.ChannelsBean channelsBean
                = LiveDataUtils.findChannelByRequest(channelListModel, channel);
        subTitleView.setText(LiveDataUtils.safeText(LiveDataUtils.getProgramName(channelsBean)));

        if (channelsBean != null) {
            mainTitleView.setText(LiveDataUtils.safeText(channelsBean.getName()));
        }
    }

    private void updateProgramTitle(final CategoryChannelListModel.CategoryBean.ChannelsBean channel) {
        if (channel == null) {
            return;
        }
        // The play bill is fetched asynchronously; on success the titles change only if the main
        // title still shows this channel's name, so a late reply for a channel already left is
        // ignored.
        LiveDataManager.getInstance().requestPlayBill(new LiveDataManager.ChannelChangeListener() {

            @Override
            public void onSuccess() {
                PlayBillModel.PlayBillItemModel currentBillModel = LiveDataUtils.getCurrentPlayBill();
                String currentText = channel.getName();
                if (currentText != null && currentText.equals(mainTitleView.getText())) {
                    String programText;
                    if (currentBillModel == null) {
                        // Without a current play bill entry the channel's own program name is used
                        // instead.
                        programText = LiveDataUtils.getProgramName(channel);
                    } else {
                        programText = currentBillModel.getProgramText();
                    }
                    Logger.info(TAG, ">>>>>>>> 当前节目名称:" + programText);
                    subTitleView.setText(LiveDataUtils.safeText(programText));
                    mainTitleView.setText(LiveDataUtils.safeText(channel.getName()));
                }
            }

            @Override
            public void onFail() {
                // On failure both titles are set from the channel without the still-current check.
                subTitleView.setText(LiveDataUtils.safeText(LiveDataUtils.getProgramName(channel)));
                mainTitleView.setText(LiveDataUtils.safeText(channel.getName()));
            }
        });
    }

    /**
     * The listener is later notified on every window-mode switch until onDetach clears it.
     */
    public void setPlayModeListener(PlayModeListener playModeListener) {
        this.playModeListener = playModeListener;
    }

}
