/*
 * A vertical settings menu over the player, where each child is a SettingControlBaseSubView row.
 * Moving focus between rows restyles them and scrolls the stack so the selected row lands at a
 * fixed offset. Keys open the menu while it is hidden, close it with Back or Escape, and are
 * swallowed while a row transition runs. setVisibility is the hub: showing it starts the listener,
 * title bar, minute clock, focus restore and a page-view report, and hiding reverses these and
 * reports the stay time. Row choices arrive through ItemCallback and SettingRadioCallback, are
 * applied or forwarded to the PlayerControlCallback, and then hide the menu.
 */
package com.cyvenor.tv.vod.player.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeScroll;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.channel.jump.CdnPenetrateUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.VodStatReporter;
import app.player.menu.PlayerSettingsHelper;
import app.report2.ReportUrls;
import app.userpay.UserPayManager;
import app.util2.DateUtils;
import app.util2.InfoManager;
import app.util2.StringUtils;
import app.vod.callback.VodPlayerCallback;
import log.Logger;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.model.BitStream;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.setting.data.ISettingRadioItem;
import com.cyvenor.tv.vod.player.setting.data.SettingQualityItem;
import com.cyvenor.tv.vod.player.setting.data.SettingScaleItem;
import com.cyvenor.tv.vod.player.setting.data.SettingSkipItem;
import com.cyvenor.tv.vod.player.setting.data.SettingSpeedPlayItem;
import com.cyvenor.tv.vod.player.setting.data.SettingSubtitleItem;
import com.cyvenor.tv.vod.player.setting.subview.SettingControlBaseSubView;
import com.cyvenor.tv.vod.player.setting.subview.SettingEpisodeView;
import com.cyvenor.tv.vod.player.setting.subview.SettingHorVideoView;

import keyhold.BorderListener;

import player.ui.ItemCallback;
import player.ui.PlayerControlCallback;
import player.ui.SettingRadioCallback;

import templateview.ViewHelper;

import vod.VodDataManagerHolder;

import java.util.List;

/**
 * 播放控制界面
 */
public class SettingControlView extends BorderLinearLayout implements ItemCallback, SettingRadioCallback {
    /**
     * Receives onStart, onStop and each forwarded choice; every use is null-checked, so the menu
     * works without it.
     */
    private PlayerControlCallback menuEventListener;
    /**
     * Built in init with this view as host and as both callbacks. It supplies the selected and
     * default-episode positions that focusSelectedChild relies on.
     */
    private SettingViewAdapter menuController;

    private View titleLayout;
    private ScaleTextView titleView;
    private ScaleTextView bitstreamView;
    private ScaleTextView clockView;
    private View bgView;
    private String fpa;
    /**
     * Set on each show by reportLoadStart; reportDuration subtracts it from the current time.
     */
    private long startTimeMillis;
    private final int maxVisibleItems = 3;
    /**
     * The builder from the last reportLoadStart, reused on hide so the duration report carries the
     * same fields.
     */
    private PageViewParams.Builder loadReport;
    private VideoInfoDataModel videoInfo;
    /**
     * Starts at -1 until a row is selected. It drives both updateViews and scrollToSelected.
     */
    private int selectedIndex = -1;
    private TransitionSet transitionSet;
    /**
     * True from an animated selectItem until the transition listener sees end, cancel or pause.
     * dispatchKeyEvent swallows keys while it is true.
     */
    private boolean transitioning = false;

    public SettingControlView(Context context) {
        this(context, null);
    }

    public SettingControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        menuController = new SettingViewAdapter(getContext(), this, this, this);
        // All four answers are true, so focusSearch keeps the current view whenever the next
        // target leaves the menu or is out of line.
        setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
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
        });
        // Lets children draw beyond their own bounds instead of being clipped to this layout.
        setClipChildren(false);
        setupTransitions();
    }

    private void setupTransitions() {
        // Fades, bound changes and scroll changes run together over 200 ms.
        transitionSet = new TransitionSet()
                .setDuration(200)
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new Fade(Fade.IN))
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeScroll())
                .setOrdering(TransitionSet.ORDERING_TOGETHER);

        // Views of these two classes are left out of the animation.
        transitionSet.excludeTarget(VodSettingHorRecyclerView.class, true);
        transitionSet.excludeTarget(EpisodeItemView.class, true);
        transitionSet.addListener(transitionListener);
    }

    // refreshes the clock every minute while message 3 is queued
    private Handler clockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                if (clockView != null) {
                    clockView.setText(DateUtils.formatTime(DateUtils.now(), "HH:mm"));
                }
                // Each message reschedules itself. Callers therefore remove pending message 3
                // before sending one, which keeps a single chain.
                sendEmptyMessageDelayed(3, 60000L);
            }
        }
    };

    /**
     * Sets each row's state from its distance to the selected index. With selectedIndex 2 and five
     * rows, row 0 is INVISIBLE, 1 TITLE_ONLY, 2 SELECTED, 3 NORMAL and 4 TITLE_ONLY. With -1, row
     * 0 is NORMAL and the rest are TITLE_ONLY.
     */
    private void updateViews(int selectedIndex) {
        Logger.info("SettingControlViewNew", "updateViews:" + selectedIndex);

        boolean visible = getVisibility() == VISIBLE;

        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a SettingControlBaseSubView, or this cast throws.
            SettingControlBaseSubView view = (SettingControlBaseSubView) getChildAt(i);
            SettingControlBaseSubView.ViewState state;

            if (i < selectedIndex - 1) {
                state = SettingControlBaseSubView.ViewState.INVISIBLE;
            } else if (i == selectedIndex + 1) {
                state = SettingControlBaseSubView.ViewState.NORMAL;
            } else if (i > selectedIndex + 1) {
                state = SettingControlBaseSubView.ViewState.TITLE_ONLY;
            } else if (i == selectedIndex) {
                state = SettingControlBaseSubView.ViewState.SELECTED;
            } else {
                state = SettingControlBaseSubView.ViewState.TITLE_ONLY;
            }

            view.setState(state, visible);
        }
    }

    /**
     * Returns -1 for a view that is not a direct child.
     */
    private int findChildIndex(View child) {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) == child) {
                    return i;
                }
            }
        }

        return -1;
    }

    private boolean isExitKey(KeyEvent event) {
        // Only key-down counts, so the matching key-up of Back is not taken as a second exit.
        if (!isActionDown(event.getAction())) {
            return false;
        }

        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }

    private boolean isActionDown(int action) {
        return action == KeyEvent.ACTION_DOWN;
    }

    /**
     * beginDelayedTransition must run before updateViews so the framework records the old layout
     * and animates the changes. The flag is set at once so keys are blocked even before
     * onTransitionStart arrives.
     */
    private void selectItem(int index, boolean animate) {
        selectedIndex = index;

        if (animate) {
            transitioning = true;
            TransitionManager.beginDelayedTransition(this, transitionSet);
        }

        updateViews(selectedIndex);
        scrollToSelected();
    }

    private void reportDuration() {
        // Needs a builder from an earlier reportLoadStart; without one it logs and sends nothing.
        if (loadReport == null) {
            Logger.error("SettingControlViewNew", "state error, should report Load VV frist");
            return;
        }
        if (videoInfo == null) {
            return;
        }
        // For example, a show at 10000 and a hide at 15000 send staytime "5000".
        long stayTime = DateUtils.now() - startTimeMillis;
        this.loadReport.setStaytime(String.valueOf(stayTime));

        VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, this.loadReport.build(),
                false);
    }

    /**
     * Records the show time and sends a page-view report with stay time 0. It does nothing when no
     * video info has been set.
     */
    private void reportLoadStart() {
        if (videoInfo == null) {
            return;
        }

        startTimeMillis = DateUtils.now();

        String brand = InfoManager.getInstance().getBrand();
        PageViewParams.Builder epgBuilder = new PageViewParams.Builder();
        epgBuilder.setCpn("IF");
        // cma
        if (this.videoInfo != null) {
            epgBuilder.setCma(CdnPenetrateUtils.joinDataTypes(this.videoInfo.getCategoryList()));
        }
        epgBuilder.setFpn("I");
        epgBuilder.setFpa(this.fpa);
        epgBuilder.setFpid(brand);
        epgBuilder.setStaytime(String.valueOf(0));
        epgBuilder.setLot("1");

        if (this.videoInfo != null) {
            epgBuilder.setPt(PlayerUtils.getPlayTypeCode("" + this.videoInfo.getVideoId(), this.videoInfo.getPlId(), this.videoInfo.getClipId()));
            epgBuilder.setFpt(InfoManager.getInstance().getIpAddress());
            epgBuilder.setBdid(this.videoInfo.getPlId());
            if (!StringUtils.isEmpty(this.videoInfo.getSeriesId())) {
                epgBuilder.setBsid(this.videoInfo.getSeriesId());
            }
            epgBuilder.setCpid(this.videoInfo.getVideoId());
        }
        VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, epgBuilder.build(),
                false);
        // Kept so the next hide can resend it with the real stay time.
        loadReport = epgBuilder;
    }

    private void notifySubViewsHidden() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SettingControlBaseSubView) {
                ((SettingControlBaseSubView) child).resetFocus();
            }
        }
    }

    /**
     * Sums the heights of all rows below the selected one and scrolls by the scaled 87 minus that
     * sum. For example, two rows below of 100 and 120 at a scale of 1 give scrollY 87 − 220 =
     * −133. With selectedIndex -1, every row is summed.
     */
    private void scrollToSelected() {

        int sumHeight = 0;

        for (int i = getChildCount() - 1; i > selectedIndex; i--) {
            SettingControlBaseSubView item = (SettingControlBaseSubView) getChildAt(i);
            if (item != null) {
                sumHeight += item.getViewHeight();
            }
        }

        scrollTo(0, ViewHelper.scaleWidth(87) - sumHeight);
    }

    public void setScaleState(boolean scaleState, float scaleFactor) {
        menuController.updateSpeedPlay(scaleState, scaleFactor);
    }

    @Override
    public void onRadioItemSelected(ISettingRadioItem item) {
        // 选择清晰度
        if (item instanceof SettingQualityItem) {
            QualityInfo quality = ((SettingQualityItem) item).getQualityInfo();
            if (quality != null) {
                // A VIP quality is saved as the default only for a full-VIP user, but the listener
                // is notified in every case.
                if (!quality.isVip() || UserPayManager.getInstance().isAllVip()) {
                    PlayerSettingsHelper.setDefinition(quality);
                }
                if (menuEventListener != null) {
                    menuEventListener.onQualityChanged(quality);
                }
            }
        } else if (item instanceof SettingScaleItem) {
            AdjustType type = ((SettingScaleItem) item).getAdjustType();
            if (type != null) {
                PlayerSettingsHelper.setVideoRatio(type);
                if (menuEventListener != null) {
                    menuEventListener.onAdjustChanged(type);
                }
            }
        } else if (item instanceof SettingSkipItem) {
            //选中了片头曲尾
            PlayerSettingsHelper.setSkipHeadAndTail(((SettingSkipItem) item).isSkipEnable());
        } else if (item instanceof SettingSpeedPlayItem) {
            float speed = ((SettingSpeedPlayItem) item).getSpeed();
            if (menuEventListener != null) {
                menuEventListener.onPlaySpeedChanged(speed);
            }
        } else if (item instanceof SettingSubtitleItem) {
            boolean enableSubtitle = ((SettingSubtitleItem) item).isEnableSubtitle();
            if (menuEventListener != null) {
                menuEventListener.onSubtitleChanged(enableSubtitle);
            }
        }

        // Every item type ends here, unrecognised ones included, so any radio choice closes the
        // menu.
        setVisibility(GONE);
    }

    @Override
    public void onItemSelected(ItemData item) {
        // Choosing the video already playing only closes the menu; the listener hears nothing.
        VideoInfoModel videoInfoModel = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        //如果选择的数据与正在播的一致，则不通知
        if (videoInfoModel != null && videoInfoModel.getData() != null && item != null
                && TextUtils.equals(videoInfoModel.getData().getVideoId(), item.getVideoId())) {
            setVisibility(GONE);
            return;
        }

        if (menuEventListener != null) {
            menuEventListener.onItemChanged(item);
        }
        setVisibility(GONE);
    }

    @Override
    public void onEpgItemSelected(IVodEpgBaseItem epgItem) {
        VideoInfoModel videoInfoModel = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        //如果选择的数据与正在播的一致，则不通知
        if (videoInfoModel != null && videoInfoModel.getData() != null && epgItem != null
                && TextUtils.equals(videoInfoModel.getData().getVideoId(), epgItem.getVideoId())) {
            setVisibility(GONE);
            return;
        }

        if (menuEventListener != null) {
            // EPG items are converted to ItemData so the listener receives one type for both
            // selection paths.
            ItemData videoInfo = PlayerUtils.buildItemData(epgItem);
            menuEventListener.onItemChanged(videoInfo);
        }
        setVisibility(GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While hidden, D-pad down opens the menu in PLAYING mode and Menu opens it in QUALITY
        // mode. Other keys fall through and return false.
        if (getVisibility() == INVISIBLE || getVisibility() == GONE) {
            if (isActionDown(event.getAction())) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    menuController.setMode(SettingViewAdapter.SettingMode.PLAYING);
                    setVisibility(VISIBLE);
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    menuController.setMode(SettingViewAdapter.SettingMode.QUALITY);
                    setVisibility(VISIBLE);
                    return true;
                }
            }
        } else if (getVisibility() == VISIBLE) {
            // The exit check comes before the transition check, so Back still closes the menu in
            // mid-animation.
            if (isExitKey(event)) {
                setVisibility(GONE);
                return true;
            } else if (transitioning) {
                return true;
            } else if (findFocus() == null) {
                Logger.info("SettingControlViewNew", "try fix focus in dispatchKeyEvent.");

                focusSelectedChild();

                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        return false;
    }

    /**
     * 初始化标题栏
     */
    public void initTitleView(View titleView) {
        // The three views are looked up inside the given layout. A null layout leaves them unset,
        // and the later code skips them through its null checks.
        titleLayout = titleView;
        boolean initSuccess = true;
        if (titleLayout != null) {
            Logger.debug("SettingControlViewNew", "initView");
            //标题
            this.titleView = titleLayout.findViewById(R.id.vod_player_title);
            // Caps the title at 21 ems and cuts off overflow with a trailing ellipsis.
            this.titleView.setMaxEms(21);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            //码流
            this.bitstreamView = titleLayout.findViewById(R.id.vod_player_title_bitstream);
            //时钟
            this.clockView = titleLayout.findViewById(R.id.vod_player_title_clock);
        } else {
            initSuccess = false;
        }
        if (!initSuccess) {
            Logger.error("SettingControlViewNew", "initView error : mTitleLayout is null");
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int pos = findChildIndex(child);
        if (pos != selectedIndex) {
            Logger.debug("SettingControlViewNew", "requestChildFocus:" + pos);
            selectItem(pos, true);
        }
    }

    public void reset() {
        // Stops the clock chain, detaches the transition listener and ends any running transitions
        // on this view.
        clockHandler.removeCallbacksAndMessages(null);
        if (transitionSet != null) {
            transitionSet.removeListener(transitionListener);
        }
        TransitionManager.endTransitions(this);
    }

    /**
     * Replaces all rows and links each row's up and down focus to its neighbours by id. The first
     * row has no up link and the last has no down link. Every item must be a View and a
     * SettingControlBaseSubView.
     */
    public void setItems(List itemViews) {
        removeAllViews();

        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = (View) itemViews.get(i);
            if (i > 0) {
                itemView.setNextFocusUpId(((SettingControlBaseSubView) itemViews.get(i - 1)).getId());
            }
            if (i < itemViews.size() - 1) {
                itemView.setNextFocusDownId((((SettingControlBaseSubView) itemViews.get(i + 1)).getId()));
            }
            addView(itemView);
        }
    }

    /**
     * Pause clears the flag the same way end does, so keys flow while a transition is paused;
     * resume blocks them again.
     */
    private Transition.TransitionListener transitionListener = new Transition.TransitionListener() {

        @Override
        public void onTransitionStart(Transition transition) {
            transitioning = true;
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            transitioning = false;
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            transitioning = false;
        }

        @Override
        public void onTransitionPause(Transition transition) {
            transitioning = false;
        }

        @Override
        public void onTransitionResume(Transition transition) {
            transitioning = true;
        }
    };

    public void setBGView(View view) {
        // Shown and hidden together with this menu by setVisibility.
        bgView = view;
    }

    /**
     * 设置竖版view需要的回调
     */
    public void setDynamicPlayerUiCallback(VodPlayerCallback callback) {
        if (menuController != null) {
            menuController.setHorVideoInfo(callback);

        }
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setMenuEventListener(PlayerControlCallback callback) {
        menuEventListener = callback;
    }

    /**
     * 设置当前视频信息
     */
    public void setVideoInfoModel(VideoInfoModel videoInfoModel) {
        // Incomplete models are ignored, and the title, quality and clock keep their previous
        // contents.
        if (videoInfoModel == null || videoInfoModel.getData() == null) {
            return;
        }
        if (menuController != null) {
            menuController.setVideoInfo(videoInfoModel);
        }
        videoInfo = videoInfoModel.getData();
        int type = PlayerUtils.getPlayType(videoInfo);
        String title = videoInfo.getVideoName();
        // For play type 3 with a first-level id other than "1", a non-negative index and a clip
        // name, the title becomes clip name + " " + info. For example, "Ep 5" and "Jan" become "Ep
        // 5 Jan". Every other case uses the video name.
        if (type == 3 && videoInfo.getFstlvlId() != null && !videoInfo.getFstlvlId().equals("1") && videoInfo.getIndex() >= 0) {
            String clipName = videoInfo.getClipName();
            String issueTime = videoInfo.getInfo();
            if (clipName != null) {
                title = clipName + " " + issueTime;
            }
        } else if (type == 2) {
            title = videoInfo.getVideoName();
        }
        //标题
        if (titleView != null) {
            titleView.setText(title);
        }
        //清晰度
        if (bitstreamView != null) {
            // When the stored definition has no name, the label falls back to
            // BitStream.getString(1).
            String definition = PlayerSettingsHelper.getDefinition().getName();
            if (definition == null) {
                bitstreamView.setText(BitStream.getString(1));
            } else {
                bitstreamView.setText(definition);
            }
        }
        //时钟
        if (clockView != null) {
            clockView.setText(DateUtils.formatTime(DateUtils.now(), "HH:mm"));
            // The minute chain restarts only while the title bar is showing.
            if (titleLayout.getVisibility() == VISIBLE) {
                if (clockHandler != null) {
                    clockHandler.removeMessages(3);
                    clockHandler.sendEmptyMessageDelayed(3, 60000L);
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The background view is mirrored first, then the show or hide side effects run.
        super.setVisibility(visibility);
        if (bgView != null) {
            bgView.setVisibility(visibility);
        }
        if (visibility == VISIBLE) {
            if (menuEventListener != null) {
                menuEventListener.onStart();
            }
            if (titleLayout != null) {
                titleLayout.setVisibility(VISIBLE);
                if (clockHandler != null) {
                    clockHandler.removeMessages(3);
                    // An immediate message refreshes the clock now and starts the minute chain.
                    clockHandler.sendEmptyMessage(3);
                }
            }
            // Focus is restored before the load report so the selected row is styled when the menu
            // appears.
            focusSelectedChild();
            reportLoadStart();
        } else if (visibility == GONE || visibility == INVISIBLE) {
            if (menuEventListener != null) {
                menuEventListener.onStop();
            }
            if (titleLayout != null) {
                titleLayout.setVisibility(GONE);
                if (clockHandler != null) {
                    clockHandler.removeMessages(3);
                }
            }

            // Focus is cleared explicitly so no hidden row keeps it.
            View focus = findFocus();
            if (focus != null) {
                focus.clearFocus();
            }

            notifySubViewsHidden();
            reportDuration();
        }
    }

    /**
     * Refreshes the default-episode row, marks the adapter's selected row, and selects it without
     * animation. getChildAt returns null for an out-of-range index, and neither instanceof check
     * then matches.
     */
    protected void focusSelectedChild() {
        View currentChild = getChildAt(menuController.findDefaultEpisodePosition());

        if (currentChild instanceof SettingEpisodeView) {
            //刷新选集数据
            ((SettingEpisodeView) currentChild).refreshItems();
        } else if (currentChild instanceof SettingHorVideoView) {
            ((SettingHorVideoView) currentChild).resetFirstLoad();
        }

        int defaultFocusIndex = menuController.getSelectedPosition();
        for (int index = 0; index < getChildCount(); index++) {
            View itemView = getChildAt(index);
            if (itemView instanceof SettingControlBaseSubView) {
                ((SettingControlBaseSubView) itemView).setIsSelectedItem(index == defaultFocusIndex);
            }
        }
        // No animation, so keys are not blocked when the menu first appears.
        selectItem(defaultFocusIndex, false);
    }

    public void updateQuality(QualityInfo quality) {
        // 更新码率布局显示内容
        if (bitstreamView != null && quality != null) {
            bitstreamView.setText(quality.getName());
        }

        if (quality != null) {
            menuController.updateQuality(quality);
        }
    }

}
