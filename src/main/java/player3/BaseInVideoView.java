/*
 * Drives one video view through a player-control contract: it builds the view inside a
 * ScaleFrameLayout added to a caller's layout, opens a PlayParams source on it, and turns the
 * view's callbacks into EventListener events. Callers need init(context), then
 * setPlayerStateListener(config) and attachView(layout), before setPlayerSourceListener(params)
 * opens a source. View creation reads the config, and setupPlayer does nothing without a view.
 * currentState is what the view has reached and targetState is what callers last asked for; the
 * prepare, size-change and focus callbacks compare them to decide whether to start. Timeouts,
 * delayed buffering events and error handling all run through one main-looper Handler, and error
 * paths end in release() followed by an internal-error event.
 */
package player3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rallerel.media.alpha.MgtvAlphaVideoView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.subtitle.MediaFormat;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.coreplayer.R;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayerHelper;
import com.cyvenor.tv.lib.coreplayer.util.DevicesFilter;
import com.cyvenor.tv.lib.coreplayer.util.NetStateTool;
import com.cyvenor.tv.lib.coreplayer.util.ScaleUtil;
import com.cyvenor.tv.lib.coreplayer.util.WanosAudioConfigProvider;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceExtra;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceInfo;

import java.io.IOException;
import java.security.InvalidParameterException;

import app.util2.FeatureFlags;
import app.util2.ParseUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.player2.PlayParams;
import app.p2p.P2pTools;
import app.ui.helper.DrawUtils;
import log.Logger;
import player.PlayerControl;
import player2.PlayerConfigHolder;
import player2.PlayerConfigWrapper;

public class BaseInVideoView implements PlayerControl {
    /**
     * Values for currentState, targetState and voiceRecordState. isInPlaybackState accepts only
     * PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED, so ERROR, IDLE and PREPARING block seeks
     * and position or duration reads.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * what codes for mainHandler: a timeout whose arg1 carries its delay in ms, a request to run
     * first-frame handling through stopPlayback, and a buffering-start event held back by 500 ms
     * so that onPlayerBufferEnd can cancel it.
     */
    private static final int MSG_PLAYER_TIMEOUT = 1;
    private static final int MSG_CHECK_NOT_FIRST_FRAME = 2;
    private static final int MSG_ON_PLAYER_BUFFER_START = 3;

    /**
     * The hash suffix keeps the log lines of several instances apart.
     */
    protected final String logTag = "BaseInVideoView@" + Integer.toHexString(hashCode());

    /**
     * currentState follows what the view has actually reached. targetState records the last
     * request (start, pause, completion or error) and is checked when the view becomes ready. For
     * example, a pause() issued while preparing stops onPlayerVideoSizeChanged from starting
     * playback.
     */
    private int currentState = STATE_IDLE;
    protected int targetState = STATE_IDLE;
    /**
     * Playback state saved when audio focus is lost. Only STATE_PLAYING makes a later
     * AUDIOFOCUS_GAIN call start(). Callers can overwrite it through setVoiceRecordState.
     */
    private int voiceRecordState = STATE_IDLE;
    /**
     * Release guard. openVideo sets releasedStateCheck to idleState (1) and doRelease swaps it
     * back to releasedState (0), so doRelease runs once per opened source. Because the check
     * starts at 0, it is a no-op before the first open.
     */
    private int idleState = 1;
    private int releasedState = 0;
    private int releasedStateCheck;
    /**
     * Three-valued: null (never set) and true both let the focus listener act, and only an
     * explicit false makes it ignore focus changes.
     */
    private Boolean needDealAudioFocus;
    /**
     * 视频父Layout，通过{@link #attachView(ViewGroup)} 设置的视频父容器
     */
    private ViewGroup parentView;
    /**
     * 当前宽度
     */
    private int videoWidth;
    /**
     * 当前高度
     */
    private int videoHeight;
    /**
     * 缩放参数类
     */
    private AdjustType adjustType;
    /**
     * 为true时不使用播放配置中的缩放参数
     */
    private boolean adjustTypeSet;

    /**
     * Bound to the main looper, so timeouts, first-frame checks, buffering-start events and the
     * error runnables posted by onPlayerError and notifyInternalError all run on the UI thread in
     * posting order. doRelease empties it of every message and runnable.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAYER_TIMEOUT:
                    onPlayerTimeout(msg.arg1);
                    break;
                case MSG_CHECK_NOT_FIRST_FRAME:
                    stopPlayback();
                    break;
                case MSG_ON_PLAYER_BUFFER_START:
                    int type = msg.arg1;
                    Logger.i(logTag, "----->onPlayerBufferStart , type: " + type);
                    dispatchEvent(EventType.EVENT_TYPE_BUFFERING_START, type);
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * openVideo fills this from the source's referrer, and setEnableSubtitle uses it as the
     * subtitle location. An empty value makes enabling a no-op.
     */
    protected String subtitleUrl = "";
    protected boolean subtitleAdded;
    protected SubtitleSource subtitleSource;
    private EventListener eventListener;
    private Context context;
    /**
     * 视频View的容器，用于添加视频播放View
     */
    private ScaleFrameLayout containerLayout;
    private MgtvMediaPlayer.Ratio aspectRatio;
    protected IVideoView videoView;
    protected PlayerConfigWrapper playerConfig;
    // 当前播放内容Bean
    private PlayParams dataSource;
    private NetStateTool netStateTool;
    /**
     * Per-source controller created by openVideo: CommonPlayerController for system-player
     * sources, StatisticsController otherwise. It configures the player, receives prepare and info
     * callbacks, may claim completion, and supplies the display ratio and byte counts. resetState
     * resets it and drops it.
     */
    private PlayerController stateHandler;
    /**
     * When true, onPlayerPrepared calls start() unless the caller has already paused.
     */
    private boolean needStartWhenPrepared;
    /**
     * Limits setDataSource to one key-frame hand-off per source; switchQuality and resetState
     * clear it.
     */
    private boolean keyFrameSent;
    // 待执行的seek位置
    private int pendingSeekPosition;
    /**
     * Set by onPlayerPrepared, cleared by openVideo and resetState, and exposed through
     * isPrepared().
     */
    private boolean prepared;
    // 是否计算视频尺寸成功
    private boolean videoSizeMeasured;
    /**
     * 预加载模式，准备完成后不自动播放
     */
    private boolean preLoadMode;
    /**
     * Set once per source by stopPlayback when it runs first-frame handling. hasFirstFrame,
     * getCurrentPosition and the error event's isFirst argument read it.
     */
    private boolean firstFrameShown;
    /**
     * Until markStartPosUsed sets this, getCurrentPosition may report the source's start position
     * in place of a zero player position.
     */
    private boolean startPosUsed;

    /**
     * Receives the effect config requested by applyWanosAudio. The bytes go to the view only while
     * the current source uses the non-system player in dual-player mode and a view exists; null
     * bytes are ignored. doRelease unregisters this callback.
     */
    private final WanosAudioConfigProvider.ConfigFileCallback wanosConfigCallback = bytes -> {
        if (bytes != null) {
            if (isMgtvPlayer() && dataSource.isDualPlayer() && videoView != null) {
                Logger.i(BaseInVideoView.this.logTag, "onWanosAudioConfigLoaded set it to player.");
                videoView.setMgtvAudioEffectConfig(bytes);
            } else {
                Logger.w(BaseInVideoView.this.logTag, "onWanosAudioConfigLoaded but current player or config not use it.'");
            }
        }
    };

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The per-source ignore flag is checked after the global one, so both must allow
            // handling.
            if (needDealAudioFocus != null && !needDealAudioFocus) return;
            if (dataSource.isIgnoreAudioFocus()) return;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // The state before the loss is saved, but any non-playback state (idle,
                    // preparing or error) is stored as PLAYING, so start() is called on regain. A
                    // player that was PAUSED or COMPLETED stays stopped.
                    voiceRecordState = currentState;
                    if (!isInPlaybackState()) {
                        voiceRecordState = STATE_PLAYING;
                    }
                    pause();
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    if (voiceRecordState == STATE_PLAYING) {
                        start();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    BaseInVideoView() {
    }

    /**
     * 根据缩放参数与视频尺寸调整视频View的大小
     */
    private void updateSurfaceSize() {
        // Does nothing until onPlayerPrepared or onPlayerVideoSizeChanged has set
        // videoSizeMeasured. It also does nothing when the view is not an Android View or has no
        // layout params yet.
        if (!videoSizeMeasured) {
            return;
        }

        if (!(videoView instanceof View)) {
            return;
        }

        View surfaceHolder = (View) videoView;

        // Fixed rectangle from ScaleUtil for the current adjust type. It is used only when neither
        // type 0 nor type 4 applies and both of its sides are non-zero.
        Rect adjustParams = adjustType != null ? ScaleUtil.getAdjustParams(adjustType) : null;

        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so when no branch picks a size the view
        // fills its container.
        int width = -1;
        int height = -1;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceHolder.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Type 0 fits the video into the screen box. Type 4 fits it into the adjust type's own W×H
        // box, or into the screen box when either side is not positive. Both go through
        // getAutoSizeRatio.
        if (adjustType != null && adjustType.getType() == 0) {
            int[] size = getScreenSize();
            width = size[0];
            height = size[1];
        } else if (adjustType != null && adjustType.getType() == 4) {
            int[] size = getAdjustSize(adjustType);
            width = size[0];
            height = size[1];
        } else if (adjustParams != null && adjustParams.height() != 0 && adjustParams.width() != 0) {
            width = adjustParams.width();
            height = adjustParams.height();
        } else if (FeatureFlags.isTestMode()) {
            width = DrawUtils.scaleSizeFromContext(context, R.dimen.lib_coreplayer_portrait_play_match_width);
            height = DrawUtils.scaleDimenFromContext(context, R.dimen.lib_coreplayer_portrait_play_match_height);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        // Centering matters because the fitted size is usually smaller than the container on one
        // axis, which leaves equal black bars on both sides.
        layoutParams.gravity = Gravity.CENTER;

        surfaceHolder.setLayoutParams(layoutParams);

        Logger.i(logTag, "----->setSurfaceViewSize, width:" + width + ",height:" + height);

    }

    @SuppressWarnings("SameParameterValue")
    private void scheduleTimeout(int timeout) {
        // Non-positive values skip the timer. Unless the first frame, the prepared-while-paused
        // path, resetState or doRelease removes it, onPlayerTimeout reports an error that carries
        // this delay as its extra.
        if (timeout > 0) {
            Message m = Message.obtain();
            m.what = MSG_PLAYER_TIMEOUT;
            m.arg1 = timeout;
            mainHandler.sendMessageDelayed(m, timeout);
        }
    }

    /***
     * 清除播放Layout，包括VideoView，移除父Layout中的容器
     */
    private void clearPlayView() {
        Logger.i(logTag, "----->clearPlayView "
                + " mVideoView:" + getVideoViewTag()
                + "," + hashTag(parentView));
        // The view is dropped from this object, so the next attachView builds a new one. The
        // container holding it is detached from the old parent.
        if (videoView != null) {
            if (videoView instanceof ViewGroup) {
                //noinspection RedundantCast
                ((ViewGroup) videoView).removeAllViews();
            }
            videoView = null;
        }
        if (containerLayout != null) {
            containerLayout.removeAllViews();
            if (parentView != null) {
                parentView.removeView(containerLayout);
            }
            containerLayout = null;
        }
        parentView = null;
    }

    private void applyWanosAudio(boolean enable) {
        if (videoView == null) return;

        // Enabling acts directly only once the view reports a valid effect config. Otherwise the
        // config is fetched and delivered to wanosConfigCallback. Disabling needs no config.
        if (enable) {
            if (videoView.isMgtvAudioEffectValid()) {
                videoView.setMgtvAudioEffectEnable(true);
                Logger.d(logTag, "set WanosAudio enable.");
            } else {
                WanosAudioConfigProvider.INSTANCE.getConfigFile(wanosConfigCallback);
                Logger.d(logTag, "load WanosAudio config file.");
            }
        } else {
            videoView.setMgtvAudioEffectEnable(false);
            Logger.d(logTag, "set WanosAudio disable.");
        }
    }


    /***
     * 创建VideoView
     *
     * @return IVideoView
     */
    private IVideoView createVideoView() {

        IPlayConfig.PlayerViewType viewType = CommonConstants.getViewType(playerConfig);
        IVideoView videoView = null;
        View addView = null;
        ViewGroup.LayoutParams layoutParams;
        // Chooses the view class from the config: the alpha view when isUseAlphaVideoView is set,
        // the regular view otherwise. Each one translates the configured render view type through
        // its own CommonConstants helper, so playerConfig must be non-null here.
        if (!playerConfig.isUseAlphaVideoView()) {

            int transViewType = CommonConstants.transViewType(viewType);
            IVideoView.Configuration configuration = new IVideoView.Configuration();
            configuration.setRenderViewType(transViewType);
            MgtvVideoView view = new MgtvVideoView(context, configuration);
            videoView = view;
            addView = view;
            Logger.i(logTag, "----->create videoView,viewType:"
                    + transViewType + "," + hashTag(videoView));
        } else {
            int transViewType = CommonConstants.transViewTypeForAlphaVideoView(viewType);
            MgtvAlphaVideoView view = new MgtvAlphaVideoView(context, transViewType);
            videoView = view;
            addView = view;
            Logger.i(logTag, "----->create alpha videoView,viewType:"
                    + transViewType + "," + hashTag(videoView));
        }
        // Both view kinds get the same player settings. The view is sized to fill its container
        // here, and updateSurfaceSize resizes it once the video size is known.
        videoView.setAspectRatio(3);
        videoView.setSmoothSwitchMode(1);
        videoView.setMediacodecRecreateformat(true, !DevicesFilter.needMediacodecRecreate());
        if (DevicesFilter.isEnableTcpSelect()) {
        }
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView.setLayoutParams(layoutParams);
        return videoView;
    }

    /**
     * 启动播放
     */
    private void startPlayer() {
        try {
            // Exceptions from the view are logged and swallowed, so start() still marks the state
            // PLAYING and dispatches EVENT_TYPE_START.
            if (videoView != null) {
                videoView.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayer() {
        try {
            // Only a view that reports itself playing is stopped. A paused or preparing view is
            // left to resetPlayer's reset().
            if (videoView != null && videoView.isPlaying()) {
                Logger.i(logTag, "----->stop");
                videoView.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlayerTimeout(long timeout) {
        // The delay in ms becomes the error's extra value, reported through onPlayerError with
        // code 7002002.
        handleError("Player Time out error!", 7002002, (int) timeout);
    }

    /***
     * 视频释放
     */
    private void doRelease() {
        // A second release(), or resetPlay after an error has already released the player, returns
        // here without sending another RELEASE event.
        if (releasedStateCheck == releasedState) {
            Logger.i(logTag, "----->doRelease return,cause released");
            return;
        } else {
            releasedStateCheck = releasedState;
        }

        Logger.i(logTag, "----->release "
                + " , mVideoView:" + getVideoViewTag()
                + ", videoType:" + getVideoType());
        // resetState drops the source, the controller and the timeout first. The view is then
        // stopped, its listeners are removed before reset() and release(), and only then are the
        // states set to idle.
        resetState();
        stopPlayer();
        resetPlayer();
        releaseSubtitle();
        currentState = STATE_IDLE;
        voiceRecordState = STATE_IDLE;
        targetState = STATE_IDLE;
        abandonAudioFocus2();
        // abandonAudioFocus identifies the request by this listener. The listener is kept so a
        // later open can request focus with it again.
        mainHandler.removeCallbacksAndMessages(null);
        if (netStateTool != null) {
            netStateTool.release();
        }
        WanosAudioConfigProvider.INSTANCE.removeCallback(wanosConfigCallback);
        // The RELEASE event goes out last, after every state is idle, so a listener that reads
        // state sees the released player.
        dispatchEvent(EventType.EVENT_TYPE_RELEASE);
    }

    /**
     * Touch mode uses the real screen size, falling back to a 1920×1080 box scaled by
     * ScreenAdapter when either side is not positive. Other modes use that scaled box directly.
     * The box is then fitted to the video's aspect ratio.
     */
    private int[] getScreenSize() {
        int width, height;
        //多屏竖屏时，需要获取竖屏模式下视频竖向的宽度，WidgetAdapter获取的是横向宽度
        if (FeatureFlags.isTouchMode()) {
            width = ScreenUtils.getScreenWidth();
            height = ScreenUtils.getScreenHeight();
            if (width <= 0 || height <= 0) {
                width = ScreenAdapter.getInstance().scaleHorizontal(1920);
                height = ScreenAdapter.getInstance().scaleVertical(1080);
            }
        } else {
            width = ScreenAdapter.getInstance().scaleHorizontal(1920);
            height = ScreenAdapter.getInstance().scaleVertical(1080);
        }
        return getAutoSizeRatio(width, height);
    }

    /**
     * Fits a num:den display ratio inside width×height. Example: 4:3 in 1920×1080 gives y=0.75 >
     * x=0.5625, so width=1080×4/3=1440 and the result is 1440×1080. A 21:9 ratio gives y≈0.43, so
     * height=1920×9/21≈822 and the result is 1920×822.
     */
    private int[] getAutoSizeDar(int width, int height) {
        int wRatio = aspectRatio.num;
        int hRatio = aspectRatio.den;
        Logger.i(logTag, "----->getAutoSizeDar, wRatio:" + wRatio + ",hRatio:" + hRatio);
        float y = (float) hRatio * 1.0F / (float) wRatio;
        float x = (float) height * 1.0F / (float) width;

        if (y > x) {
            width = (int) ((float) height * (1.0F * (float) wRatio / (float) hRatio));
        } else {
            height = (int) ((float) width * y);
        }

        return new int[]{width, height};
    }

    /**
     * Same fitting as getAutoSizeDar, but using the decoded pixel size. If no size was recorded
     * yet, it reads one from the view and keeps it only when both sides are positive.
     */
    private int[] getAutoSizeDef(int width, int height) {
        if (videoWidth == 0 || videoHeight == 0) {
            if (videoView != null) {
                int vw = videoView.getVideoWidth();
                int vh = videoView.getVideoHeight();
                if (vw > 0 && vh > 0) {
                    videoWidth = vw;
                    videoHeight = vh;
                }
            }
        }

        Logger.i(logTag, "----->getAutoSizeDef, mVideoWidth:" + videoWidth + ",mVideoHeight:" + videoHeight);
        // Example: a 720×1280 portrait video in a 1920×1080 box has vAspect≈1.78 > 0.5625, so
        // width=1080×720/1280=607 and the result is 607×1080. A 1280×720 video keeps the full
        // width and gets height 1080.
        if (videoWidth != 0 && videoHeight != 0) {
            float vAspect = (float) videoHeight * 1.0F / (float) videoWidth;
            float wAspect = (float) height * 1.0F / (float) width;
            if (vAspect > wAspect) {
                width = (int) ((float) height * (1.0F * (float) videoWidth / (float) videoHeight));
            } else {
                height = (int) ((float) width * (1.0F * (float) videoHeight / (float) videoWidth));
            }
        } else {
            // Without any video size the box is returned unchanged. If either side is not
            // positive, both become -1, which means match parent.
            if (height <= 0 || width <= 0) {
                height = -1;
                width = -1;
            }
        }

        return new int[]{width, height};
    }

    /**
     * The display-ratio fit is chosen only for a known ratio that is not 1:1 and has no zero part.
     * A null, 1:1 or zero ratio falls back to the pixel-size fit.
     */
    private int[] getAutoSizeRatio(int width, int height) {
        return aspectRatio != null && ((aspectRatio.num != 1 || aspectRatio.den != 1) && aspectRatio.num != 0 && aspectRatio.den != 0) ? getAutoSizeDar(width, height) : getAutoSizeDef(width, height);
    }

    private String hashTag(Object object) {
        return null != object ? "@" + Integer.toHexString(object.hashCode()) : "";
    }

    /**
     * The custom box is used only when both of its sides are positive; otherwise the screen box is
     * used.
     */
    private int[] getAdjustSize(AdjustType adjustType) {
        return adjustType.getW() > 0 && adjustType.getH() > 0 ? getAutoSizeRatio(adjustType.getW(), adjustType.getH()) : getScreenSize();
    }

    private MgtvMediaPlayer.Ratio getStateRatio() {
        return stateHandler == null ? null : stateHandler.getVideoRatio();
    }

    private ReportParams.VideoType getVideoType() {
        return dataSource == null ? null : (dataSource.getReportParams() == null ? null : dataSource.getReportParams().getVideoType());
    }

    private String getVideoViewTag() {
        return hashTag(videoView);
    }

    /**
     * Every locally detected error is logged here and then handled like a player error, with the
     * int extra turned into a string.
     */
    private void handleError(String errorMessage, int errorCode, int extra) {
        Logger.i(logTag, "----->handleError "
                + " msg:" + errorMessage
                + " , what:" + errorCode
                + " , extra:" + extra);
        onPlayerError(errorCode, String.valueOf(extra));

    }

    /**
     * Each view callback is forwarded to a handler on this object. clearPlayerListeners removes
     * the same set, so the two methods must stay in step when a listener is added.
     */
    private void bindPlayerListeners() {
        if (videoView == null) {
            return;
        }
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onPlayerPrepared();
            }
        });

        videoView.setOnVideoSizeChangedListener(new IVideoView.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                onPlayerVideoSizeChanged();
            }
        });

        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                onPlayerCompletion(what, extra);
            }
        });

        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                return onPlayerInfo(what, extra);
            }
        });

        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // Returning true tells the view the error was handled here.
                onPlayerError(what, String.valueOf(extra));
                return true;
            }
        });

        videoView.setOnBufferingUpdateListener(new IVideoView.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                onPlayerBufferingUpdate(percent);
            }
        });

        videoView.setOnBufferingTimeoutListener(new IVideoView.OnBufferingTimeoutListener() {
            @Override
            public boolean onBufferingTimeout(int what, int extra) {
                return onPlayerBufferingTimeout(what, extra);
            }
        });

        videoView.setOnSeekCompleteListener(new IVideoView.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                onPlayerSeekComplete();
            }
        });

        videoView.setOnChangeSourceListener(new IVideoView.OnChangeSourceListener() {
            @Override
            public void onChangeSourceFailed(String url, int what, int extra) {
                onPlayerSwitchSourceFailed(url, what, extra);
            }

            @Override
            public void onChangeSourceInfo(String url, int what, int extra) {
                onPlayerSwitchSourceStart(url, what, extra);
            }

            @Override
            public void onChangeSourceSuccess(String url, int what, int extra) {
                onPlayerSwitchSourceComplete(url, what, extra);
            }
        });

        // Only TS skips are forwarded; other warnings are dropped.
        videoView.setOnWarningListener(new MgtvPlayerListener.OnWarningListener() {
            @Override
            public void onWarning(int what, String url, String extra, Object obj) {

            }

            @Override
            public void onTsSkip(String url, int what, int extra) {
                onPlayerSkipTs();
            }
        });

        videoView.setOnSwitchSmoothSourceListener(new IVideoView.OnSwitchSmoothSourceListener() {

            @Override
            public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
                // Quality stays -1 when the source carries no extra data. The data is cast to the
                // QualitySourceExtra that switchQuality attaches.
                int quality = -1;
                if (source.getData() != null) {
                    QualitySourceExtra extra = (QualitySourceExtra) source.getData();
                    quality = extra.getQuality();
                }
                Logger.i(logTag, "----->onSwitchSmoothSourceSuccess,quality:" + quality);


                String sessionId = (videoView == null || videoView.getReportParams() == null) ? null
                        : videoView.getReportParams().getPlaySessionId();
                dispatchEvent(EventType.EVENT_TYPE_SWITCH_QUALITY_SUC, quality, true, sessionId);
            }

            @Override
            public void onSwitchSmoothSourceFail(SmoothMediaSource source, int errorCode, int extra) {
                // Without a source, the failure counts as the last retry and carries no p2p hash.
                boolean isLast = true;
                String p2pHash = null;
                if (source != null) {
                    isLast = source.getLastRetry();
                    if (source.getData() != null) {
                        QualitySourceExtra sourceExtra = (QualitySourceExtra) source.getData();
                        p2pHash = sourceExtra.getP2pHash();
                    }
                }
                Logger.i(logTag, "----->onSwitchSmoothSourceFail,isLast:" + isLast + ",p2pHash:" + p2pHash);
                dispatchEvent(EventType.EVENT_TYPE_SWITCH_QUALITY_FAIL, errorCode, String.valueOf(extra), p2pHash, isLast);
            }

            @Override
            public void onSwitchSmoothSourceError(SmoothMediaSource source, int errorCode, int extra) {
                Logger.i(logTag, "----->onSwitchSmoothSourceError");
                dispatchEvent(EventType.EVENT_TYPE_SWITCH_QUALITY_ERR);
            }

            @Override
            public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int info) {
                if (source == null) {
                    return;
                }
                // Only info value 3 is forwarded. It becomes a quality-prepared event carrying the
                // seek file hash and path from the source's extra data.
                if (info == 3) {
                    Logger.i(logTag, "----->onSwitchSmoothSourceInfo");
                    if (source.getData() != null) {
                        QualitySourceExtra extra = (QualitySourceExtra) source.getData();
                        String seekFileHash = extra.getSeekFileHash();
                        String seekFilePath = extra.getSeekFilePath();
                        dispatchEvent(EventType.EVENT_TYPE_SWITCH_QUALITY_PREPARED, seekFileHash, seekFilePath);
                    }
                }
            }

            @Override
            public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource smoothMediaSource) {
                Logger.i(logTag, "----->onSwitchSmoothSourceWillUpdate");
                // Returning false leaves the source URL unchanged. That happens when there is no
                // config or source, p2p is off, or P2pTools finds no path. Quality defaults to 0
                // when the data is not a QualitySourceExtra.
                if (playerConfig == null || !playerConfig.isUseP2p() || smoothMediaSource == null) {
                    return false;
                }

                int quality = 0;
                if (smoothMediaSource.getData() instanceof QualitySourceExtra) {
                    QualitySourceExtra extra = (QualitySourceExtra) smoothMediaSource.getData();
                    quality = extra.getQuality();
                }

                Pair<String, String> p2pPath = P2pTools.getInstance().getP2pPath(smoothMediaSource.getVid(), quality, smoothMediaSource.getUrl());
                if (p2pPath == null || StringUtils.isEmpty(p2pPath.first)) {
                    return false;
                } else {
                    Logger.i(logTag, "----->onSwitchSmooth update p2p:" + p2pPath.first);
                    // On success the smooth source's URL becomes the p2p path. The same path, with
                    // the current P2pTools hash, becomes the data source's play URL and backup.
                    // The pair's second value is stored as the extra's p2p hash, and the report
                    // params are marked p2p-only.
                    smoothMediaSource.setUpdateUrl(p2pPath.first);

                    if (dataSource != null) {
                        dataSource.setPlayUrlAndBackup(p2pPath.first, P2pTools.getInstance().getP2pHash());
                    }

                    if (smoothMediaSource.getData() instanceof QualitySourceExtra) {
                        QualitySourceExtra p2pExtra = (QualitySourceExtra) smoothMediaSource.getData();
                        p2pExtra.setP2pHash(p2pPath.second);
                    }
                    if (smoothMediaSource.getReportParams() != null) {
                        smoothMediaSource.getReportParams().setProxyType(ReportParams.ProxyType.ONLY_P2P);
                        smoothMediaSource.getReportParams().setP2ps(2);
                    }
                    // true tells the view that the source was updated.
                    return true;
                }
            }
        });
    }

    private void initNetStateTool() {
        // The network watcher exists only on devices that DevicesFilter selects. Its callback
        // reports error 7001004 with the wait time in the message.
        if (DevicesFilter.isRegNetErrorListener()) {
            netStateTool = new NetStateTool(new NetStateTool.INetErrorListener() {
                @Override
                public void onNetError(long waitTime) {
                    onPlayerError(7001004, "NetWork not available after " + waitTime + " ms.");
                }
            });
            netStateTool.init();
        }
    }

    private void attachPlayView() {
        // Without a parent layout nothing is created, so a source opened afterwards has no view to
        // play on.
        if (parentView == null) {
            return;
        }
        if (null != videoView) {
            Logger.i(logTag, "----->use old PlayView:" + getVideoViewTag());
        } else {
            videoView = createVideoView();
            containerLayout = new ScaleFrameLayout(context);

            // Only the regular view gets a black backdrop; the alpha view's container is left
            // without a background color.
            if (!playerConfig.isUseAlphaVideoView()) {
                containerLayout.setBackgroundColor(Color.BLACK);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerLayout.setLayoutParams(layoutParams);
            if (videoView instanceof View) {
                containerLayout.addView((View) videoView);
            }
            if (parentView != null) {
                // Index 0 places the container beneath the parent's existing children, so views
                // added earlier stay on top of the video.
                parentView.addView(containerLayout, 0);
            }
        }
    }

    private boolean isMgtvPlayer() {
        // Any source not flagged as system player counts as the custom player; with no source this
        // is false.
        return dataSource != null && !dataSource.isSystemPlayer();
    }

    private boolean onPlayerBufferingTimeout(int newPos, int cacheTime) {
        Logger.i(logTag, "----->onPlayerBufferTimeout "
                + " , what: " + newPos
                + " , extra: " + cacheTime);
        dispatchEvent(EventType.EVENT_TYPE_BUFFERING_TIMEOUT, newPos, cacheTime);
        return true;
    }

    private void onPlayerCompletion(int position, int duration) {
        Logger.i(logTag, "----->onPlayerCompletion ");
        // The controller may claim the completion through onCustomError, in which case the states
        // stay unchanged and no completed event is sent. doSeek also calls this with -1, -1 to end
        // playback on a seek past the end.
        if (stateHandler != null) {
            boolean handleByStateHandler = stateHandler.onCustomError(position, duration);
            if (handleByStateHandler) {
                return;
            }
        }
        currentState = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        dispatchEvent(EventType.EVENT_TYPE_COMPLETED);
    }

    void onPlayerFirstFrame() {
        // Runs from stopPlayback at most once per source. It sizes the view, cancels the start
        // timeout, and then notifies the listener.
        Logger.i(logTag, "----->onPlayerFirstFrame ");
        updateSurfaceSize();
        mainHandler.removeMessages(MSG_PLAYER_TIMEOUT);
        dispatchEvent(EventType.EVENT_TYPE_FIRST_FRAME);
    }

    private boolean onPlayerInfo(int what, int extra) {
        Logger.d(logTag, "----->onPlayerInfo , what: " + what + " , extra: " + extra);
        if (stateHandler != null) {
            stateHandler.onInfo(what, extra);
        }
        dispatchEvent(EventType.EVENT_TYPE_ONINFO, what, extra);
        return true;
    }

    private void onPlayerPrepared() {
        // Callbacks that arrive after a release find no controller and are ignored.
        if (videoView == null || stateHandler == null) {
            Logger.i(logTag, "----->onPlayerPrepared"
                    + ", mVideoView == null");
            return;
        }

        currentState = STATE_PREPARED;

        prepared = true;
        videoSizeMeasured = true;

        Logger.i(logTag, "----->onPlayerPrepared"
                + ",mIsNeedStartWhenPrepared:" + needStartWhenPrepared
                +",mTargetState:" + targetState);

        boolean startPlaying = false;
        // If the caller paused before preparation finished, playback is not started: the timeout
        // is cancelled and the prepared event's startPlaying argument is true. Otherwise start()
        // runs, and it succeeds because videoSizeMeasured was just set.
        if (needStartWhenPrepared) {
            if (targetState == STATE_PAUSED) {
                mainHandler.removeMessages(MSG_PLAYER_TIMEOUT);
                startPlaying = true;
            } else {
                start();
            }
        }
        if (stateHandler == null) {
            return;
        }
        stateHandler.onPrepared();

        // Pending seeks are applied here only on devices that seek after preparation; on the
        // others, setupPlayer already passed them as the start position.
        if (pendingSeekPosition > 0 && DevicesFilter.isSeekAfterPrepared()) {
            dispatchEvent(EventType.EVENT_TYPE_SEEK_START, pendingSeekPosition);
            videoView.seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }

        String sessionId = videoView.getReportParams() == null ? null : videoView.getReportParams().getPlaySessionId();
        dispatchEvent(EventType.EVENT_TYPE_PREPARED, 0, 0, startPlaying, sessionId);
    }

    private void abandonAudioFocus2() {
        // Focus is abandoned only when the global config listens for focus, matching
        // requestAudioFocus.
        if (!PlayerConfigHolder.isNeedListenerVoiceFocus()) {
            return;
        }

        try {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            int result = audioManager.abandonAudioFocus(audioFocusListener);
            Logger.i(logTag, "abandonAudioFocus result=" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onPlayerSeekComplete() {
        Logger.i(logTag, "----->onPlayerSeekComplete ");
        dispatchEvent(EventType.EVENT_TYPE_SEEK_COMPLETED);
    }

    private void onPlayerSkipTs() {
        Logger.i(logTag, "----->onPlayerSkipTs ");
        dispatchEvent(EventType.EVENT_TYPE_SKIP_TS);
    }

    private void onPlayerSwitchSourceComplete(String url, int result, int type) {
        Logger.d(logTag, "----->onPlayerSwitchSourceComplete "
                + ", url: " + url
                + ", what: " + result
                + " , extra: " + type);
        dispatchEvent(EventType.EVENT_TYPE_SWITCH_SOURCE_COMPLETED, url, result, type);
    }

    private void onPlayerSwitchSourceFailed(String url, int result, int type) {
        Logger.d(logTag, "----->onPlayerSwitchSourceFailed "
                + ", url: " + url
                + ", what: " + result
                + " , extra: " + type);
        dispatchEvent(EventType.EVENT_TYPE_SWITCH_SOURCE_FAILED, url, result, type);
    }

    private void onPlayerSwitchSourceStart(String url, int result, int type) {
        Logger.d(logTag, "----->onPlayerSwitchSourceStart "
                + ", url: " + url
                + ", what: " + result
                + " , extra: " + type);
        dispatchEvent(EventType.EVENT_TYPE_SWITCH_SOURCE_START, url, result, type);
    }

    private void onPlayerVideoSizeChanged() {
        // The size event is sent even when width or height is 0 or there is no view. Only a
        // non-zero size is stored and used for resizing and auto-start.
        int w = 0;
        int h = 0;
        if (videoView != null) {
            w = videoView.getVideoWidth();
            h = videoView.getVideoHeight();
        }
        dispatchEvent(EventType.EVENT_TYPE_VIDEO_SIZE_CHANGED, w, h);
        Logger.i(logTag, "----->onPlayerVideoSizeChanged"
                + ", mVideoView:" + getVideoViewTag()
                + ",w:" + w
                + ",h:" + h);
        if (w == 0 || h == 0) {
            return;
        }
        this.videoWidth = w;
        this.videoHeight = h;
        // The display ratio comes from the controller; a null ratio makes sizing fall back to the
        // pixel size.
        aspectRatio = getStateRatio();
        videoSizeMeasured = true;

        // In preload mode the view is neither resized nor started until setPreLoadMode(false).
        if (preLoadMode) {
            return;
        }
        updateSurfaceSize();
        // start() is skipped here when the caller has paused.
        if (targetState != STATE_PAUSED) {
            start();
        }
    }


    private void openVideo(PlayParams dataSource) {
        // An empty video id fails with error 7000005 before any field is touched, so the previous
        // dataSource stays in place.
        if (StringUtils.isEmpty(dataSource.getVideoId())) {
            handleError("url is null", 7000005, 0);
            Logger.i(logTag, "----->openVideo not ready,try later: mPlayUrl is null.");
            return;
        }
        this.dataSource = dataSource;
        // DRM sources open in preload mode. Preload suppresses the focus request, buffering
        // events, auto-start and resizing until setPreLoadMode(false).
        preLoadMode = dataSource.isDrmEnabled();
        // The play URL is used for trial sources and the video id otherwise; setupPlayer applies
        // the same split when it sets the path.
        String playUrl = dataSource.isTrial() ? dataSource.getPlayUrl() : dataSource.getVideoId();
        this.subtitleUrl = dataSource.getReferrer();
        Logger.i(logTag, "----->openVideo "
                + " mPlayUrl:" + playUrl
                + ", isSysPlayer:" + dataSource.isSystemPlayer()
                + ", videoType:" + getVideoType()
                + ",isPlayLastRetry:" + dataSource.isCacheEnabled()
                + ",startPos:" + dataSource.getStartPosition());

        // Per-source sizing and first-frame flags are cleared before the new source opens.
        prepared = false;
        videoSizeMeasured = false;

        firstFrameShown = false;
        startPosUsed = false;
        videoWidth = 0;
        videoHeight = 0;
        aspectRatio = null;

        // Alpha-view sources fail with error 7002007 when the alpha player is globally disabled.
        // This happens before any controller is created.
        if (!PlayerConfigHolder.isAlphaPlayerEnabled()
                && playerConfig != null
                && playerConfig.isUseAlphaVideoView()) {
            String error = "disable";
            handleError(error, 7002007, 0);
            return;
        }
        // The controller must exist before setupPlayer runs, because setupPlayer calls its
        // configurePlayer.
        if (dataSource.isSystemPlayer()) {
            stateHandler = new CommonPlayerController(BaseInVideoView.this);
        } else {
            stateHandler = new StatisticsController(BaseInVideoView.this);
        }

        // Sends the pause command on the standard music-service command action, asking music apps
        // that listen for it to pause. Failures are only logged.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestAudioFocus();

        bindPlayerListeners();
        try {
            if (false) {
                throw (IOException) null;
            }
            // Arms the release guard so that the next doRelease does its work.
            releasedStateCheck = idleState;
            setupPlayer(dataSource);
            // 成功调用了 openSetVideoPath，修改状态
            currentState = STATE_PREPARING;
        } catch (InvalidParameterException e) {
            handleError(e.getMessage(), 7000009, 3);
        } catch (IOException e) {
            handleError(e.getMessage(), 7001004, 0);
        } catch (IllegalArgumentException e) {
            handleError(e.getMessage(), 7000001, 0);
        } catch (IllegalStateException e) {
            handleError(e.getMessage(), 7000002, 0);
        } catch (SecurityException e) {
            handleError(e.getMessage(), 7000004, 0);
        } catch (NullPointerException e) {
            handleError(e.getMessage(), 7000005, 0);
        } catch (Exception e) {
            handleError(e.getMessage(), 7000003, 0);
        } catch (UnsatisfiedLinkError e) {
            handleError(e.getMessage(), 7000010, 0);
        } catch (Throwable e) {
            handleError(e.getMessage(), 7000003, 1);
        }


        // The audio effect is enabled only for dual-player sources on the non-system player, and
        // is disabled otherwise.
        boolean enable = dataSource.isDualPlayer() && isMgtvPlayer();
        applyWanosAudio(enable);


    }

    private void releaseSubtitle() {
        // Releases the view itself. Subtitle removal here matters only if resetPlayer has not
        // already removed it.
        try {
            if (null != videoView) {
                if (subtitleAdded) {
                    videoView.removeSubtitleSource();
                    subtitleAdded = false;
                }
                videoView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetAndRelease(EndType end) {
        // The end target is set before doRelease clears dataSource. The listener is dropped last,
        // so it still receives the RELEASE event.
        applyEndTarget(end);
        doRelease();
        clearPlayView();
        eventListener = null;
    }

    private void requestAudioFocus() {

        // No focus request is made while preloading; start() requests focus again when playback
        // begins.
        if (preLoadMode) {
            return;
        }
        if (!PlayerConfigHolder.isNeedListenerVoiceFocus()) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        try {
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Logger.i(logTag, "requestAudioFocus result=" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears everything tied to one source, including the controller and adjustTypeSet, so the
     * next config's adjust type applies again. It does not touch the view or the state fields.
     */
    private void resetState() {
        keyFrameSent = false;
        pendingSeekPosition = 0;
        needStartWhenPrepared = false;
        prepared = false;
        videoSizeMeasured = false;
        adjustTypeSet = false;
        firstFrameShown = false;
        preLoadMode = false;
        startPosUsed = false;
        videoHeight = 0;
        videoWidth = 0;
        aspectRatio = null;
        dataSource = null;
        subtitleUrl = "";
        subtitleSource = null;
        mainHandler.removeMessages(MSG_PLAYER_TIMEOUT);
        if (stateHandler != null) {
            stateHandler.reset();
            stateHandler = null;
        }
    }

    /**
     * Listeners are cleared before reset(), so callbacks raised during the reset reach nothing
     * here.
     */
    private void resetPlayer() {
        clearPlayerListeners();
        try {
            if (videoView != null) {
                Logger.i(logTag, "----->reset");
                if (subtitleAdded) {
                    videoView.removeSubtitleSource();
                    subtitleAdded = false;
                }
                videoView.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clearPlayerListeners() {
        if (videoView == null) {
            return;
        }
        videoView.setOnPreparedListener(null);
        videoView.setOnVideoSizeChangedListener(null);
        videoView.setOnCompletionListener(null);
        videoView.setOnInfoListener(null);
        videoView.setOnErrorListener(null);
        videoView.setOnBufferingUpdateListener(null);
        videoView.setOnBufferingTimeoutListener(null);
        videoView.setOnSeekCompleteListener(null);
        videoView.setOnWarningListener(null);
        videoView.setOnChangeSourceListener(null);
        videoView.setOnSwitchSmoothSourceListener(null);

    }

    /**
     * A seek that cannot run now is kept as pendingSeekPosition; this happens when the player is
     * not in a playback state or the view throws. setupPlayer or onPlayerPrepared replays it. A
     * successful seek, or one that ends playback, clears it.
     */
    private void seekWithFlag(int msec, boolean flag) {
        if (doSeek(msec, flag)) {
            pendingSeekPosition = 0;
        } else {
            pendingSeekPosition = msec;
        }
    }

    private boolean doSeek(int msec, boolean accurateSeek) {
        boolean inPlaybackState = isInPlaybackState();
        if (!isInPlaybackState()) {
            Logger.i(logTag, "----->seekTo false, "
                    + "mCurrentState: " + currentState
                    + " , mVideoView: " + getVideoViewTag()
                    + " , isInPlaybackState: " + inPlaybackState);
            return false;
        }
        int dur = getDurationMedia();
        // Negative targets become 0.
        if (msec < 0) {
            Logger.i(logTag, "----->seekTo pos < 0"
                    + ", pos:" + msec);
            msec = 0;
        }
        // For live sources, seeks are clamped up to dataSource.getStartPosition(), the value the logs
        // call startPos.
        if (dataSource != null && dataSource.isLive() && msec < dataSource.getStartPosition()) {
            Logger.i(logTag, "----->seekTo qualityTrySee pos < startPos"
                    + ", pos:" + msec
                    + ",startPos:" + dataSource.getStartPosition());
            msec = dataSource.getStartPosition();
        }
        // End checks compare whole seconds. Example: with dur 125400, a seek to 125000 gives 125
        // >= 125 and completes playback instead of seeking, while 124999 gives 124 and seeks
        // normally. A non-positive duration skips this check.
        int msecS = msec / 1000;
        int durS = dur / 1000;
        if (msecS >= durS && dur > 0) {
            Logger.i(logTag, "----->seekTo pos > dur"
                    + ", pos:" + msec
                    + ",dur:" + dur);
            onPlayerCompletion(-1, -1);
            return true;
        }
        if (dataSource != null) {
            // dataSource.getSpareDuration() is a second end bound, applied only when positive.
            // getDuration() also prefers this value over the media duration.
            int spareDur = dataSource.getSpareDuration();
            if (msecS >= spareDur / 1000 && spareDur > 0) {
                Logger.i(logTag, "----->seekTo pos > spareDur"
                        + ", pos:" + msec
                        + ",spareDur:" + spareDur);
                onPlayerCompletion(-1, -1);
                return true;
            }
        }

        // The seek-start event goes out only after the view accepts the seek. A throw returns
        // false, so the position is kept pending.
        try {
            if (null != videoView) {
                videoView.seekTo(msec, accurateSeek);
                dispatchEvent(EventType.EVENT_TYPE_SEEK_START, msec);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        Logger.i(logTag, "----->seekTo true"
                + ", position: " + msec
                + ", duration:" + dur);
        return true;
    }

    private void setupPlayer(PlayParams dataSource) {
        // Needs an attached view; without one nothing is configured.
        if (videoView == null) {
            return;
        }
        needStartWhenPrepared = dataSource.isHardwareDecode() && !preLoadMode;

        // On devices that do not seek after preparation, the pending seek becomes the player's
        // start position and is consumed here.
        if (pendingSeekPosition > 0 && !DevicesFilter.isSeekAfterPrepared()) {
            dispatchEvent(EventType.EVENT_TYPE_SEEK_START, pendingSeekPosition);
            videoView.setStartPosMs(pendingSeekPosition);
            pendingSeekPosition = 0;
        }

        // In preload mode the player prepares with the LOADDATA_DISAV start mode. setPreLoadMode(false)
        // later calls startAVDecoder.
        if (preLoadMode) {
            MgtvMediaPlayer.Prepared4StartMode mode = MgtvMediaPlayer.Prepared4StartMode.MODE_PREPARED4START_LOADDATA_DISAV;
            videoView.setPrepared4StartMode(mode);
            Logger.i(logTag, "----->setPrepared4StartMode" + mode);
        } else {
            videoView.setPrepared4StartMode(MgtvMediaPlayer.Prepared4StartMode.MODE_PREPARED4START_DEFAULT);
        }

        // The hot-point start time is passed only in mode two and only when it is not negative.
        if (dataSource.isModeTwo() && dataSource.getHotPointStartTime() >= 0) {
            videoView.setFileStartTimeFloatS(dataSource.getHotPointStartTime());
        }

        videoView.setTsFlowTag(dataSource.getSessionId());
        videoView.setReportParams(dataSource.getReportParams());
        videoView.setDataSourceInfo(dataSource.getDataSourceInfo());
        if (playerConfig != null) {
            videoView.bindDrmSession(playerConfig.getDrmSession());
            Logger.d(logTag, "----->bindDrmSession" + hashTag(playerConfig.getDrmSession()));
        }
        // The DNS family value follows the global IPv6 flag.
        if (PlayerConfigHolder.isIpv6Enabled()) {
            videoView.setDnsFamilyType(0);
        } else {
            videoView.setDnsFamilyType(1);
        }


        // 设置超时时间
        if (dataSource.getPlayPosition() > 0) {
            videoView.setBufferTimeout(dataSource.getPlayPosition());
        }
        // The controller configures the player after every per-source setting and before
        // setVideoPath.
        if (stateHandler != null) {
            stateHandler.configurePlayer();
        }
        // Trial sources read with type 1 and pass the play URL as a third argument next to the
        // video id. Other sources read with type 0 from the video id alone.
        if (dataSource.isTrial()) {
            videoView.setReadDataSourceType(1);
            videoView.setVideoPath(dataSource.getVideoId(), null, dataSource.getPlayUrl());
        } else {
            videoView.setReadDataSourceType(0);
            videoView.setVideoPath(dataSource.getVideoId());
        }
    }

    /**
     * Only a CHANGE_DEFINITION end with both a view and a source is recorded; other end types
     * leave the report params alone.
     */
    public void applyEndTarget(EndType endType) {
        if (endType == EndType.CHANGE_DEFINITION && null != videoView && null != dataSource) {
            ReportParams reportParams = dataSource.getReportParams();
            if (reportParams == null || reportParams.getEnd() == null) {
                return;
            }
            reportParams.getEnd().setTarget(ReportParams.End.Target.CHANGE_DEFINITION);
        }
    }

    /**
     * Stops getCurrentPosition from substituting the source's start position.
     */
    public void markStartPosUsed() {
        startPosUsed = true;
    }

    /**
     * Returns -1 when there is no view.
     */
    public long getBufferedPositionMs() {
        return videoView != null ? videoView.getBufferedPositionMs() : -1L;
    }

    protected PlayParams getDataSource() {
        return dataSource;
    }

    /**
     * Events are dropped when no listener is set, including after resetPlay.
     */
    void dispatchEvent(EventType eventType, Object... args) {
        if (null != eventListener) {
            eventListener.onEvent(eventType, args);
        }
    }

    /**
     * A buffering end within 500 ms of its start cancels the held start message, so neither event
     * is dispatched. Example: a 300 ms stall sends nothing, while an 800 ms stall sends start and
     * then end.
     */
    protected void onPlayerBufferEnd() {
        if (preLoadMode) {
            return;
        }
        Logger.i(logTag, "----->onPlayerBufferEnd ");
        if (mainHandler.hasMessages(MSG_ON_PLAYER_BUFFER_START)) {
            mainHandler.removeMessages(MSG_ON_PLAYER_BUFFER_START);
        } else {
            dispatchEvent(EventType.EVENT_TYPE_BUFFERING_END);
        }
    }

    /**
     * Hands key-frame data to the view once per source; later calls are ignored until
     * switchQuality or resetState clears keyFrameSent. Null or empty data, or a missing view,
     * returns without setting the flag. Smooth switches pass vid and quality as strings; otherwise
     * vid is parsed to an int.
     */
    @Override
    public void setDataSource(boolean isSmoothSwitch, byte[] keyFrameData, String vid, int quality) {

        if (keyFrameSent
                || videoView == null
                || null == keyFrameData || keyFrameData.length <= 0) {
            return;
        }

        String definition = "" + quality;
        String statsData = null != dataSource ? dataSource.getBizTag() : null;
        Logger.i(logTag, "----->openSetSeekKeyFrame "
                + ",hash:" + statsData
                + ",len:" + keyFrameData.length
                + ",vid:" + vid
                + ",quality:" + quality
                + ",isSmoothSwitch:" + isSmoothSwitch);
        if (isSmoothSwitch) {
            //smooth
            videoView.setSmoothKeyFrameInfo(keyFrameData, vid, definition);
        } else {
            int vu = ParseUtils.parseInt(vid);
            videoView.setKeyInfoData(keyFrameData, vu, quality);
        }
        keyFrameSent = true;
    }

    /**
     * Delays the buffering-start event by 500 ms so onPlayerBufferEnd can cancel it. Ignored while
     * preloading.
     */
    protected void onPlayerBufferStart(int type) {
        if (preLoadMode) {
            return;
        }
        Message m = Message.obtain();
        m.what = MSG_ON_PLAYER_BUFFER_START;
        m.arg1 = type;
        mainHandler.sendMessageDelayed(m, 500);
    }

    /**
     * The new type takes effect at once if the video size is known, otherwise at the next resize.
     */
    @Override
    public void adjust(AdjustType adjustType) {
        this.adjustType = adjustType;
        updateSurfaceSize();
    }

    /**
     * Runs first-frame handling: it sets firstFrameShown, drops any queued check message and calls
     * onPlayerFirstFrame. It returns early once a first frame has been handled, or while the
     * target state is paused. In the paused case the flag stays unset, so a later call can still
     * run.
     */
    @Override
    public void stopPlayback() {
        if (firstFrameShown || targetState == STATE_PAUSED) {
            return;
        }

        firstFrameShown = true;
        mainHandler.removeMessages(MSG_CHECK_NOT_FIRST_FRAME);
        onPlayerFirstFrame();

    }

    /**
     * Turning preload off starts the held-back decoder through startAVDecoder. Either value
     * re-arms the source timeout and resizes the surface if the size is known.
     */
    @Override
    public void setPreLoadMode(boolean enable) {
        Logger.i(logTag, "----->setPreLoadMode , enable: " + enable);
        preLoadMode = enable;
        if (!enable && videoView != null) {
            videoView.startAVDecoder();
        }
        if (dataSource != null) {
            scheduleTimeout(dataSource.getBufferMin());
        }
        updateSurfaceSize();
    }

    /**
     * The buffered position sent with the percentage is -1 when there is no view.
     */
    protected void onPlayerBufferingUpdate(int percent) {
        if (preLoadMode) {
            return;
        }
        long position = getBufferedPositionMs();
        dispatchEvent(EventType.EVENT_TYPE_BUFFERING_UPDATE, percent, position);
    }

    /**
     * Opens a new source. It clears per-source state without releasing the view, seeds
     * needStartWhenPrepared and the pending seek from the params, arms the timeout, and calls
     * openVideo. A null source only clears state.
     */
    @Override
    public void setPlayerSourceListener(PlayParams dataSource) {
        resetState();
        currentState = STATE_IDLE;
        voiceRecordState = STATE_IDLE;
        targetState = STATE_IDLE;
        if (dataSource == null) {
            return;
        }
        // 这里会被preload分支截断，需要和preload的方向一致
        needStartWhenPrepared = dataSource.isHardwareDecode();
        // A positive start position becomes a pending seek. Depending on the device, setupPlayer
        // or onPlayerPrepared applies it.
        if (dataSource.getStartPosition() > 0) {
            pendingSeekPosition = dataSource.getStartPosition();
        }
        // DRM sources open in preload mode, so their timeout is armed later by setPreLoadMode instead of
        // here.
        if (!dataSource.isDrmEnabled()) {
            scheduleTimeout(dataSource.getBufferMin());
        }
        openVideo(dataSource);
    }

    /**
     * Any earlier container is removed first, so each call builds a new view in the new layout.
     * The config must already be set.
     */
    @Override
    public void attachView(ViewGroup layout) {
        clearPlayView();
        this.parentView = layout;
        attachPlayView();
    }

    protected void onPlayerError(int what, String extra) {
        // Posted to the main thread, so errors from player threads run in order with other handler
        // work. A release before it runs drops it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int reportedWhat = what;
                String reportedExtra = extra;
                boolean needFallback = false;
                boolean needAddHbbtv = false;
                // needFallback and needAddHbbtv are raised only when the player was not paused or
                // completed and the caller had not asked to pause. In that case an HDR10 source
                // instead gets code 7002008, keeps the original code in extra, and gets no
                // fallback. Example: what 7000003 with extra "0" becomes 7002008 with extra
                // "7000003-0".
                if (currentState != STATE_PAUSED
                        && currentState != STATE_PLAYBACK_COMPLETED
                        && targetState != STATE_PAUSED) {
                    needAddHbbtv = true;
                    // 在播的HDR视频才需要降级到非HDR模式播放
                    if (dataSource != null && ICorePlayerHelper.isVideoHDR10(dataSource.getDecodeQuality())) {
                        reportedExtra = reportedWhat + "-" + reportedExtra;
                        reportedWhat = 7002008;
                    } else {
                        needFallback = true;
                    }
                }
                // These two codes clear both flags in any state. The HDR rewrite runs first, so a
                // rewritten code is never matched here.
                if (reportedWhat == 7000109
                        || reportedWhat == 7000009) {
                    needFallback = false;
                    needAddHbbtv = false;
                }
                notifyInternalError(reportedWhat, reportedExtra, needFallback, needAddHbbtv);
            }
        });
    }

    @Override
    public void setIgnoreConfigAdjustType(boolean ignore) {
        adjustTypeSet = ignore;
    }

    protected void notifyInternalError(int what, String extra, boolean needFallback, boolean needAddHbbtv) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.i(logTag, "----->onPlayerError "
                        + ", what: " + what
                        + " , extra: " + extra);
                // Position and first-frame flag are read before release(), because release sets
                // the state idle and getCurrentPosition would then return -1. ERROR is set after
                // release for the same reason, since doRelease sets the states idle.
                boolean isFirst = firstFrameShown;
                int currentPosition = getCurrentPosition();
                release();
                currentState = STATE_ERROR;
                targetState = STATE_ERROR;
                dispatchEvent(EventType.EVENT_TYPE_INTERNEAL_ERROR, what, extra, currentPosition, isFirst, needFallback, needAddHbbtv);
            }
        });
    }

    /**
     * Positive values move ahead and negative ones back; doSeek clamps the result.
     */
    @Override
    public void forward(int position) {
        int currentPosition = getCurrentPosition();
        seekTo(currentPosition + position);
    }

    @Override
    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /**
     * -1 means no position: no view, idle or preparing.
     */
    @Override
    public int getCurrentPosition() {
        if (null == videoView
                || currentState == STATE_IDLE
                || currentState == STATE_PREPARING) {
            return -1;
        }

        int pos = videoView.getCurrentPosition();

        // For the non-system player, a zero or negative position is replaced by the source's start
        // position. This applies after the first frame, before markStartPosUsed, and outside the
        // error state. Example: start position 60000 with player position 0 returns 60000.
        if (pos <= 0
                && dataSource != null && isMgtvPlayer()
                && !startPosUsed && firstFrameShown && currentState != STATE_ERROR) {
            return dataSource.getStartPosition();
        }

        return pos;
    }

    /**
     * Same guard as getCurrentPosition, but it returns 0 and reads the view's unsafe position
     * without the start-position substitution.
     */
    @Override
    public int getCurrentPositionUnSafe() {
        if (null == videoView
                || currentState == STATE_IDLE
                || currentState == STATE_PREPARING) {
            return 0;
        }
        return videoView.getCurrentPositionUnsafe();
    }

    /**
     * Returns null when there is no view or the view cannot take snapshots.
     */
    @Override
    public Bitmap getCurrentScreenShot(int screenshotWidth, int screenshotHeight) {
        if (null == videoView || !videoView.isSupportedSnapshot()) {
            return null;
        }
        return videoView.getSnapshot(screenshotWidth, screenshotHeight);
    }

    /**
     * A positive spare duration from the source overrides the media duration; doSeek also treats
     * it as an end bound.
     */
    @Override
    public int getDuration() {
        if (null != dataSource && dataSource.getSpareDuration() > 0) {
            return dataSource.getSpareDuration();
        }
        return getDurationMedia();
    }

    /**
     * Returns -1 outside playback states.
     */
    @Override
    public int getDurationMedia() {
        return isInPlaybackState() ? videoView.getDuration() : -1;
    }

    @Override
    public String getLastIp() {
        if (videoView == null) return null;
        return videoView.getLastIP();
    }

    @Override
    public void setPlayerStateListener(PlayerConfigWrapper config) {
        playerConfig = config;
        // The config's scale type is used unless setIgnoreConfigAdjustType(true) set adjustTypeSet.
        // resetState() clears that flag.
        if (playerConfig != null && !adjustTypeSet) {
            adjustType = playerConfig.getAdjustType();
        }
    }

    @Override
    public boolean hasFirstFrame() {
        return firstFrameShown;
    }

    /**
     * Returns the controller's getFlowBytes value, or 0 without a controller.
     */
    @Override
    public long getBufferPosition() {
        if (null == stateHandler) {
            return 0;
        } else {
            return stateHandler.getFlowBytes();
        }
    }

    /**
     * For an Activity, it routes the volume keys to the music stream and keeps only the
     * application context, so the Activity itself is not held. Other contexts are kept as given.
     */
    @Override
    public void init(Context context) {
        Logger.i(logTag, "----->init  player.");
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }

        currentState = STATE_IDLE;
        targetState = currentState;
        voiceRecordState = STATE_IDLE;

        initNetStateTool();

    }

    @Override
    public boolean isHardware() {
        return videoView != null && videoView.isHardware();
    }

    @Override
    public boolean isInPlaybackState() {
        return (videoView != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING);
    }

    @Override
    public boolean isPlayerInited() {
        return videoView != null;
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && (isInPlaybackState() && videoView.isPlaying());
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isWanosAudioReady() {
        return videoView != null && videoView.isMgtvAudioEffectValid();
    }

    /**
     * The view is paused only if it is actually playing. targetState becomes PAUSED and the pause
     * event is dispatched in every case, so later prepare or size callbacks do not start playback.
     */
    @Override
    public void pause() {
        boolean isInPlaybackState = isInPlaybackState();
        Logger.i(logTag, "----->pause"
                + ", isInPlaybackState:" + isInPlaybackState);
        if (isInPlaybackState && videoView != null && videoView.isPlaying()) {
            try {
                videoView.pause();
                currentState = STATE_PAUSED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        targetState = STATE_PAUSED;
        dispatchEvent(EventType.EVENT_TYPE_PAUSE);
    }

    @Override
    public void release() {
        doRelease();
    }

    @Override
    public void resetPlay(EndType endType) {
        resetAndRelease(endType);
    }

    /**
     * Clamps to 0 when the rewind exceeds the current position. Example: at 3000, a rewind of 5000
     * seeks to 0.
     */
    @Override
    public void rewind(int rewindTime) {
        int currentPosition = getCurrentPosition();
        int target = currentPosition > rewindTime
                ? currentPosition - rewindTime : 0;
        seekTo(target);
    }

    @Override
    public void seekTo(int msec) {
        seekWithFlag(msec, false);
    }

    /**
     * Needs a view and a non-empty subtitle URL. Repeated enables are ignored while a subtitle is
     * active.
     */
    @Override
    public void setEnableSubtitle(boolean enable) {
        if (videoView == null) {
            return;
        }

        if (enable) {
            if (subtitleAdded) {
                return;
            }
            if (StringUtils.isEmpty(subtitleUrl)) {
                Logger.w(logTag, "setEnableSubtitle but mSubtitle is null.");
                return;
            }
            // The flag is set before the source is loaded. The error callback clears it and
            // removes the source, so a later enable can try again.
            subtitleAdded = true;
            Logger.d(logTag, "set subtitle callback mSubtitle = " + subtitleUrl);
            videoView.enableSubtitle(true);

            videoView.setSubtitleCallback(new ISubtitle.SubtitleCallback() {
                @Override
                public void onSuccess(SubtitleSource source) {
                    Logger.d(logTag, "subtitle callback success");
                }

                @Override
                public void onError(SubtitleSource source) {
                    Logger.e(logTag, "subtitle callback error, now remove source");
                    videoView.removeSubtitleSource();
                    subtitleAdded = false;
                }
            });

            // The subtitle source is built once per opened source as English SubRip and is reused
            // across enable and disable; resetState drops it.
            if (subtitleSource == null) {
                MediaFormat mediaFormat = MediaFormat.createSubtitleFormat(
                        "application/x-subrip",
                        "en");

                subtitleSource = new SubtitleSource(subtitleUrl, mediaFormat);
            }

            if (subtitleSource != null) {
                Logger.d(logTag, "add subtitle source to Mgtv player");
                videoView.setSubtitleSource(subtitleSource);
            } else {
                Logger.e(logTag, "mSubtitleView = null, fail to add subtitle, return now");
            }
        } else {
            Logger.i(logTag, "setEnableSubtitle false.");
            // The view is told only if a subtitle was added, and the flag is cleared either way.
            if (subtitleAdded) {
                videoView.enableSubtitle(false);
                videoView.removeSubtitleSource();
            }
            subtitleAdded = false;
        }
    }

    @Override
    public void setLiveMode(boolean liveMode) {
        if (videoView != null) {
            videoView.setLiveMode(liveMode);
        }
    }

    @Override
    public void setLiveReOpen() {//底层重新开始拉流
        if (videoView != null) {
            videoView.setLiveReopen();
        }
    }

    /**
     * false makes the focus listener ignore all focus changes.
     */
    @Override
    public void setNeedDealAudioFocus(boolean needDealAudioFocus) {
        this.needDealAudioFocus = needDealAudioFocus;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (videoView != null) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setVoiceRecordState(int state) {
        voiceRecordState = state;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (videoView != null) {
            videoView.setVolume(leftVolume, rightVolume);
            Logger.i(logTag, "----->setVolume"
                    + ", left:" + leftVolume
                    + ",right:" + rightVolume);
        }
    }

    @Override
    public void setWanosAudioEnable(boolean enable) {
        applyWanosAudio(enable);
    }

    /**
     * Playback starts only from PREPARED, PAUSED or PLAYBACK_COMPLETED, and only with a measured
     * video size; focus is requested first. Otherwise only targetState changes, and
     * onPlayerPrepared or onPlayerVideoSizeChanged may start playback later.
     */
    @Override
    public void start() {
        boolean isInPlaybackState = isInPlaybackState();
        Logger.i(logTag, "----->start, isInPlaybackState: " + isInPlaybackState
                + " ,mCurrentState: " + currentState
                + " ,mIsVideoSizeMeasured: " + videoSizeMeasured);
        if (isInPlaybackState) {
            if (currentState != STATE_PLAYING) {
                if (videoSizeMeasured) {
                    requestAudioFocus();
                    startPlayer();
                    Logger.i(logTag, "----->start, success.");
                    currentState = STATE_PLAYING;
                    dispatchEvent(EventType.EVENT_TYPE_START);
                }
            }
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Switches quality in place. It clears keyFrameSent so a new key frame can be sent, starts
     * playback if stopped, and hands the view a smooth source built from the quality info and the
     * current source. The source's dual-player flag is updated from the quality info, which the
     * effect config callback checks.
     */
    @Override
    public void switchQuality(QualitySourceInfo qualityInfo) {
        if (videoView == null) {
            return;
        }

        keyFrameSent = false;
        Logger.i(logTag, "----->switchQuality:" + qualityInfo);
        if (!isPlaying()) {
            start();
        }

        SmoothMediaSource smoothSource = new SmoothMediaSource(0, qualityInfo.getUrl());
        if (dataSource != null) {
            smoothSource.setVideoFormat(dataSource.getVideoCodec());
            smoothSource.setFileFormat(dataSource.getPlayId());
            smoothSource.setIsp2p(dataSource.isTrial());
            dataSource.setDualPlayer(qualityInfo.isEnableWanosAudio());
        }


        smoothSource.setVideoHeight(ParseUtils.parseInt(qualityInfo.getVideoHeight()));
        smoothSource.setVideoWidth(ParseUtils.parseInt(qualityInfo.getVideoWidth()));
        smoothSource.setLastRetry(qualityInfo.isLastRetry());
        smoothSource.setRetry(qualityInfo.getRetryIndex());
        smoothSource.setVideoFileHash(qualityInfo.getExtra() != null ? qualityInfo.getExtra().getSeekFileHash() : null);
        smoothSource.setData(qualityInfo.getExtra());
        smoothSource.setDef("" + qualityInfo.getQuality());
        smoothSource.setTsFlowTag(qualityInfo.getTsFlowTag());
        if (dataSource != null) {
            // The source's content URL becomes the vid that onSwitchSmoothSourceWillUpdate passes
            // to P2pTools.
            smoothSource.setVid(dataSource.getContentUrl());
        }
        videoView.switchSmoothSource(smoothSource);

        applyWanosAudio(qualityInfo.isEnableWanosAudio() && isMgtvPlayer());
    }

    /**
     * Queues first-frame handling on the main thread. stopPlayback then runs it unless it has
     * already run or the target state is paused.
     */
    void requestFirstFrameCheck() {
        mainHandler.sendEmptyMessage(MSG_CHECK_NOT_FIRST_FRAME);
    }
}
