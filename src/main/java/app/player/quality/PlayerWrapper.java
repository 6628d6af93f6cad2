/*
 * Combines one core player, obtained from PlayerFactory, with an OverlayController, so callers
 * drive both through the single PlayerControl interface. Playback, timing, listener and
 * data-source calls go straight to the core player. Menu, subtitle, scaling and visibility calls
 * go to the overlay, and a few, such as adjust, switchSpeed and startByPreload, touch both. init
 * must run before the overlay is usable: it initialises the player, then attaches that player, the
 * adjust-type area and the internal uiEventListener to the overlay. Overlay events then come back
 * through uiEventListener to dispatchUiEvent, which routes each type to whichever of the five
 * listener slots is set.
 */
package app.player.quality;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.player.overlay.ControlPanel;
import app.player.overlay.OverlayController;

import com.cyvenor.tv.proxy.libplayer.CorePlayerProxy;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceInfo;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

import player4.PlayerFactory;
import app.function.FunctionRegistry;

/**
 * 播放器封装类
 * 将底层播放器（ICorePlayer）与UI控件层（ControlPanel）组合在一起，
 * 播放相关调用转给底层播放器，UI相关调用转给UI控件层，
 * UI控件层产生的事件再分发给外部注册的各类监听器。
 */
public class PlayerWrapper implements PlayerControl {
    /**
     * Created once in the constructor and not reassigned in this class. Several methods still
     * check it for null; they then return a fallback (-1, false or null) or do nothing instead of
     * calling it.
     */
    private ICorePlayer player;            // 底层播放器实例
    /**
     * Created in the constructor, but it only receives the player, the area and the event callback
     * when init calls attach.
     */
    private ControlPanel overlay;          // UI控件层实例
    /**
     * Null until init stores the context passed to it. init then hands this same context on to the
     * overlay.
     */
    private Context context;               // Android上下文


    // UI事件监听器
    private UiEventListener.MenuListener menuListener;                      // 菜单事件监听器
    /**
     * Each slot holds one listener, so a later setter replaces the earlier one and null silences
     * that group. They are set by setMenuListener, setSeekBarListener, setStateListener,
     * setPlaybackViewListener and setPlayerSwitchListener, in field order.
     */
    private UiEventListener.SeekBarListener seekBarListener;                // 进度条事件监听器
    private UiEventListener.StateListener stateListener;                    // 状态事件监听器
    private UiEventListener.PlaybackViewListener playbackViewListener;      // 播放画面变化监听器
    private UiEventListener.PlayerSwitchListener switchListener;            // 切换播放器事件监听器

    // 接收UI控件层的事件
    private UiEventListener uiEventListener = new UiEventListener() {
        // This is the only callback given to the overlay, in init, so every overlay event passes
        // through here.
        @Override
        public void onEvent(UiEventType eventType, Object... params) {
            // Any exception from dispatch is printed and swallowed, so it never reaches the
            // overlay. This covers a ClassCastException from a params value of the wrong type, an
            // index error from too few params, and a throw inside a listener.
            try {
                dispatchUiEvent(eventType, params);                         // 派发给已注册的监听器
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds both halves at once. Nothing is initialised or placed in a layout until init and then
     * setParentView or attachViews are called.
     */
    public PlayerWrapper() {
        player = PlayerFactory.getInstance().createCorePlayer();            // 创建播放器实例
        overlay = new OverlayController();                                  // 创建UI控件层实例
    }

    /**
     * 按事件类型分发给对应的监听器
     */
    private void dispatchUiEvent(UiEventType eventType, Object... params) {
        // Each branch does nothing when its listener slot is null. The casts fix the expected
        // params: Integers for seek positions, a Boolean for each flag, and a QualityInfo or
        // AdjustType for the menu switches. Event types with no case, such as
        // EVENT_TYPE_MENU_KEY_EVENT, reach no listener.
        switch (eventType) {
            case EVENT_TYPE_SEEK_BAR_DRAG_START:
                if (seekBarListener != null) {
                    // params[0] must be an Integer. It is unboxed and widened to the listener's
                    // long, so a Long here would throw ClassCastException.
                    seekBarListener.onSeekDragStart((Integer) params[0]);
                }
                break;
            case EVENT_TYPE_SEEK_BAR_DRAG_END:
                if (seekBarListener != null) {
                    // Both values are cast to Integer and widened. For example, params {1000,
                    // 5000} become onSeekDragEnd(1000L, 5000L), with params[0] as startMilli.
                    seekBarListener.onSeekDragEnd((int) params[0], (int) params[1]);
                }
                break;
            case EVENT_TYPE_SEEK_BAR_TO_PREVIEW:
                if (seekBarListener != null) {
                    seekBarListener.onSeekToPreview();
                }
                break;
            case EVENT_TYPE_SEEK_BAR_TO_TAIL:
                if (seekBarListener != null) {
                    seekBarListener.onSeekToTail();
                }
                break;
            case EVENT_TYPE_MENU_BARRAGE_SETTING:
                if (menuListener != null) {
                    // A null params[0] fails when unboxed to the listener's boolean; the
                    // NullPointerException is caught in onEvent.
                    menuListener.onBarrageSettingChanged((Boolean) params[0]);
                }
                break;
            case EVENT_TYPE_MENU_SWITCH_BARRAGE:
                if (menuListener != null) {
                    menuListener.onBarrageChanged((Boolean) params[0]);
                }
                break;
            case EVENT_TYPE_MENU_FEEDBACK:
                if (menuListener != null) {
                    menuListener.onFeedback();
                }
                break;
            case EVENT_TYPE_MENU_SWITCH_QUALITY:
                if (menuListener != null) {
                    // The QualityInfo is passed on as is, so a null params[0] reaches the listener
                    // as null.
                    menuListener.onQualitySwitched((QualityInfo) params[0]);
                }
                break;
            case EVENT_TYPE_MENU_SHOW:
                if (menuListener != null) {
                    menuListener.onMenuShow();
                }
                break;
            case EVENT_TYPE_MENU_HIDE:
                if (menuListener != null) {
                    menuListener.onMenuHide();
                }
                break;
            case EVENT_TYPE_MENU_SWITCH_SCALING:
                if (menuListener != null) {
                    menuListener.onScalingSwitched((AdjustType) params[0]);
                }
                break;
            case EVENT_TYPE_MENU_SKIP_HEAD_AND_TAIL:
                if (menuListener != null) {
                    menuListener.onSkipHeadTailChanged((boolean) params[0]);
                }
                break;
            case EVENT_TYPE_STATE_CHANGED:
                if (stateListener != null) {
                    // params[0] becomes the paused flag of onStateChanged.
                    stateListener.onStateChanged((boolean) params[0]);
                }
                break;
            case EVENT_TYPE_PLAYBACK_VIEW_CHANGED:
                if (playbackViewListener != null) {
                    playbackViewListener.onPlaybackViewChanged((boolean) params[0]);
                }
                break;
            case EVENT_TYPE_NEED_PLAYER_SWITCH_PLAY:
                if (switchListener != null) {
                    switchListener.onSwitchPlay((boolean) params[0]);
                }
                break;
        }
    }

    /**
     * 重置UI控件层，并清空功能注册表
     */
    private void resetOverlay() {
        // The overlay is reset first, then the registry is cleared. Both happen on every
        // destroyAll, even when there is no player.
        overlay.reset();
        FunctionRegistry.clear();
    }

    @Override
    public boolean isFullScreen() {
        // Reports the overlay's isShowing, not any property of the player's view.
        return overlay.isShowing();
    }

    @Override
    public void forward(int seconds) {
        player.forward(seconds);
    }

    @Override
    public void rewind(int seconds) {
        player.rewind(seconds);
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getCurrentPositionUnSafe() {
        // -1 stands for no player. Unlike getCurrentPosition, this path checks for null before
        // calling the player.
        if (player == null) {
            return -1;
        }
        return player.getCurrentPositionUnSafe();
    }

    @Override
    public Bitmap getCurrentScreenShot(int width, int height) {
        // Without a player, no bitmap is produced and null is returned.
        if (player == null) {
            return null;
        }
        return player.getCurrentScreenShot(width, height);
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getDurationMedia() {
        // -1 here means there is no player to ask.
        if (player == null) {
            return -1;
        }
        return player.getDurationMedia();
    }

    @Override
    public String getLastIp() {
        return player.getLastIp();
    }

    @Override
    public String getPath() {
        return player.getPath();
    }

    @Override
    public IPlayConfig getPlayConfig() {
        if (player == null) {
            return null;
        }
        return player.getPlayConfig();
    }

    @Override
    public int getPlayerPt() {
        return player.getPlayerPt();
    }

    @Override
    public long[] getPlayerRxBytes() {
        return player.getPlayerRxBytes();
    }

    @Override
    public IPlayConfig.PlayerType getPlayerType() {
        return player.getPlayerType();
    }

    @Override
    public int getStartPosition() {
        if (player == null) {
            return -1;
        }
        return player.getStartPosition();
    }

    @Override
    public boolean hasFirstFrame() {
        return player.hasFirstFrame();
    }

    @Override
    public void init(Context context) {
        // Delegates with the proxy's default config, so both overloads end in the same attach
        // step.
        init(CorePlayerProxy.getProxy().createDefaultConfig(), context);
    }

    @Override
    public void init(IPlayConfig config, Context context) {
        // Stored before attach, because attach is passed this.context rather than the parameter.
        this.context = context;
        // 初始化底层播放器
        player.init(config, context);
        // 取画面调整类型对应的区域
        Rect maxRect = (config == null || config.getAdjustType() == null) ? null : config.getAdjustType().getRect();
        // 将播放器、区域和事件回调交给UI控件层
        overlay.attach(player, maxRect, uiEventListener, this.context);
    }

    @Override
    public boolean isHardware() {
        if (player == null) {
            return false;
        }
        return player.isHardware();
    }

    @Override
    public boolean isInPlaybackState() {
        return player.isInPlaybackState();
    }

    @Override
    public boolean isPlayerInited() {
        return player.isPlayerInited();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return player.isPrepared();
    }

    @Override
    public boolean isTextureRender() {
        if (player == null) {
            return false;
        }
        return player.isTextureRender();
    }

    @Override
    public boolean isUseP2p() {
        if (player == null) {
            return false;
        }
        return player.isUseP2p();
    }

    @Override
    public boolean isWanosAudioReady() {
        if (player == null) {
            return false;
        }
        return player.isWanosAudioReady();
    }

    @Override
    public void open(PlayerInfo playerInfo) {
        player.open(playerInfo);
    }

    @Override
    public void open(String path) {
        // Same as open(path, 0); the second argument reaches the player unchanged.
        open(path, 0);
    }

    @Override
    public void open(String render, int isduration) {
        player.open(render, isduration);
    }

    @Override
    public void notifyEvent(EventType event, Object... objs) {
        // Does nothing when there is no player. Any exception thrown by the player is printed and
        // swallowed, so callers cannot tell whether the event was handled.
        if (player == null) {
            return;
        }
        try {
            player.notifyEvent(event, objs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void releaseView() {
        // Only hides the overlay menu; the player and its view are left untouched.
        overlay.hideMenu();
    }

    @Override
    public void rmListener(EventListener eventListener) {
        player.rmListener(eventListener);
    }

    @Override
    public void seekTo(int millis) {
        player.seekTo(millis);
    }

    @Override
    public void setEnableSubtitle(boolean isEnable) {
        // Goes only to the overlay; the player is not told.
        overlay.setEnableSubtitle(isEnable);
    }

    @Override
    public void setLiveMode(boolean isLive) {
        if (player == null) {
            return;
        }
        player.setLiveMode(isLive);
    }

    @Override
    public void setLiveReOpen() {
        if (player == null) {
            return;
        }
        player.setLiveReOpen();
    }

    @Override
    public void setNeedDealAudioFocus(boolean needDealAudioFocus) {
        if (player == null) {
            return;
        }
        player.setNeedDealAudioFocus(needDealAudioFocus);
    }

    @Override
    public void addListener(EventListener observer) {
        player.addListener(observer);
    }

    @Override
    public void addOnPlayToTargetTimeListener(EventListener.OnPlayToTargetTimeListener listener) {
        player.addOnPlayToTargetTimeListener(listener);
    }

    @Override
    public void setOnBufferListener(EventListener.OnBufferListener listener) {
        player.setOnBufferListener(listener);
    }

    @Override
    public void setOnCompletionListener(EventListener.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(EventListener.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    @Override
    public void setOnErrorListenerV2(EventListener.OnErrorListenerV2 listener) {
        player.setOnErrorListenerV2(listener);
    }

    @Override
    public void setOnFirstFrameListener(EventListener.OnFirstFrameListener listener) {
        player.setOnFirstFrameListener(listener);
    }

    @Override
    public void setOnInfoListener(EventListener.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    @Override
    public void setOnPauseListener(EventListener.OnPauseListener listener) {
        player.setOnPauseListener(listener);
    }

    @Override
    public void setOnPreparedListener(EventListener.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(EventListener.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnSetDataSourceListener(EventListener.OnSetDataSourceListener listener) {
        if (player == null) {
            return;
        }
        player.setOnSetDataSourceListener(listener);
    }

    @Override
    public void setOnStartListener(EventListener.OnStartListener listener) {
        player.setOnStartListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(EventListener.OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setTouchControllerEnable(boolean enable) {
        if (player == null) {
            return;
        }
        player.setTouchControllerEnable(enable);
    }

    @Override
    public void setVoiceRecordState(int state) {
        // Skipped without a player, like the other null-guarded setters.
        if (player != null) {
            player.setVoiceRecordState(state);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setWanosAudioEnable(boolean wanosAudioEnable) {
        if (player == null) {
            return;
        }
        player.setWanosAudioEnable(wanosAudioEnable);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void startByPreload() {
        if (player == null) {
            return;
        }
        // An unprepared player first gets the overlay menu shown through prepareOverlay, then the
        // preload start is requested. A prepared player starts without touching the overlay.
        if (!player.isPrepared()) {
            prepareOverlay();
        }
        player.startByPreload();
    }

    @Override
    public void destroyAll(EndType endType) {
        // The player is torn down only if present, but resetOverlay runs in every case.
        if (player != null) {
            player.destroyAll(endType);
        }
        resetOverlay();
    }

    @Override
    public void rmOnPlayToTargetTimeListener(EventListener.OnPlayToTargetTimeListener listener) {
        player.rmOnPlayToTargetTimeListener(listener);
    }

    @Override
    public void rmPlayToTargetTime(TargetTimeBean bean) {
        player.rmPlayToTargetTime(bean);
    }

    @Override
    public void rmPlayToTargetTime(int needplaytime240) {
        player.rmPlayToTargetTime(needplaytime240);
    }

    @Override
    public void rmPlayToTargetTime(int end, int start) {
        player.rmPlayToTargetTime(end, start);
    }

    @Override
    public void setIndex(int index) {
        // The index goes to the overlay's setSpeed. The player's speed is changed by switchSpeed,
        // not here.
        overlay.setSpeed(index);
    }

    @Override
    public void setPlaybackViewListener(UiEventListener.PlaybackViewListener playbackViewListener) {
        this.playbackViewListener = playbackViewListener;
    }

    @Override
    public void setSurfaceHolderListener(EventListener.SurfaceHolderListener listener) {
        player.setSurfaceHolderListener(listener);
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        // Use attachViews instead when the player surface and the menu bar live in different
        // layouts.
        attachViews(parentView, parentView);      // 播放器与UI控件层使用同一个父布局
    }

    @Override
    public void attachViews(ViewGroup playerView, ViewGroup menuBar) {
        // The player view is placed in playerView and the overlay in menuBar; the two can be the
        // same container.
        player.setParentView(playerView);
        overlay.setParentView(menuBar);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the overlay sees key events. The return value is whatever the overlay reports about
        // consuming the event.
        return overlay.dispatchKeyEvent(event);
    }

    @Override
    public void setMenuListener(UiEventListener.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void setQuality(QualityInfo quality) {
        overlay.setQuality(quality);
    }

    @Override
    public void setQualityIndex(int index) {
        // Forwards to the overlay's setSubtitleIndex. The next method likewise passes the raw List
        // to setSubtitleList without checking its elements.
        overlay.setSubtitleIndex(index);
    }

    @Override
    public void setQualityList(List qualityList) {
        overlay.setSubtitleList(qualityList);
    }


    @Override
    public void setPlayerSwitchListener(UiEventListener.PlayerSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void setSpeedIndex(int index) {
        // Forwards the index to the overlay's setScaling.
        overlay.setScaling(index);
    }

    @Override
    public void setSeekBarListener(UiEventListener.SeekBarListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    @Override
    public void setStateListener(UiEventListener.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoPath(path, 0);
    }

    @Override
    public void setVideoPath(String path, int isduration) {
        // path and isduration reach the player unchanged; the one-argument overload passes 0.
        player.setVideoPath(path, isduration);
    }

    @Override
    public void switchQuality(QualitySourceInfo quality) {
        if (player == null) {
            return;
        }
        player.switchQuality(quality);
    }

    @Override
    public void switchSpeed(float speed) {
        // The player switches first, then the same float goes to the overlay's setVolume; for
        // 1.5f, both receive 1.5f.
        player.switchSpeed(speed);
        overlay.setVolume(speed);
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void pauseView() {
        // Calls the overlay's release and leaves playback running; pause is what stops the player.
        overlay.release();
    }

    @Override
    public boolean isSubtitleEnabled() {
        // Returns the overlay's isMenuShowing.
        return overlay.isMenuShowing();
    }

    @Override
    public void addPlayToTargetTime(int needplaytime, int mediaOffset) {
        player.addPlayToTargetTime(needplaytime, mediaOffset);
    }

    @Override
    public void addPlayToTargetTime(TargetTimeBean targetTimeBean) {
        player.addPlayToTargetTime(targetTimeBean);
    }

    @Override
    public void adjust(AdjustType adjustType) {
        // Player and overlay receive the same AdjustType. init read only the initial type's area,
        // so later changes must come through here to keep the picture and the overlay in step.
        player.adjust(adjustType);
        overlay.adjust(adjustType);
    }

    @Override
    public void prepareOverlay() {
        // Shows the overlay menu; startByPreload calls this for a player that is not yet prepared.
        overlay.showMenu();
    }

    @Override
    public void destroyAll() {
        // Passes a null EndType to the player's destroyAll, then resets the overlay.
        destroyAll(null);
    }

    @Override
    public void resetPlay(EndType endType) {
        // Alias of destroyAll(endType), as the no-argument resetPlay is of destroyAll().
        destroyAll(endType);
    }

    @Override
    public void resetPlay() {
        destroyAll();
    }

    @Override
    public void hide() {
        // Affects only the overlay; playback continues.
        overlay.hide();
    }

    @Override
    public void show() {
        overlay.show();
    }

    /**
     * Shows the menu, or restarts its auto-hide if it is already up (ControlPanel.clearQuality).
     */
    @Override
    public void resume() {
        overlay.clearQuality();
    }

    /**
     * Hides the menu if it is showing (ControlPanel.refreshTabs). VodPlayer calls this on a click
     * while isFullScreen() reports the menu as up.
     */
    @Override
    public void onResume() {
        overlay.refreshTabs();
    }
}
