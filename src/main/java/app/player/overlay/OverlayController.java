/*
 * Builds, attaches and removes four overlay views (loading, buffer, menu and playback control) on
 * a parent container, driven by player events, key events and the interface calls below. Each
 * overlay pairs a view reference with a showing flag: its show method builds a default view, lets
 * the optional UiFunction replace it and adds the result to the container, and its hide method
 * removes it and clears both. A handler hides the menu and playback panel after 5000 ms without
 * activity. setParentView must come before attach, which shows the loading view; the first frame
 * hides it and unlocks the buffer and playback panel, and reset undoes everything attach set up.
 */
package app.player.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.sdk.playerframework.R;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.playerframework.view.PlayBufferView;
import com.cyvenor.tv.sdk.playerframework.view.PlayLoadingView;
import com.cyvenor.tv.sdk.playerframework.view.PlayMenuView;
import com.cyvenor.tv.sdk.playerframework.view.PlaybackControlView;

import java.util.List;

import app.function.ActionFunction;
import app.function.FunctionRegistry;
import app.function.FunctionType;
import app.function.InfoModelFunction;
import app.function.ResourcesFunction;
import app.function.UiFunction;
import player.callback.IntParamCallback;
import player.callback.QualityCallback;
import app.player.menu.KeyEventUtils;
import app.player.menu.PlayerFormatUtils;
import app.player.quality.QualityState;
import app.player.quality.UiEventListener;
import app.player.quality.UiEventType;
import app.util2.FeatureFlags;

/**
 * Owns the playback overlays - the loading view, the buffer view, the menu view
 * and the playback control view - and decides which of them should be visible
 * based on what the player reports and on key events.
 *
 * Custom views can be supplied through the {@link UiFunction} looked up from the
 * {@link FunctionRegistry}.
 */
public class OverlayController implements ControlPanel {

    /** Message id for hiding the playback control view after it has been idle for a while. */
    private static final int MSG_HIDE_PANEL = 1;

    /** Message id for hiding the menu view after it has been idle for a while. */
    private static final int MSG_HIDE_MENU_PANEL = 2;

    /** How many milliseconds the menus stay on screen before auto-hiding. */
    private static final int AUTO_HIDE_TIMEOUT_MS = 5000;
    /** Tag of the preview target time registered with the player. */
    private static final int SEEK_PREVIEW_TAG = 1000;
    /** Tag of the tail target time registered with the player. */
    private static final int SEEK_TAIL_TAG = 1001;

    /** Tail target time set before a player was attached - registered on attach. */
    private int pendingSeekIndex = -1;

    /**
     * The handler binds to the looper of the thread constructing this controller. It receives the
     * delayed hide messages posted by showMenu2 and showPlayback, and the same instance is handed
     * to the playback view in bindPlayer.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each hide method returns false without effect when its view is already gone, so a
            // stale message after a manual hide changes nothing.
            switch (msg.what) {
                case MSG_HIDE_MENU_PANEL:
                    hideMenu2();
                    break;
                case MSG_HIDE_PANEL:
                    hidePlayback();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reacts to lifecycle events from the player so the UI layers stay in sync:
     * the first frame dismisses the loading indicator, buffering events
     * toggle the buffer spinner, and target-time results trigger the matching
     * UI event.
     */
    private final EventListener playerListener = new EventListener() {
        @Override
        public void onEvent(EventType eventType, Object... args) {
            switch (eventType) {
                // A player switch resets the stored speed to 1.0 through setVolume, which updates
                // both uiState and a built-in playback panel.
                case EVENT_TYPE_ON_SWITCH_PLAYER:
                    setVolume(1.0f);
                    break;
                case EVENT_TYPE_FIRST_FRAME:
                    // This flag gates showBuffer, showPlayback and key handling in
                    // dispatchKeyEvent until the current player has rendered a frame.
                    mPlayerReady = true;
                    hideLoading();
                    break;
                case EVENT_TYPE_BUFFERING_START:
                    // showBuffer does nothing while loading is visible or before the first frame,
                    // so early buffering reports are ignored.
                    showBuffer();
                    break;
                case EVENT_TYPE_BUFFERING_END:
                    hideBuffer();
                    break;
                case EVENT_TYPE_ON_PLAY_TO_TARGET_TIME:
                    Object targetTimeObj = args[ 0 ];
                    // Only a TargetTimeBean payload is routed; any other first argument is
                    // dropped.
                    if (targetTimeObj instanceof TargetTimeBean) {
                        TargetTimeBean targetTimeBean = (TargetTimeBean) targetTimeObj;
                        onTargetTime(targetTimeBean.getTag(), targetTimeBean.getTargetTime());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Context mContext;
    private ICorePlayer mPlayer;
    private ViewGroup mParentContainer;
    private InfoModelFunction mInfoModelFunction;
    /**
     * Source of the scale factors used by the loading and buffer views; set by attach and adjust,
     * cleared by reset.
     */
    private Rect mVideoRect;
    /**
     * Optional hook that may return a replacement for each default overlay view; null keeps the
     * defaults.
     */
    private UiFunction mUIFunction;
    /**
     * Receives every UI event through dispatchUiEvent; when null, events are dropped.
     */
    private UiEventListener mListener;
    private ResourcesFunction mResourcesFunction;
    private ActionFunction mActionFunction;
    private boolean mPlayerReady;

    /**
     * Each view reference pairs with its flag below; show methods refuse to build when either is
     * set, and hide methods act only when both are set.
     */
    private View bufferView;
    private View loadingView;
    private View playbackView;
    private View menuView;

    private boolean bufferShowing;
    private boolean loadingShowing;
    private boolean playbackShowing;
    private boolean menuShowing;

    /**
     * Shared with the menu and playback views; holds the play URL, quality, speed and the
     * callbacks used by the setters below.
     */
    private final QualityState uiState = new QualityState();

    /** Asks the player to report when playback reaches the given time, tagged as preview. */
    private void previewSeek(int s) {
        // With no player the preview request is dropped, whereas a tail request is kept in
        // pendingSeekIndex.
        if (mPlayer != null) {
            mPlayer.addPlayToTargetTime(SEEK_PREVIEW_TAG, s);
        }
    }

    /** Hides the existing buffering view (if attached) and clears the reference. */
    private void hideBuffer() {
        // Acts only when both the flag and the view are set; otherwise nothing is removed or
        // cleared.
        if (bufferShowing) {
            if (null != bufferView) {
                removeViewSafely(bufferView);
                bufferView = null;
                bufferShowing = false;
            }
        }
    }

    /**
     * Returns true only when a view was actually removed.
     */
    private boolean hideLoading() {
        if (loadingShowing) {
            if (null != loadingView) {
                removeViewSafely(loadingView);
                loadingView = null;
                loadingShowing = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Besides removing the view it emits MENU_HIDE; a true result lets dispatchMenuKey consume the
     * back key.
     */
    private boolean hideMenu2() {
        if (menuShowing) {
          if (null != menuView) {
              removeViewSafely(menuView);
              menuView = null;
              menuShowing = false;
              dispatchUiEvent(UiEventType.EVENT_TYPE_MENU_HIDE);
              return true;
          }
        }
        return false;
    }

    private boolean hidePlayback() {
        if (playbackShowing) {
            if (null != playbackView) {
                // Only the built-in panel is released before removal; a replacement of another
                // type is just removed.
                if (playbackView instanceof PlaybackControlView) {
                    final PlaybackControlView oldView = (PlaybackControlView) playbackView;
                    oldView.release();
                }
                removeViewSafely(playbackView);
                playbackView = null;
                playbackShowing = false;
                // The boolean argument tells listeners the panel is now hidden; showPlayback sends
                // true.
                dispatchUiEvent(UiEventType.EVENT_TYPE_PLAYBACK_VIEW_CHANGED, false);
                return true;
            }
        }
        return false;
    }

    /** Builds and attaches the buffering spinner, optionally themed via {@link UiFunction}. */
    private void showBuffer() {
        //正在loading，buffer不出现，或者buffer已经出现了，就返回
        //loading is showing, or buffer is showing already, return
        if (loadingShowing) {
            return;
        }
        // No spinner before the first frame, so the initial load shows only the loading view.
        if (!mPlayerReady) {
            return;
        }
        if (bufferShowing || null != bufferView) {
            return;
        }
        //播放容器或者当前activity为空的时候，返回。
        //the container where play is or current act is null, return
        if (null == mParentContainer || null == mContext) {
            return;
        }
        final PlayBufferView newView;
        // A non-zero id from the resources function selects the layout-taking constructor; 0 keeps
        // the default layout.
        if (null != mResourcesFunction && 0 != mResourcesFunction.getBufferViewId()) {
            newView = new PlayBufferView(mContext, getRectArray(), mResourcesFunction.getBufferViewId());
        } else {
            newView = new PlayBufferView(mContext, getRectArray());
        }
        PlayBufferView view = newView;
        // Three outcomes: a PlayBufferView replacement is used and rescaled; any other view stops
        // the default's speed updates and is used unscaled; null stops the default and leaves
        // bufferView null, so nothing is shown.
        if (null != mUIFunction) {
            final View exView = mUIFunction.buildBufferView(view);
            if (null != exView) {
                if (exView instanceof PlayBufferView) {//如果替换了新的
                    view = (PlayBufferView) exView;
                } else {//如果没有用新的，将图片释放
                    view.stopSpeedUpdate();
                    view = null;
                    bufferView = exView;
                }
            } else {
                view.stopSpeedUpdate();
                view = null;
            }
        }
        if (null != view) {
            view.updateScale(getRectArray());
            bufferView = view;
        }
        if (null == bufferView) {
            return;
        }
        // The flag is set only once a view exists, right before it is added.
        bufferShowing = true;
        mParentContainer.addView(bufferView);
    }


    /**
     * Returns whether a loading view was added; called from attach and showMenu.
     */
    private boolean showLoading() {
        //loading或者buffer如果已经有了，就不再创建了，用原来的。
        //loading or buffer if already there, no create anymore, use the originals.
        if (loadingShowing || null != loadingView) {
            return false;
        }
        //播放容器或者当前activity为空的时候，返回。
        //the container where play is or current act is null, return
        if (null == mParentContainer || null == mContext) {
            return false;
        }
        final PlayLoadingView newView;
        if (null != mResourcesFunction && 0 != mResourcesFunction.getLoadingViewId()) {
            newView = new PlayLoadingView(mContext, getRectArray(), mResourcesFunction.getLoadingViewId());
        } else {
            newView = new PlayLoadingView(mContext, getRectArray());
        }
        PlayLoadingView view = newView;
        // Same three-way replacement as the buffer view, with resetLoading on a discarded default.
        if (null != mUIFunction) {
            final View exView = mUIFunction.buildLoadingView(view);
            if (null != exView) {
                if (exView instanceof PlayLoadingView) {//如果替换了新的
                    view = (PlayLoadingView) exView;
                } else {//如果没有用新的，将图片释放
                    view.resetLoading();
                    view = null;
                    loadingView = exView;
                }
            } else {
                view.resetLoading();
                view = null;
            }
        }
        if (null != view) {
            // Only a PlayLoadingView gets the play URL as its text; a foreign replacement keeps
            // whatever it shows.
            view.setLoadingText(uiState.getPlayUrl());
            loadingView = view;
        }
        if (null == loadingView) {
            return false;
        }
        loadingShowing = true;
        mParentContainer.addView(loadingView);
        return true;
    }

    /**
     * Also a keep-alive: when the menu is already up, the call only restarts its hide timer and
     * returns false.
     */
    private boolean showMenu2() {
        if (null == mContext || null == mParentContainer) {
            return false;
        }
        // Removing first keeps at most one pending hide, so each call moves the deadline to 5000
        // ms from now.
        handler.removeMessages(MSG_HIDE_MENU_PANEL);
        if (menuShowing || null != menuView) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_MENU_PANEL, AUTO_HIDE_TIMEOUT_MS);
            return false;
        }

        // Inflated without attaching to the container; addView below performs the attach.
        final PlayMenuView newView = (PlayMenuView) LayoutInflater.from(mContext).inflate(R.layout.sdkplayer_menu_layout, mParentContainer, false);
        PlayMenuView view = newView;
        if (null != mUIFunction) {
            final View exView = mUIFunction.buildMenuView(view);
            if (null != exView) {
                if (exView instanceof PlayMenuView) {//如果替换了新的
                    view = (PlayMenuView) exView;
                } else {//如果没有用新的
                    view = null;
                    menuView = exView;
                }
            } else {
                view = null;
            }
        }

        if (null != view) {
            // Only a PlayMenuView gets initialised and a listener; a foreign replacement is added
            // as it is.
            view.initMenu(mPlayer, mResourcesFunction, mInfoModelFunction, uiState);
            view.setOnMenuEventListener(new UiEventListener() {
                @Override
                public void onEvent(UiEventType type, Object... args) {
                    // Menu key and touch events call showMenu2 while the menu is up, which just
                    // restarts the timer, so the menu stays open while in use.
                    if (type == UiEventType.EVENT_TYPE_MENU_KEY_EVENT || type == UiEventType.EVENT_TYPE_MENU_TOUCH_EVENT) {
                        showMenu2();
                    }
                    dispatchUiEvent(type, args);
                }
            });
            menuView = view;
            // In touch mode the menu container is made clickable.
            if (FeatureFlags.isTouchMode()) {
                View container = menuView.findViewById(R.id.sdkplayer_menu_container);
                if (null != container) {
                    container.setClickable(true);
                }
            }
        }
        if (null == menuView) {
            return false;
        }
        menuShowing = true;
        mParentContainer.addView(menuView);
        // MENU_SHOW is sent before the timer starts, so listeners see the menu before any
        // auto-hide.
        dispatchUiEvent(UiEventType.EVENT_TYPE_MENU_SHOW);
        handler.sendEmptyMessageDelayed(MSG_HIDE_MENU_PANEL, AUTO_HIDE_TIMEOUT_MS);
        return true;
    }

    /**
     * Like showMenu2, a call while the panel is up only restarts its hide timer.
     */
    private boolean showPlayback() {

        if (null == mContext || null == mParentContainer) {
            return false;
        }
        // Loading still showing or no first frame yet: the controls are not shown.
        if (loadingShowing || !mPlayerReady) {
            return false;
        }

        // At most one pending hide; each call pushes the deadline to 5000 ms from now.
        handler.removeMessages(MSG_HIDE_PANEL);

        if (playbackShowing || null != playbackView) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, AUTO_HIDE_TIMEOUT_MS);
            return false;
        }

        final PlaybackControlView newView = (PlaybackControlView) LayoutInflater.from(mContext).inflate(R.layout.sdkplayer_playback_layout, mParentContainer, false);
        PlaybackControlView view = newView;
        if (null != mUIFunction) {
            final View exView = mUIFunction.buildPlayBackView(view);
            if (null != exView) {
                if (exView instanceof PlaybackControlView) {//如果替换了新的
                    view = (PlaybackControlView) exView;
                } else {//如果没有用新的
                    view = null;
                    playbackView = exView;
                }
            } else {
                view = null;
            }
        }
        if (null != view) {
            // The built-in panel gets the player, functions, shared uiState and this handler; a
            // foreign replacement gets none of them.
            view.bindPlayer(mPlayer, mActionFunction, mInfoModelFunction, mResourcesFunction, uiState, handler);
            view.setTitleText(uiState.getPlayUrl());
            view.setQualityText(uiState.getQuality().getName());
            view.setPlaybackSpeed(uiState.getSpeed());
            view.setOnEventListener(new UiEventListener() {
                @Override
                public void onEvent(UiEventType type, Object... args) {
                    switch (type) {
                        // Drag start restarts the timer and then cancels it, so the panel never
                        // hides mid-drag; drag end re-arms it. A drag ending at 8000 ms hides the
                        // panel at 13000 ms.
                        case EVENT_TYPE_SEEK_BAR_DRAG_START:
                            showPlayback();
                            handler.removeMessages(MSG_HIDE_PANEL);
                            break;
                        case EVENT_TYPE_SEEK_BAR_DRAG_END:
                            showPlayback();
                            break;
                        // A state change also restarts the timer, keeping the panel up after
                        // play/pause.
                        case EVENT_TYPE_STATE_CHANGED:
                            showPlayback();
                            break;
                        default:
                            break;
                    }
                    // Every panel event reaches the outer listener, whichever case above ran.
                    dispatchUiEvent(type, args);
                }
            });
            playbackView = view;
        }
        if (null == playbackView) {
            return false;
        }
        playbackShowing = true;
        mParentContainer.addView(playbackView);
        dispatchUiEvent(UiEventType.EVENT_TYPE_PLAYBACK_VIEW_CHANGED, true);
        handler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, AUTO_HIDE_TIMEOUT_MS);
        return true;
    }

    private QualityCallback getQualityCallback() {
        return uiState.getQualityListener();
    }

    /**
     * Scale factors come from PlayerFormatUtils for the current mVideoRect, which is null after
     * reset.
     */
    private float[] getRectArray() {
        return PlayerFormatUtils.getScaleFactors(mVideoRect);
    }

    private IntParamCallback getSeekCallback() {
        return uiState.getIndexListener();
    }

    /** Routes a target-time event from the player to the matching UI event. */
    private void onTargetTime(int type, int target) {
        // Tag 1000 maps to preview and 1001 to tail; any other tag is ignored.
        if (type == SEEK_PREVIEW_TAG) {
            dispatchUiEvent(UiEventType.EVENT_TYPE_SEEK_BAR_TO_PREVIEW);
        } else if (type == SEEK_TAIL_TAG) {
            dispatchUiEvent(UiEventType.EVENT_TYPE_SEEK_BAR_TO_TAIL);
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * With no listener attached, events are dropped.
     */
    private void dispatchUiEvent(UiEventType eventType, Object... args) {
        if (null != mListener) {
            mListener.onEvent(eventType, args);
        }
    }

    /**
     * A null view or container skips removal, but callers still clear their reference and flag
     * afterwards.
     */
    private void removeViewSafely(View view) {
        if (view == null || mParentContainer == null) {
            return;
        }
        // Children of a view group are removed before the view itself is detached.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        mParentContainer.removeView(view);
    }

    @Override public void show() {
        // Showing the panel first makes sure togglePlay(false) reaches a freshly built or existing
        // built-in panel.
        showPlayback();
        if (null != playbackView && playbackView instanceof PlaybackControlView) {
            final PlaybackControlView oldView = (PlaybackControlView) playbackView;
            oldView.togglePlay(false);
        }
    }

    @Override public void adjust(AdjustType type) {
        // Only built-in loading and buffer views are rescaled; the menu, playback panel and
        // foreign views keep their size.
        mVideoRect = type.getRect();
        if (null != loadingView && loadingView instanceof PlayLoadingView) {
            final PlayLoadingView tmp = (PlayLoadingView) loadingView;
            tmp.updateScale(getRectArray());
        }
        if (null != bufferView && bufferView instanceof PlayBufferView) {
            final PlayBufferView tmp = (PlayBufferView) bufferView;
            tmp.updateScale(getRectArray());
        }
    }

    @Override public void hide() {
        // Shows the panel, then togglePlay(true) on a built-in panel, mirroring show with the
        // opposite argument.
        showPlayback();
        if (null != playbackView && playbackView instanceof PlaybackControlView) {
            final PlaybackControlView oldView = (PlaybackControlView) playbackView;
            oldView.togglePlay(true);
        }
    }

    @Override public void release() {
        // Only the playback panel is hidden; the other overlays stay.
        hidePlayback();
    }

    @Override public void setSubtitleList(List list) {
        // The list is forwarded to the quality listener held by uiState; with none set, it is
        // dropped.
        QualityCallback callback = getQualityCallback();
        if (null != callback) {
            callback.onQualityListChanged(list);
        }
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu sees keys first, even before the first frame; a consumed key stops here.
        if (dispatchMenuKey(event)) {
            return true;
        }

        boolean ret = false;
        // Playback keys are ignored until loading is gone and a frame has rendered.
        if (loadingShowing || !mPlayerReady) {
            // Loading still showing or no first frame yet: not handled.
            return ret;
        }
        if (dispatchPlaybackKey(event)) {
            ret = true;
        }
        return ret;
    }

    @Override public boolean isShowing() {
        // Reports the menu flag; isMenuShowing reports the playback flag.
        return menuShowing;
    }

    @Override public void setSubtitleIndex(int index) {
        // The index goes to the index listener and is registered as the tail target. Without a
        // player it is stored, but attach registers only values above 0, so a stored 0 is dropped.
        IntParamCallback callback = getSeekCallback();
        if (null != callback) {
            callback.onModeChanged(index);
        }
        if (mPlayer != null) {
            mPlayer.addPlayToTargetTime(SEEK_TAIL_TAG, index);
            pendingSeekIndex = -1;
        } else {
            pendingSeekIndex = index;
        }
    }

    @Override public void clearQuality() {
        // Opens the menu or, when it is open, restarts its timer.
        showMenu2();
    }

    @Override public void setQuality(QualityInfo info) {
        QualityCallback callback = getQualityCallback();
        if (null != callback) {
            callback.onQualityChanged(info);
        }
    }

    @Override public void showMenu() {
        // Shows the loading view.
        showLoading();
    }

    @Override public void setScaling(int scaling) {
        // The value is passed to the index listener's onIndexChanged.
        IntParamCallback callback = getSeekCallback();
        if (null != callback) {
            callback.onIndexChanged(scaling);
        }
    }

    @Override public void hideMenu() {
        // Shows or keeps alive the playback panel.
        showPlayback();
    }

    @Override public boolean isMenuShowing() {
        return playbackShowing;
    }

    @Override public void refreshTabs() {
        // Hides the menu.
        hideMenu2();
    }

    @Override public void setSpeed(int index) {
        // The index is registered as a preview target, then passed to onStatusChanged.
        previewSeek(index);
        IntParamCallback callback = getSeekCallback();
        if (null != callback) {
            callback.onStatusChanged(index);
        }
    }

    @Override public void setVolume(float value) {
        // The value is stored as the speed in uiState and shown on a built-in panel.
        uiState.setSpeed(value);
        if (playbackView instanceof PlaybackControlView) {
            ((PlaybackControlView) playbackView).setPlaybackSpeed(value);
        }
    }


    @Override public void attach(ICorePlayer player, Rect rect, UiEventListener listener, Context context) {
        // Cleared first so the buffer and playback panel wait for the new player's first frame.
        mPlayerReady = false;
        mPlayer = player;
        mContext = context;
        // The functions are looked up on every attach and may be null; each use checks for null.
        mUIFunction = (UiFunction) FunctionRegistry.get(FunctionType.FUNCTION_TYPE_UI);
        mActionFunction = (ActionFunction) FunctionRegistry.get(FunctionType.FUNCTION_TYPE_ACTION);
        mInfoModelFunction = (InfoModelFunction) FunctionRegistry.get(FunctionType.FUNCTION_TYPE_INFO_MODEL);
        mResourcesFunction = (ResourcesFunction) FunctionRegistry.get(FunctionType.FUNCTION_TYPE_RESOURCES);
        mListener = listener;
        mVideoRect = rect;
        if (null != mPlayer) {
            mPlayer.addListener(playerListener);
            // A tail target set before attach is registered now and the pending value cleared.
            if (pendingSeekIndex > 0) {
                mPlayer.addPlayToTargetTime(SEEK_TAIL_TAG, pendingSeekIndex);
                pendingSeekIndex = -1;
            }
        }
        // An existing loading view is removed so showLoading can build a fresh one with the new
        // rect and URL; otherwise it would return early.
        if (loadingShowing) {
            dismissLoading();
        }
        showLoading();
    }

    /**
     * Reverses attach: detaches the listener, clears pending state, and hides all four overlays;
     * the player and container references stay set.
     */
    @Override public void reset() {
        if (mPlayer != null) {
            mPlayer.rmListener(playerListener);
        }
        pendingSeekIndex = -1;
        uiState.reset();
        // Clearing every message means no auto-hide fires after reset.
        handler.removeCallbacksAndMessages(null);
        mVideoRect = null;
        mPlayerReady = false;
        hideMenu2();
        hideLoading();
        hidePlayback();
        hideBuffer();
    }

    @Override public void setEnableSubtitle(boolean enable) {
        if (null != mPlayer) {
            mPlayer.setEnableSubtitle(enable);
        }
    }

    /**
     * Needed before attach, since showLoading there returns early without a container.
     */
    @Override public void setParentView(ViewGroup container) {
        mParentContainer = container;
    }

    /** Gives the menu the first shot at a key event. */
    private boolean dispatchMenuKey(KeyEvent event) {
        // Handle back key for menu
        if (menuShowing && KeyEventUtils.isBackKeyEvent(event)) {
            // Back consumes the key only when the menu view was really removed.
            if (hideMenu2()) {
                return true;
            }
        }
        // Handle menu key to show menu (if not already shown)
        if (!menuShowing && KeyEventUtils.isMenuKeyEvent(event)) {
            // The menu key opens the menu and then falls through, so the same event reaches the
            // new menu view.
            showMenu2();
        }
        // If menu is showing, delegate to menu view
        if (menuShowing && null != menuView) {
            // The menu view's result decides; false lets dispatchKeyEvent continue to playback
            // handling.
            return menuView.dispatchKeyEvent(event);
        }
        // If menu is not showing, ignore other key events
        return false;
    }

    /** Same as {@link #dispatchMenuKey} but for playback-panel navigation/back shortcuts. */
    private boolean dispatchPlaybackKey(KeyEvent event) {
        // Handle up/back key for playback panel
        if (playbackShowing && KeyEventUtils.isUpOrBackKeyEvent(event)) {
            // Up or back hides the panel; in touch mode the key is reported unhandled so it keeps
            // propagating.
            if (hidePlayback()) {
                return !FeatureFlags.isTouchMode();
            }
        }

        // Handle navigation keys to show playback panel
        if (!playbackShowing && KeyEventUtils.isNavigationKeyEvent(event)) {
            // A navigation key opens the panel, then the same key is delivered to it below.
            showPlayback();
        }

        // If playback panel is showing, delegate to playback view
        if (playbackShowing && null != playbackView) {
            // The panel view's own dispatch decides whether the key is consumed.
            return playbackView.dispatchKeyEvent(event);
        }

        // Other events not handled
        return false;
    }
}
