/*
 * Wraps one swappable internal playback engine behind the ICorePlayer interface, and turns a
 * PlayerInfo or quality request into a data source that is reached through DRM, a P2P task or the
 * plain URL. A single internal EventListener receives the events from the engine, from DRM and
 * from touch input. It forwards them to the typed listeners and to the generic listeners, and on
 * errors it runs one path retry, then one player-type switch, and only then notifies the error. A
 * main-looper Handler runs a 500 ms progress loop for target-time checks, plus a first-frame
 * timeout, the end of the seeking window and a delayed loading event for quality reloads. Callers
 * are expected to call init, then open or setVideoPath, then start, seek or switch quality;
 * release and destroyAll reset the shared state, and a static lastPlayer lets a new normal start
 * stop the previously created instance.
 */
package player3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.ViewGroup;

import com.rallerel.media.report.ReportParams;
import com.cyvenor.p2pmanager.ICreateP2pTaskListener;
import com.cyvenor.p2pmanager.model.P2pFlowInfo;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.lib.coreplayer.util.DataUtils;
import com.cyvenor.tv.lib.coreplayer.util.FileDownloader;
import com.cyvenor.tv.lib.coreplayer.util.SharePreferTools;
import com.cyvenor.tv.lib.coreplayer.util.WeakLockerImp;
import com.cyvenor.tv.proxy.libplayer.CorePlayerProxy;
import com.cyvenor.tv.proxy.libplayer.api.CorePlayerException;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.ProxyType;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceInfo;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;
import com.cyvenor.tv.proxy.libplayer.model.UrlSourceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.StringUtils;
import app.drm.DrmController;
import app.drm.DrmUtils;
import app.p2p.P2pTools;
import app.cdn.CdnAuthManager;
import app.player2.PlayParams;
import player.PlayerControl;
import player.WeakLockControl;
import player.gesture.TouchGestureListener;
import player2.PlayerConfigHolder;
import player2.PlayerConfigWrapper;
import log.Logger;

/**
 * 播放器内核的控制类
 */
public class CorePlayerImpl implements ICorePlayer {

    private final int playerVersion = 1;
    /**
     * The identity hash in hex is appended so that log lines from several instances alive at the
     * same time can be told apart.
     */
    private final String logTag = "CorePlayerImpl" + "@" + Integer.toHexString(this.hashCode());
    /**
     * Shared across all instances: createInternalPlayer sets it to the creating instance,
     * releaseInternalPlayer clears it when it still points to this instance, and releaseLastPlayer
     * resets whatever it holds before a normal playback starts.
     */
    private static ICorePlayer lastPlayer;
    /**
     * Wraps the caller's config. It is null before init and after destroyAll, and startPlay does
     * nothing while it is null.
     */
    private PlayerConfigWrapper playConfig;
    /**
     * The current engine. It is null before the first start, after releaseInternalPlayer and while
     * a preload was not allowed, so most public calls become no-ops or return -1, false or null in
     * that state.
     */
    private PlayerControl internalPlayer;
    private IPlayConfig.PlayerType playerType;
    /**
     * Second element of the config's player-type pair; when false, retryChangePlayer never
     * switches engines.
     */
    private boolean switchPlayerEnabled = true;
    /**
     * Set on every new start or quality switch and consumed by retryChangePlayer, so each source
     * gets at most one player-type switch.
     */
    private boolean retryChangePlayerPending;

    /**
     * Per-source parameters built in startPlay and nulled by resetState. Posted callbacks check it
     * again because they can run after a release.
     */
    private PlayParams internalInfo;
    private boolean useDrm;
    /**
     * Kept exclusive with useDrm: startPlay and switchQuality force it to false whenever DRM is
     * chosen.
     */
    private boolean useP2p;
    /**
     * Counts data-source attempts for setDataSourceListener. It is reset only when the incoming
     * retry index is 0, so attempts driven by the caller keep counting up.
     */
    private int curRetryIndex = 0;
    /**
     * Path retries used for the current source; retryPath allows only one, and startPlay,
     * switchQualityInternal and retryChangePlayer reset it.
     */
    private int retryIndex = 0;
    /**
     * Path taken from the PlayerInfo as given. It is the key for P2P duration reports and the
     * retry URL after a P2P failure.
     */
    private String path;
    private long firstFrameTimeout;
    /**
     * Stored by init and cleared by resetState; createInternalPlayer falls back to the application
     * context when this is null.
     */
    private Context context;
    private ViewGroup parentView;
    private boolean touchControllerEnabled = true;
    private TouchGestureListener touchController = new TouchGestureListener();
    private final EventListener internalEventListener;
    /**
     * Last playback speed. It is pushed to P2P whenever a P2P URL is installed and goes back to 1
     * when an engine is created or released.
     */
    private float speed = 1f;

    /**
     * True from seekTo until message 102 fires 500 ms later. While it is set, checkTargetTime
     * skips target checks so that a jump does not count as playing through a target.
     */
    private boolean seeking;
    /**
     * Position seen at the previous progress tick; the system-player check compares against it and
     * setDataSourceInternal zeroes it for each new source.
     */
    private int lastPosition;
    /**
     * The three lists are created lazily as CopyOnWriteArrayList, so listeners or targets may be
     * added or removed while an event or a tick is iterating over them.
     */
    private List listeners;
    private List targetTimeList;
    private List playToTargetTimeListeners;
    private WeakLockControl weakLocker;
    private AdjustType adjustType;
    /**
     * A value of -1 means no volume is pending. setVolume stores both channels here while there is
     * no engine, and createInternalPlayer applies them and clears them.
     */
    private float pendingLeftVolume = -1f;
    private float pendingRightVolume = -1f;
    /**
     * Null in debug mode; every use checks it first.
     */
    private FileDownloader fileDownloader;
    /**
     * Runs on the main looper, so posted work and delayed messages run on the UI thread no matter
     * which thread posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is a progress tick that reschedules itself, 101 is the first-frame
            // timeout, 102 ends the seeking window and 103 raises the quality-switch loading
            // event.
            switch (msg.what) {
                case 100:
                    checkTargetTime();
                    // Rescheduling after each check keeps the loop going; scheduleProgressUpdate
                    // stops posting once the engine is gone.
                    scheduleProgressUpdate();
                    break;
                case 101:
                    onFirstFrameTimeout();
                    break;
                case 102:
                    seeking = false;
                    break;
                case 103:
                    internalEventListener.onEvent(EventType.EVENT_TYPE_SWITCH_QUALITY_SHOW_LOADING);
                    break;
            }
        }
    };

    private EventListener.OnCompletionListener completionListener;
    private EventListener.OnPreparedListener preparedListener;
    private EventListener.SurfaceHolderListener surfaceHolderListener;
    private EventListener.OnFirstFrameListener firstFrameListener;
    private EventListener.OnStartListener startListener;
    private EventListener.OnPauseListener pauseListener;
    private EventListener.OnSeekCompleteListener seekCompleteListener;
    private EventListener.OnErrorListener errorListener;
    private EventListener.OnErrorListenerV2 errorListenerV2;
    private EventListener.OnInfoListener infoListener;
    private EventListener.OnSetDataSourceListener setDataSourceListener;
    private EventListener.OnBufferListener bufferListener;
    private EventListener.OnVideoSizeChangedListener videoSizeChangedListener;
    /**
     * Receives the result of the seek-data download started by startPlay or startQualityDownload.
     */
    private FileDownloader.DownloadCallback downloadCallback = new FileDownloader.DownloadCallback() {
        // Writes the request outcome into the key info of the current report params; nothing is
        // recorded once internalInfo has been cleared.
        private void reportError(int responseCode, String errorMsg) {
            if (internalInfo != null) {
                ReportParams reportParams = internalInfo.getReportParams();
                reportParams.getKeyInfo().keyInfoExist = true;
                reportParams.getKeyInfo().reqErrMsg = errorMsg;
                reportParams.getKeyInfo().reqHttpCode = responseCode + "";
            }
        }

        @Override
        public void onDownloadFail(int responseCode, String errorMsg) {
            Logger.info("FileDownloader", "-----> onDownloadFail,responseCode:" + responseCode + ",errorMsg:" + errorMsg);
            reportError(responseCode, errorMsg);
        }

        @Override
        public void onDownloadSuc(boolean fromQualitySwitch, String seekFileHash, byte[] seekData) {
            // A download can finish after release or before an engine exists; such a result is
            // dropped.
            if (internalPlayer == null || internalInfo == null) {
                return;
            }

            Logger.info("FileDownloader", "-----> onDownloadSuc,seekFileHash:" + seekFileHash);
            // Only data whose hash equals the current bizTag is used. For example, if the quality
            // changed and bizTag now holds "b", a late success for hash "a" is only logged.
            if (!StringUtils.isEmpty(seekFileHash)
                    && seekFileHash.equals(internalInfo.getBizTag())) {
                // A matching success is recorded as HTTP 200 with an empty message before the data
                // is handed to the engine.
                reportError(200, "");
                internalPlayer.setDataSource(fromQualitySwitch, seekData, internalInfo.getContentUrl(),internalInfo.getDecodeQuality());
            } else {
                Logger.info("FileDownloader", "-----> onDownloadSuc but err hash, mInternalInfo.seekFileHash:" + internalInfo.getBizTag());
            }
        }
    };

    public CorePlayerImpl() {
        // The central dispatcher: the engine, DRM, the touch controller, notifyEvent and this
        // class itself all report through it.
        this.internalEventListener = new EventListener() {
            @Override
            public void onEvent(EventType tag, Object... objs) {
                boolean useWanosAudioEffect = false;
                switch (tag) {
                    case EVENT_TYPE_PREPARED:
                        // The media duration is sent to P2P only when a P2P task is in use.
                        if (useP2p) {
                            reportDuration();
                        }
                        if (preparedListener != null) {
                            preparedListener.onPrepared(CorePlayerImpl.this);
                        }
                        // Payload layout for PREPARED: objs[2] says whether first-frame info
                        // exists and objs[3] carries a suuid. When first-frame info exists, the
                        // first-frame timeout is cancelled right away.
                        if (objs != null && objs.length > 2) {
                            Object firstFrameObj = objs[2];
                            if (firstFrameObj instanceof Boolean) {
                                boolean hasFirstFrameInfo = (boolean) firstFrameObj;
                                if (hasFirstFrameInfo) {
                                    handler.removeMessages(101);
                                }
                            }
                            if (objs.length > 3) {
                                Object suuidObj = objs[3];
                                if (suuidObj != null) {
                                    String suuid = (String) suuidObj;
                                    if (useP2p) {
                                        // The suuid is registered with P2P under the backup URL
                                        // and page reference.
                                        P2pTools.getInstance().setSuuid(internalInfo.getBackupUrl(), internalInfo.getPageRef(), suuid);
                                    }
                                }
                            }
                        }

                        break;
                    case EVENT_TYPE_START:
                        if (startListener != null) {
                            startListener.onStart();
                        }
                        // The weak lock is held while playing. Pause and resetState release it.
                        acquireWeakLock();
                        break;
                    case EVENT_TYPE_PAUSE:
                        if (pauseListener != null) {
                            pauseListener.onPause();
                        }
                        releaseWeakLock();
                        break;
                    case EVENT_TYPE_COMPLETED:
                        if (completionListener != null) {
                            completionListener.onCompletion(CorePlayerImpl.this);
                        }
                        break;
                    case EVENT_TYPE_SURFACE_CREATED:
                        if (surfaceHolderListener != null) {
                            surfaceHolderListener.surfaceCreated();
                        }
                        break;
                    case EVENT_TYPE_SURFACE_CHANGED:
                        if (surfaceHolderListener != null) {
                            surfaceHolderListener.surfaceChanged();
                        }
                        break;
                    case EVENT_TYPE_SURFACE_DESTROYED:
                        if (surfaceHolderListener != null) {
                            surfaceHolderListener.surfaceDestroyed();
                        }
                        break;
                    case EVENT_TYPE_VIDEO_SIZE_CHANGED:
                        if (videoSizeChangedListener != null) {
                            // objs[0] and objs[1] carry the new width and height as Integer
                            // values.
                            videoSizeChangedListener.onVideoSizeChanged(CorePlayerImpl.this, (Integer) objs[0], (Integer) objs[1]);
                        }
                        break;
                    case EVENT_TYPE_BUFFERING_START:
                        if (useP2p) {
                            P2pTools.getInstance().notifyBuffering();
                        }
                        if (bufferListener != null) {
                            // The raw buffer type is translated for the current player type before
                            // listeners see it.
                            int bufferType = DataUtils.transBufferType(playerType, (int) objs[0]);
                            bufferListener.onBufferingStart(bufferType);
                        }
                        break;
                    case EVENT_TYPE_BUFFERING_END:
                        if (bufferListener != null) {
                            bufferListener.onBufferingEnd();
                        }
                        break;
                    case EVENT_TYPE_BUFFERING_UPDATE:
                        final int percent = (int) objs[0];
                        if (bufferListener != null) {
                            bufferListener.onBufferingUpdate(percent);
                        }
                        // Only the self player with a backup URL reports how much is buffered
                        // ahead to P2P.
                        if (isSelfPlayer()
                                && internalInfo != null && !StringUtils.isEmpty(internalInfo.getBackupUrl())) {
                            long bufferedPositionMs = (long) objs[1];
                            long curPos = getCurrentPosition();
                            int bufferPos = 0;
                            // Without a buffered position, the amount ahead is estimated from the
                            // percentage. For example, duration 600000 ms at 50 percent with the
                            // position at 200000 gives 300000 - 200000 = 100000 ms; a negative
                            // result is clamped to 0.
                            if (bufferedPositionMs <= 0) {
                                long videoDuration = getDurationMedia();
                                bufferPos = Math.max(0, (int) (videoDuration * percent / 100d - curPos));
                                Logger.debug(logTag, "onBufferUpdate, dur:" + videoDuration + ",percent:" + percent + ",curDur:" + curPos);
                            } else {
                                // With a buffered position of 250000 and a current position of
                                // 200000, 50000 ms ahead is reported.
                                bufferPos = Math.max(0, (int) (bufferedPositionMs - curPos));
                            }
                            Logger.debug(logTag, "onBufferUpdate,"
                                    + " bufferedPositionMs:" + bufferedPositionMs + ",bufferPos:" + bufferPos);
                            P2pTools.getInstance().setPlayerBuffer(internalInfo.getBackupUrl(), bufferPos);
                        }
                        break;
                    case EVENT_TYPE_BUFFERING_TIMEOUT:
                        int bufferType = (int) objs[0];
                        int bufferTimeout = (int) objs[1];
                        if (useP2p) {
                            P2pTools.getInstance().notifyPlayError(10002, bufferType, String.valueOf(bufferTimeout));
                        }
                        if (bufferListener != null) {
                            bufferListener.onBufferingTimeout(CorePlayerImpl.this, bufferType, bufferTimeout);
                        }
                        break;
                    case EVENT_TYPE_SEEK_START:
                        // The seek position goes to P2P in whole seconds; for example 90500 ms
                        // becomes 90 through integer division.
                        if (internalInfo != null && !StringUtils.isEmpty(internalInfo.getBackupUrl())) {
                            int seekPos = (int) objs[0];
                            P2pTools.getInstance().seekTask(internalInfo.getBackupUrl(), seekPos / 1000);
                        }
                        break;
                    case EVENT_TYPE_SEEK_COMPLETED:
                        if (seekCompleteListener != null) {
                            seekCompleteListener.onSeekComplete(CorePlayerImpl.this);
                        }
                        break;
                    case EVENT_TYPE_ONINFO:
                        if (infoListener != null) {
                            infoListener.onInfo(CorePlayerImpl.this, (int) objs[0], (int) objs[1]);
                        }
                        break;
                    case EVENT_TYPE_INTERNEAL_ERROR:
                        // Error payload order: code, extra text, position, first-frame flag, retry
                        // allowed, notify allowed.
                        int what = (int) objs[0];
                        String extra = (String) objs[1];
                        int currentPosition = (int) objs[2];
                        boolean hasFirstFrame = (boolean) objs[3];
                        boolean canRetry = (boolean) objs[4];
                        boolean notifyError = (boolean) objs[5];
                        dealError(what, extra, currentPosition, hasFirstFrame, canRetry, notifyError);
                        break;
                    case EVENT_TYPE_SWITCH_QUALITY_PREPARED:
                        String seekFileHash = (String) objs[0];
                        String seekFilePath = (String) objs[1];
                        // The seek data for the new quality is downloaded with fromQualitySwitch
                        // set to true, so the success callback passes that flag to setDataSource.
                        startQualityDownload(true, seekFileHash, seekFilePath);
                        break;
                    case EVENT_TYPE_SWITCH_QUALITY_FAIL:
                        onSwitchQualityFail((int) objs[0], (String) objs[1], (String) objs[2], (boolean) objs[3]);
                        break;
                    case EVENT_TYPE_SWITCH_QUALITY_SUC:
                        if (objs.length > 2) {
                            Object suuidObj1 = objs[2];
                            if (suuidObj1 != null) {
                                String suuid1 = (String) suuidObj1;
                                if (useP2p) {
                                    P2pTools.getInstance().setSuuid(internalInfo.getBackupUrl(), internalInfo.getPageRef(), suuid1);
                                }
                            }
                        }
                        break;
                    case EVENT_TYPE_FIRST_FRAME:
                        onFirstFrame();
                        break;
                    case EVENT_TYPE_DRM_PREPARED:
                        if (internalInfo != null) {
                            // DRM hands back the id to play; the data source is set only after it
                            // arrives.
                            internalInfo.setVideoId((String) objs[0]);
                            setDataSourceInternal();
                        }
                        break;
                    case EVENT_TYPE_ON_PLAY_TO_TARGET_TIME:
                        if (playToTargetTimeListeners != null) {
                            for (Object listener : playToTargetTimeListeners) {
                                ((EventListener.OnPlayToTargetTimeListener) listener).onTime(CorePlayerImpl.this, (TargetTimeBean) objs[0]);
                            }
                        }
                        break;
                    case EVENT_TYPE_DRM_ERROR:
                        // Posted so that dialogs and error callbacks run on the main looper.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (objs != null && objs.length > 0) {
                                    int what1 = (int) objs[0];
                                    String extra1 = (String) objs[1];
                                    // A config that handles errors itself gets every DRM error
                                    // passed on. Otherwise codes -100626 and -100627 only show a
                                    // dialog, -50410 shows a dialog and then notifies with the
                                    // dialog flag set, and any other code is notified directly.
                                    if (playConfig != null && playConfig.dealErrorBySelf()) {
                                        notifyErrorNow(what1, extra1);
                                    } else {
                                        if (what1 == -100626 || what1 == -100627) {
                                            DrmUtils.showRootErrorDialog(BaseActivity.getCurrentActivity());
                                        } else if (what1 == -50410) {
                                            DrmUtils.showTimeErrorDialog(BaseActivity.getCurrentActivity());
                                            notifyError(what1, extra1, 0, false, true);
                                        } else {
                                            notifyErrorNow(what1, extra1);
                                        }

                                    }
                                } else {
                                    Logger.error(logTag, "EVENT_TYPE_DRM_ERROR params is null");
                                }
                            }
                        });

                        break;
                    case EVENT_TYPE_WANOS_AUDIO_EFFECT:
                        // The audio effect is switched on only for a dual player whose engine
                        // reports it ready.
                        useWanosAudioEffect = (internalInfo != null && internalInfo.isDualPlayer());
                        boolean audioEffectReady = (internalPlayer != null && internalPlayer.isWanosAudioReady());
                        Logger.info(logTag, "WanosAudio effect is ready to use, enable: " + useWanosAudioEffect + ", isReady: " + audioEffectReady);
                        if (internalPlayer != null && audioEffectReady && useWanosAudioEffect) {
                            internalPlayer.setWanosAudioEnable(true);
                        }
                        break;
                }

                // Every event, including those with no case above such as ERROR_NOTIFY or
                // SWITCH_QUALITY_NEED_RETRY, also reaches the generic listeners, after the typed
                // handling.
                if (listeners != null && listeners.size() > 0) {
                    for (Object listener : listeners) {
                        ((EventListener) listener).onEvent(tag, objs);
                    }
                }
            }
        };
        // Debug builds get no downloader, so the seek-data steps are skipped there.
        if (!FeatureFlags.isDebugMode()) {
            fileDownloader = new FileDownloader(handler, downloadCallback);
        }
    }

    /**
     * The player is released first, which clears internalInfo, the handler messages and any P2P or
     * DRM state, so listeners see an already released player. The order is the v1 callback, then
     * the v2 callback, then the ERROR_NOTIFY event.
     */
    private void notifyError(int what, String extra, int currentPosition, boolean hasFirstFrame, boolean needShowErrorDialog) {
        Logger.warn(logTag, "-----> notify play onError!"
                + " what: " + what + " ,extra: " + extra + " ,curPos:" + currentPosition + ",showDialog:" + needShowErrorDialog);
        release();
        if (errorListener != null) {
            errorListener.onError(CorePlayerImpl.this, what, extra);
        }
        if (errorListenerV2 != null) {
            errorListenerV2.onError(CorePlayerImpl.this, what, extra, currentPosition, needShowErrorDialog);
        }
        internalEventListener.onEvent(EventType.EVENT_TYPE_ERROR_NOTIFY, what, extra, currentPosition, hasFirstFrame, needShowErrorDialog);
    }

    private void notifyTargetTime(TargetTimeBean targetTimeBean) {
        internalEventListener.onEvent(EventType.EVENT_TYPE_ON_PLAY_TO_TARGET_TIME, targetTimeBean);
    }

    /**
     * Starts playback of one PlayerInfo. It returns quietly when playerInfo or playConfig is null.
     */
    private void startPlay(PlayerInfo playerInfo, boolean startByLocal) {
        if (playerInfo == null) {
            return;
        }
        if (playConfig == null) {
            return;
        }

        Logger.info(logTag, "-----> PlayerInfo:" + playerInfo.toString());
        //不管使用CDN还是P2P，都从这里开始下载Downloader文件
        if (null != fileDownloader) {
            // The download is not flagged as a quality switch; its result is matched against the
            // bizTag set later through transInternalInfo.
            fileDownloader.startTask(false, playerInfo.getSeekFileHash(), playerInfo.getSeekFilePath());
        }

        // 判断是否支持DRM/P2P，如果支持采用DRM播放，如果不支持再采用P2P播放。
        useDrm = isDrmSupported(playerInfo.isDrm());
        // DRM takes priority: when DRM is used, P2P is not considered at all.
        useP2p = useDrm ? false : isP2pSupported(playerInfo.getP2pFlag());

        Logger.info(logTag, "-----> isUseDrm:" + useDrm + " isUseP2p: " + useP2p);

        // An engine is created only when none exists; an existing engine is reused with the new
        // parameters.
        if (internalPlayer == null) {
            if (playConfig.isUseCdnAuth()) {
                if (PlayerConfigHolder.isCdnAuthOn()) {
                    // CDN authentication rewrites the path and sets the ts flow tag before the
                    // config reads the PlayerInfo.
                    Pair<String, String> cdnAuth = CdnAuthManager.getInstance().getCdnAuth(playerInfo.getPath());
                    playerInfo.setPath(cdnAuth.first);
                    playerInfo.setTsFlowTag(cdnAuth.second);
                }
            }
            playConfig.updateFromPlayerInfo(playerInfo);

            // 获取播放内核
            try {
                // A CorePlayerException here is reported as an error and ends the start before any
                // retry state is touched.
                Pair<IPlayConfig.PlayerType, Boolean> playerTypePair = playConfig.getPlayerType();
                if (playerTypePair != null) {
                    playerType = playerTypePair.first;
                    switchPlayerEnabled = playerTypePair.second;
                } else {
                    // With no pair from the config, the system player is used and switching is
                    // allowed.
                    playerType = IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM;
                    switchPlayerEnabled = true;
                }
            } catch (CorePlayerException e) {
                notifyErrorNow(e.getCode(), e.getMsg());
                return;
            }

            // Preloading and dual players leave the previous player and the touch listener alone;
            // a normal start resets the previous player first.
            if (!playerInfo.isPreLoad() && !playerInfo.isDoublePlayer()) {
                releaseLastPlayer();
                updateTouchListener();
            }
            // A preload creates an engine only when canPreLoad holds, which requires playerType to
            // be the self player.
            if (!playerInfo.isPreLoad() || canPreLoad(playerInfo)) {
                createInternalPlayer(context, false);
            }
        }

        // Retry state is fresh for each new source: one path retry and one player switch are
        // available again.
        this.retryIndex = 0;
        this.retryChangePlayerPending = true;
        this.path = playerInfo.getPath();

        if (playerInfo.getRetryIndex() == 0) {
            this.curRetryIndex = 0;
        }

        // Built even when no engine was created, so startByPreload can use the stored parameters
        // later.
        this.internalInfo = DataUtils.transInternalInfo(playerInfo, startByLocal, canPreLoad(playerInfo));
        this.internalInfo.setBufferRange(playConfig.getPlayerTimeout(), (int) playerInfo.getTimeout());

        internalInfo.setPreloaded(false);

        // Without an engine (a preload that is not allowed), only the parameters are kept;
        // startByPreload finishes the setup.
        if (internalPlayer == null) {
            return;
        }

        // The same preload gate as above decides whether the source is prepared now.
        if (!playerInfo.isPreLoad() || canPreLoad(playerInfo)) {
            prepareSource(playerInfo.getDrmToken(), playerInfo.getDrmCid(), playerInfo.isDrmRootEnable());
        }
    }

    /**
     * Sets the source listener on the engine, then calls setDataSource with the seek data the
     * downloader holds for the current bizTag. Nothing happens without an engine or parameters.
     */
    private void applyInternalInfo(PlayParams internalInfo) {
        if (internalPlayer != null && internalInfo != null) {
            internalPlayer.setPlayerSourceListener(internalInfo);
            if (null != fileDownloader) {
                if (null != internalPlayer) {
                    internalPlayer.setDataSource(false, fileDownloader.getSeekData(internalInfo.getBizTag()), internalInfo.getContentUrl(),internalInfo.getDecodeQuality());
                }
            }
        }
    }

    /**
     * The internal listener passed here is where the DRM_PREPARED and DRM_ERROR cases are handled,
     * which continue or end this start.
     */
    private void startDrm(String drmToken, String drmCid, boolean drmRootEnable, PlayParams internalInfo) {
        DrmController.getInstance().open(drmToken, drmCid, internalInfo.getVideoId(), drmRootEnable, playConfig, internalEventListener);
    }

    /**
     * The P2P callbacks are posted to the handler, and internalInfo is checked both before and
     * after posting because a release can happen in between.
     */
    private void startP2pTask() {
        if (internalInfo == null) {
            return;
        }

        P2pTools.getInstance().createP2pTask(internalInfo.getContentUrl(), internalInfo.getDecodeQuality(),internalInfo.getVideoId(), new ICreateP2pTaskListener() {
            @Override
            public void onError(String msg) {
                Logger.error(logTag, "-----> p2p onError " + msg);
                if (internalInfo == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (internalInfo == null) {
                            return;
                        }
                        // On failure P2P is turned off, so the direct URL is used and reports show
                        // no P2P.
                        useP2p = false;
                        setDataSourceInternal();
                    }
                });
            }

            @Override
            public void onSuccess(final String url, String ip) {
                if (internalInfo == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (internalInfo == null) {
                            return;
                        }
                        // On success the P2P URL becomes the play URL, the P2P hash becomes the
                        // backup, and the current speed is passed on.
                        internalInfo.setPlayUrlAndBackup(url, P2pTools.getInstance().getP2pHash());
                        P2pTools.getInstance().setSpeedP2pPlay(internalInfo.getBackupUrl(), speed);
                        setDataSourceInternal();
                    }
                });
            }
        });
    }

    /**
     * Only one of the three routes runs. The progress loop starts in every case, and the
     * first-frame timer starts only when the parameters are not DRM-enabled.
     */
    private void prepareSource(String drmToken, String drmCid, boolean drmRootEnable) {
        if (useDrm) {
            startDrm(drmToken, drmCid, drmRootEnable, internalInfo);
        } else if (useP2p) {
            startP2pTask();
        } else {
            setDataSourceInternal();
        }
        scheduleProgressUpdate();
        if (internalInfo != null && !internalInfo.isDrmEnabled()) {
            startTimeoutTimer();
        }
    }

    private void setDataSourceInternal() {
        // Computed before the null check; shouldReportSwitch returns true when there are no
        // parameters.
        boolean reportSwitchGear = shouldReportSwitch();

        if (internalInfo != null && internalPlayer != null) {
            // Zeroed so the system-player movement check does not compare positions from two
            // different sources.
            lastPosition = 0;
            // Caching and the switch-report flag follow the same decision from shouldReportSwitch.
            internalInfo.setCacheEnabled(reportSwitchGear);
            internalInfo.setReportParams(DataUtils.transReportParams(useDrm, useP2p, reportSwitchGear,
                    internalInfo.getReportParams()));
            // 只有自带播放器才自动播放
            internalInfo.setSystemPlayer(isSystemPlayer());
            internalInfo.setTrial(useP2p);
            // The listener sees the id about to be played and the attempt number from before the
            // increment, so the first attempt reports 0.
            if (setDataSourceListener != null) {
                UrlSourceInfo urlSourceInfo = new UrlSourceInfo();
                //当前播放的url
                urlSourceInfo.setPath(internalInfo.getVideoId());
                //重试的次数
                urlSourceInfo.setTotalRetryIndex(curRetryIndex);
                setDataSourceListener.onSetDataSource(urlSourceInfo);
            }
            curRetryIndex++;

            // The engine receives the source only after all flags above are set.
            applyInternalInfo(internalInfo);
        }
    }

    /**
     * Clears all per-source state but leaves the engine object and config alone. destroyAll
     * combines it with releaseInternalPlayer.
     */
    private void resetState() {
        // The P2P task is stopped only when this instance's backup URL is the task P2P currently
        // holds.
        if (useP2p
                && internalInfo != null
                && internalInfo.getBackupUrl() != null
                && internalInfo.getBackupUrl().equals(P2pTools.getInstance().getP2pHash())) {
            stopP2pTask(internalInfo.getBackupUrl());
        }
        if (useDrm) {
            DrmController.getInstance().reset();
        }
        if (targetTimeList != null) {
            targetTimeList.clear();
        }
        releaseWeakLock();
        // Removes the progress loop, the timeout, the seek and loading messages, and any pending
        // posted P2P or DRM runnables.
        handler.removeCallbacksAndMessages(null);

        if (null != fileDownloader) {
            fileDownloader.cancelDownload();
        }
        useP2p = false;
        useDrm = false;
        firstFrameTimeout = 0;
        context = null;
        internalInfo = null;
        seeking = false;
        lastPosition = 0;
        pendingLeftVolume = -1f;
        pendingRightVolume = -1f;
    }

    private void releaseWeakLock() {
        if (weakLocker != null) {
            weakLocker.releaseWeakLock();
        }
    }

    /**
     * Calls resetPlay on the previously created player with MEDIA_STOP, which runs destroyAll on
     * that instance, and then forgets it.
     */
    private void releaseLastPlayer() {
        if (lastPlayer != null) {
            Logger.error(logTag, "-----> lastPlayer not release,doing..." + lastPlayer);
            lastPlayer.resetPlay(EndType.MEDIA_STOP);
            lastPlayer = null;
        }
    }

    /**
     * Updates the current parameters in place for the new quality. A non-smooth switch also clears
     * every pending handler message and stops this instance's P2P task.
     */
    private void switchQualityInternal(QualitySourceInfo qualitySourceInfo, boolean smooth) {
        // The same CDN authentication as in startPlay, applied to the quality URL.
        if (playConfig.isUseCdnAuth()) {
            if (PlayerConfigHolder.isCdnAuthOn()) {
                Pair<String, String> cdnAuth = CdnAuthManager.getInstance().getCdnAuth(qualitySourceInfo.getUrl());
                qualitySourceInfo.setUrl(cdnAuth.first);
                qualitySourceInfo.setTsFlowTag(cdnAuth.second);
            }
        }

        internalInfo.setPreloaded(true);
        internalInfo.setVideoId(qualitySourceInfo.getUrl());
        internalInfo.setDecodeQuality(qualitySourceInfo.getQuality());
        internalInfo.setClipId(qualitySourceInfo.getVideoIntroduction());
        internalInfo.setLive(qualitySourceInfo.isQualityTrySee());

        if (!smooth) {
            handler.removeCallbacksAndMessages(null);
            if (useP2p
                    && internalInfo != null
                    && internalInfo.getBackupUrl() != null
                    && internalInfo.getBackupUrl().equals(P2pTools.getInstance().getP2pHash())) {
                stopP2pTask(internalInfo.getBackupUrl());
            }
        }

        // P2P is chosen again for the new quality; switchQuality has already set useDrm.
        useP2p = useDrm ? false : isP2pSupported(qualitySourceInfo.getP2pFlag());
        retryIndex = 0;
        retryChangePlayerPending = true;
        // As in startPlay, the attempt counter restarts only for a retry index of 0.
        if (qualitySourceInfo.getRetryIndex() == 0) {
            curRetryIndex = 0;
        }
    }

    /**
     * Resets the engine with the given end type, detaches the touch and hover listeners and drops
     * the engine. Per-source state is left for resetState.
     */
    private void releaseInternalPlayer(EndType endType) {
        if (internalPlayer != null) {
            Logger.info(logTag, "-----> resetInternalPlayer..." + this);
            internalPlayer.resetPlay(endType);
            if (parentView != null) {
                parentView.setOnTouchListener(null);
                parentView.setOnHoverListener(null);
            }

            internalPlayer = null;
            if (lastPlayer == this) {
                lastPlayer = null;
            }
            speed = 1f;
        }
    }

    /**
     * When P2P is used but the current P2P task is not this backup URL, a fresh P2P path is
     * requested from the seek position and the engine is reloaded with it. It returns true so
     * seekTo skips the normal seek, and false when the path is empty or no refresh is needed.
     */
    private boolean seekP2p(int pos) {
        if (isUseP2p()) {
            if (!P2pTools.getInstance().isCurP2pTask(internalInfo.getBackupUrl())) {
                internalInfo.setStartPosition(pos);
                Pair<String, String> pair = P2pTools.getInstance().getP2pPath(internalInfo.getContentUrl(), internalInfo.getDecodeQuality(),internalInfo.getVideoId());
                if (pair != null && !StringUtils.isEmpty(pair.first)) {
                    Logger.info(logTag, "----->onSeek update p2p:" + pair.first);
                    if (internalInfo != null) {
                        internalInfo.setPlayUrlAndBackup(pair.first, P2pTools.getInstance().getP2pHash());
                        P2pTools.getInstance().setSpeedP2pPlay(internalInfo.getBackupUrl(), speed);
                    }
                    // The engine object is released but kept, so applyInternalInfo sets the new
                    // source on the same instance.
                    internalPlayer.release();
                    applyInternalInfo(internalInfo);
                    return true;
                }
            }
        }
        return false;
    }

    private void restartWithPath(String path) {
        // The current position is kept as the restart position only when it is above 0. The engine
        // is released but not dropped, so a later setDataSourceInternal reuses it.
        int position = internalPlayer != null ? internalPlayer.getCurrentPosition() : 0;
        if (position > 0) {
            internalInfo.setStartPosition(position);
        }
        internalInfo.setVideoId(path);
        if (internalPlayer != null) {
            internalPlayer.release();
        }
    }


    /**
     * Prefers the media duration and falls back to getDuration. The value goes to P2P in seconds,
     * keyed by the original path; for example 125400 ms becomes 125.
     */
    private void reportDuration() {
        if (internalPlayer == null) {
            return;
        }
        int duration = internalPlayer.getDurationMedia();
        if (duration <= 0) {
            duration = internalPlayer.getDuration();
        }
        if (duration > 0) {
            P2pTools.getInstance().setVideoDuration(path, duration / 1000);
        }
    }

    /**
     * A stored total timeout above 0 overrides the buffer maximum. For example, a stored 0 and a
     * buffer maximum of 15000 post message 101 after 15 s, and 0 for both means no timer.
     */
    private void startTimeoutTimer() {
        long timeout = internalInfo != null ? internalInfo.getBufferMax() : 0;
        int totalTimeout = SharePreferTools.getTotalTimeout();
        if (totalTimeout > 0) {
            firstFrameTimeout = totalTimeout;
        } else {
            firstFrameTimeout = timeout;
        }
        if (firstFrameTimeout > 0) {
            handler.sendEmptyMessageDelayed(101, firstFrameTimeout);
        }
    }

    /**
     * Same refresh as seekP2p, used when a preloaded player is started from the stored start
     * position.
     */
    private boolean preStartP2p(int startPosition) {
        if (isUseP2p()) {
            if (!P2pTools.getInstance().isCurP2pTask(internalInfo.getBackupUrl())) {
                internalInfo.setStartPosition(startPosition);
                Pair<String, String> pair = P2pTools.getInstance().getP2pPath(internalInfo.getContentUrl(), internalInfo.getDecodeQuality(),internalInfo.getVideoId());
                if (pair != null && !StringUtils.isEmpty(pair.first)) {
                    Logger.info(logTag, "----->preStart update p2p:" + pair.first);
                    if (internalInfo != null) {
                        internalInfo.setPlayUrlAndBackup(pair.first, P2pTools.getInstance().getP2pHash());
                        P2pTools.getInstance().setSpeedP2pPlay(internalInfo.getBackupUrl(), speed);
                    }
                    // Released before the new source is applied, just as in seekP2p.
                    internalPlayer.release();
                    applyInternalInfo(internalInfo);
                    return true;
                }
            }
        }
        return false;
    }

    private void stopP2pTask(String backUrl) {
        P2pTools.getInstance().stopP2pTask(backUrl);
    }

    private void acquireWeakLock() {
        if (weakLocker != null) {
            weakLocker.acquireWeakLock();
        }
    }

    /**
     * Needs the self player, the global preload switch and the PlayerInfo's own check; playerType
     * must already be chosen when this is called.
     */
    private boolean canPreLoad(PlayerInfo playerInfo) {
        return isSelfPlayer()
                && PlayerConfigHolder.isPlayerPreEnabled()
                && playerInfo.curCanPreLoad();
    }

    /**
     * Handles an engine error. For DRM-enabled parameters, the engine is dropped and both retrying
     * and notifying are turned off.
     */
    private void dealError(int what, String extra, int currentTime, boolean hasFirstFrame, boolean retryOnError,
                           boolean notifyError) {
        if (internalInfo == null) {
            return;
        }

        String playPath = null;

        // Cleared here so that only retryPath, in its forceL case, sets these flags again.
        internalInfo.setDualPlayerFlag(null);
        internalInfo.setForceDecodeFlag(null);

        if (internalInfo.isDrmEnabled()) {
            releaseInternalPlayer(EndType.PLAY_ERR);
            retryOnError = false;
            notifyError = false;
        }

        Logger.debug(logTag, "-----> dealError,canRetry:" + retryOnError + ",needNotifyEvent:" + notifyError);

        internalInfo.setPreloaded(false);

        // A P2P failure reports code 10001 to P2P, turns P2P off and stops its task, so the retry
        // uses the original path directly.
        if (useP2p) {
            playPath = path;
            P2pTools.getInstance().notifyPlayError(10001, what, extra);
            useP2p = false;
            stopP2pTask(internalInfo.getBackupUrl());
        } else if (useDrm) {
            String drmExtra = "player error" + "--> what:" + what + ", extra:" + extra;
            // A DRM failure resets the controller and files a report that includes the engine code
            // and extra text.
            DrmController.getInstance().reset();
            DrmController.getInstance().report(2010304, drmExtra);
        }
        if (playPath == null) {
            // Otherwise the retry goes to the id currently being played.
            playPath = getPath();
        }

        // The hardware-unsupported result becomes the forceL argument of the retry.
        boolean isHwUnSupportErr = CorePlayerProxy.getProxy().isHwUnSupportErr(what, extra);

        if (isHwUnSupportErr) {
            internalEventListener.onEvent(EventType.EVENT_TYPE_HW_UN_SUPPORT, what, extra);
        }

        // Retries are tried before the error is notified; when one starts, nothing is notified.
        if (retryOnError && retryOnError(playPath, isHwUnSupportErr, hasFirstFrame, currentTime)) {
            return;
        }

        if (notifyError) {
            // The error is notified with the dialog flag off.
            notifyError(what, extra, currentTime, hasFirstFrame, false);
        }
    }

    private void onFirstFrame() {
        // The first frame cancels the timeout and any pending quality-switch loading event.
        handler.removeMessages(101);
        handler.removeMessages(103);
        if (firstFrameListener != null) {
            firstFrameListener.onFirstFrame();
        }
    }

    private void onFirstFrameTimeout() {
        // The timeout becomes error 7002001, with the timeout in ms as the extra text, for example
        // "15000".
        notifyErrorNow(7002001, "" + firstFrameTimeout);
    }

    /**
     * bizTag is set before the task starts, so the success callback accepts this hash and drops
     * older ones.
     */
    private void startQualityDownload(boolean fromQualitySwitch, String seekFileHash, String seekFilePath) {
        if (null != fileDownloader) {
            if (null != internalInfo) {
                internalInfo.setBizTag(seekFileHash);
                fileDownloader.startTask(fromQualitySwitch, seekFileHash, seekFilePath);
            }
        }
    }

    private void onSwitchQualityFail(int what, String extra, String oldPlayUrl, boolean canRetry) {
        // P2P is dropped only when a retry is allowed; the NEED_RETRY event then reaches the
        // generic listeners.
        if (useP2p && canRetry) {
            useP2p = false;
            stopP2pTask(oldPlayUrl);
        }
        internalEventListener.onEvent(EventType.EVENT_TYPE_SWITCH_QUALITY_NEED_RETRY, what, extra);
    }

    /**
     * Posts one tick 500 ms ahead; the handler reposts after each check, which makes a loop that
     * stops when the engine is gone or the handler is cleared.
     */
    private void scheduleProgressUpdate() {
        if (internalPlayer == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 100;
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * Tries a path retry first and then a player switch. An empty URL stops both.
     */
    private boolean retryOnError(String url, boolean forceL, boolean hasFirstFrameFlag, int startPos) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        // The playback point is kept only after a first frame; for example an error at 42000 ms
        // after the first frame resumes at 42000.
        if (hasFirstFrameFlag && startPos > 0) {
            internalInfo.setStartPosition(startPos);
        }

        if (retryPath(url, forceL)) {
            return true;
        }

        if (retryChangePlayer()) {
            return true;
        }

        return false;
    }

    /**
     * Swaps the engine type at most once per source and reloads the same parameters. The new
     * engine is created with the application context and autoPlay set.
     */
    private boolean retryChangePlayer() {
        if (!switchPlayerEnabled) {
            return false;
        }
        Logger.warn(logTag, "-----> doRetryChangePlayer ,prepared: " + isPrepared());

        if (!retryChangePlayerPending) {
            return false;
        }

        retryIndex = 0;
        retryChangePlayerPending = false;
        releaseInternalPlayer(EndType.MEDIA_STOP);
        // A system player changes to the self player; a self player or an unknown type changes to
        // the system player.
        if (playerType == null || !isSystemPlayer()) {
            playerType = IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM;
        } else {
            playerType = IPlayConfig.PlayerType.PLAYER_TYPE_SELF;
        }


        Logger.warn(logTag, "-----> doRetryChangePlayer" + playerType);

        createInternalPlayer(AppContextHolder.getAppContext(), true);
        setDataSourceInternal();
        return true;
    }

    /**
     * A path retry is skipped for the self player unless forceL is set. Only one is allowed per
     * source.
     */
    private boolean retryPath(String url, boolean forceL) {
        if (internalPlayer == null) {
            return false;
        }

        if (isSelfPlayer() && !forceL) {
            return false;
        }

        Logger.warn(logTag, "-----> doRetryPath ,prepared: " + isPrepared());
        if (retryIndex >= 1) {
            return false;
        }

        retryIndex++;
        Logger.warn(logTag, "-----> doRetryPath ,mRetryIndex: " + retryIndex + ",retrySelfSoft:" + forceL);
        restartWithPath(url);
        // For forceL on parameters whose player type is 2, dual-player mode is set and forced
        // decoding is turned off, unless the server config's dual-player soft value is "1".
        if (forceL && internalInfo.getPlayerType() == 2) {
            if (!"1".equals(ServerSideConfigs.getSysPlayerInfo().getDualPlayerSoft())) {
                internalInfo.setDualPlayerFlag(true);
                internalInfo.setForceDecodeFlag(false);
            }
        }
        setDataSourceInternal();
        return true;
    }

    /**
     * Reloads the engine from the new quality URL at the current position and prepares the source
     * again.
     */
    private void switchQualityReload(QualitySourceInfo qualitySourceInfo) {
        restartWithPath(qualitySourceInfo.getUrl());
        //mInternalInfo中的信息变为外部传入的值
        DataUtils.transQualityInternalInfo(qualitySourceInfo, internalInfo);
        prepareSource(qualitySourceInfo.getDrmToken(), qualitySourceInfo.getDrmCid(), qualitySourceInfo.isDrmRootEnable());


        // Seek data for the new quality is downloaded with fromQualitySwitch set to false.
        startQualityDownload(false, qualitySourceInfo.getExtra().getSeekFileHash(), qualitySourceInfo.getExtra().getSeekFilePath());
        Message msg = handler.obtainMessage();
        msg.what = 103;
        // Message 103 raises the loading event after 3 s; a first frame that comes earlier removes
        // it.
        handler.sendMessageDelayed(msg, 3 * 1000);
    }

    /**
     * The engine switches quality without a reload; no handler or P2P cleanup happens on this
     * path.
     */
    private void switchQualitySmooth(QualitySourceInfo qualitySourceInfo) {
        if (internalPlayer == null) {
            return;
        }
        internalPlayer.switchQuality(qualitySourceInfo);
    }

    /**
     * A null config is replaced by the proxy's default. A pending adjust type saved before init is
     * applied only when that config already has an adjust type, and is discarded either way.
     */
    private void initConfig(IPlayConfig playConfig) {
        if (playConfig == null) {
            playConfig = CorePlayerProxy.getProxy().createDefaultConfig();
        }
        if (adjustType != null) {
            if (playConfig.getAdjustType() != null) {
                playConfig.setAdjustType(adjustType);
            }
            adjustType = null;
        }
        this.playConfig = new PlayerConfigWrapper(playConfig);
    }

    /**
     * Creates and wires a new engine. BEFORE_ADD_VIDEO_VIEW fires before init and attachView, and
     * ON_SWITCH_PLAYER with the player type fires once the engine is ready.
     */
    private void createInternalPlayer(Context context, boolean autoPlay) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }
        internalPlayer = new BaseInVideoView();
        // autoPlay is true only for the player switch, where the engine ignores the config's
        // adjust type.
        internalPlayer.setIgnoreConfigAdjustType(autoPlay);
        internalPlayer.setPlayerStateListener(playConfig);
        internalEventListener.onEvent(EventType.EVENT_TYPE_BEFORE_ADD_VIDEO_VIEW);
        internalPlayer.init(context);
        internalPlayer.setEventListener(internalEventListener);
        internalPlayer.attachView(parentView);
        // A volume set while no engine existed is applied once and then cleared.
        if (pendingLeftVolume >= 0 && pendingRightVolume >= 0) {
            internalPlayer.setVolume(pendingLeftVolume, pendingRightVolume);
            pendingLeftVolume = -1;
            pendingRightVolume = -1;
        }
        if (autoPlay) {
            updateTouchListener();
        }
        speed = 1f;
        // Makes this the instance the next normal start will reset.
        lastPlayer = this;
        Logger.info(logTag, "-----> initPlayView..." + this);
        internalEventListener.onEvent(EventType.EVENT_TYPE_ON_SWITCH_PLAYER, playerType);

    }

    /**
     * With the touch controller on, it receives touch events; with it off, both touch and hover
     * listeners are removed. Nothing happens without a parent view.
     */
    private void updateTouchListener() {
        if (parentView == null) {
            return;
        }

        if (touchControllerEnabled) {
            parentView.setOnTouchListener(touchController);
        } else {
            parentView.setOnTouchListener(null);
            parentView.setOnHoverListener(null);
        }
    }

    /**
     * Duplicate registrations are ignored.
     */
    @Override
    public void addListener(EventListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList();
        }

        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    private boolean isSelfPlayer() {
        return playerType == IPlayConfig.PlayerType.PLAYER_TYPE_SELF;
    }

    private boolean isSystemPlayer() {
        return playerType == IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM;
    }

    /**
     * Decides whether the switch report and caching flags are set. DRM always gives true; false
     * while a player switch is still available, while a system player has not used its path retry,
     * or while the parameters are not logged. For example, a first attempt with switching enabled
     * gives false.
     */
    private boolean shouldReportSwitch(){
        if (internalInfo != null) {
            if (internalInfo.isDrmEnabled()) {
                return true;
            } else if (switchPlayerEnabled && retryChangePlayerPending) {
                return false;
            } else if (isSystemPlayer() && retryIndex < 1) {
                return false;
            } else if (!internalInfo.isLogged()) {
                return false;
            }
        }
        return true;
    }

    private boolean isDrmSupported(boolean drmEnable) {
        // DRM is used only when both the config and the video allow it.
        boolean supportDrm = playConfig != null && playConfig.isUseDrm();
        Logger.info(logTag, "-----> isSupportDrm:" + supportDrm + " ,isDrm video: " + drmEnable);
        return supportDrm && drmEnable;
    }

    private boolean isP2pSupported(String videoEnable) {
        boolean supportP2p = playConfig != null && playConfig.isUseP2p();
        Logger.info(logTag, "-----> isSupportP2P:" + supportP2p + " ,p2pFlag:" + videoEnable);
        // The video flag "1" forces P2P on and "0" forces it off; any other value, null included,
        // follows the config.
        if ("1".equals(videoEnable)) {
            return true;
        } else if ("0".equals(videoEnable)) {
            return false;
        }
        return supportP2p;
    }

    /**
     * Runs on each progress tick. It first applies the system-player movement check and then
     * evaluates every registered target against the current position.
     */
    private void checkTargetTime() {
        int curPos = getCurrentPosition();
        if (isSystemPlayer()) {
            // For the system player, movement between two ticks with positive positions sets a
            // stored judge-time flag when neither stored flag is set, and stops playback if no
            // first frame was reported.
            if (curPos > 0 && lastPosition > 0 && curPos != lastPosition) {
                if (!SharePreferTools.getHasFirstFrameInfo() && !SharePreferTools.getHasFirstFrameJudgeTime()) {
                    SharePreferTools.setHasFirstFrameJudgeTime(true);
                }

                if (!hasFirstFrame()) {
                    internalPlayer.stopPlayback();
                }
            }
        }
        // Updated before the seeking check, so the movement comparison continues during a seek.
        lastPosition = curPos;
        if (seeking) {
            return;
        }
        if (targetTimeList == null) {
            return;
        }
        // Notify type 5 fires when playback passes the target and records match type 2 or 3. Type
        // 4 fires on reaching or passing it, type 3 on entering the range, type 2 on leaving it or
        // on the first tick outside it, and any other type, such as 1, on passing it.
        for (Object obj : targetTimeList) {
            TargetTimeBean bean = (TargetTimeBean) obj;
            boolean needNotify = false;
            switch (bean.getNotifyType()) {
                case 5:
                    int lastPos = bean.getLastTimePosition();
                    if (bean.isLastPre() && !bean.isTargetPre(curPos)) {
                        needNotify = true;
                        // 与上次位置相差不足2秒视为连续播放到达，否则视为跳转到达
                        if (lastPos > 0 && curPos - lastPos < 2000) {
                            bean.setMatchType(2);
                        } else {
                            bean.setMatchType(3);
                        }
                    }
                    break;
                case 4:
                    needNotify = !bean.isLastAfter() && !bean.isTargetPre(curPos);
                    break;
                case 3:
                    needNotify = !bean.isLastDuring() && bean.isDuring(curPos);
                    break;
                case 2:
                    if (bean.isLastDuring() && !bean.isDuring(curPos)) {
                        needNotify = true;
                    }
                    if (!bean.isLastDuring() && !bean.isLastPre() && !bean.isLastAfter() && !bean.isDuring(curPos)) {
                        needNotify = true;
                    }
                    break;
                default:
                    needNotify = bean.isLastPre() && !bean.isTargetPre(curPos);
                    break;
            }
            // The state is updated for every bean on every tick after the decision, so each
            // transition fires once.
            bean.setLastTimeState(curPos);
            if (needNotify) {
                notifyTargetTime(bean);
            }
        }
    }

    private void notifyErrorNow(int what, String extra) {
        // Uses the live position and first-frame flag, with the dialog flag off.
        notifyError(what, extra, getCurrentPosition(), hasFirstFrame(), false);
    }

    @Override
    public void addOnPlayToTargetTimeListener(EventListener.OnPlayToTargetTimeListener listener) {
        if (playToTargetTimeListeners == null) {
            playToTargetTimeListeners = new CopyOnWriteArrayList();
        }
        playToTargetTimeListeners.add(listener);
    }

    /**
     * Creates a notify type 1 target, which the default branch of checkTargetTime handles.
     * Duplicate targets are not filtered.
     */
    @Override
    public void addPlayToTargetTime(int tag, int time) {
        TargetTimeBean bean = new TargetTimeBean();
        bean.setNotifyType(1);
        bean.setTag(tag);
        bean.setTargetTime(time);
        addPlayToTargetTime(bean);
    }

    /**
     * Without an engine, the value is stored in the config, or in a field before init that
     * initConfig picks up later.
     */
    @Override
    public void adjust(AdjustType adjustType) {
        if (internalPlayer == null) {
            if (playConfig != null) {
                playConfig.setAdjustType(adjustType);
            } else {
                this.adjustType = adjustType;
            }
        } else {
            internalPlayer.adjust(adjustType);
        }
    }

    /**
     * Full teardown. With the config gone, the next start returns early until init runs again.
     */
    @Override
    public void destroyAll(EndType endType) {
        releaseInternalPlayer(endType);
        resetState();
        playConfig = null;
        playerType = null;
        switchPlayerEnabled = true;
        adjustType = null;
    }

    @Override
    public void forward(int time) {
        if (internalPlayer == null) {
            return;
        }
        internalPlayer.forward(time);
    }

    @Override
    public int getCurrentPosition() {
        // -1 means no engine.
        if (internalPlayer == null) {
            return -1;
        }
        return internalPlayer.getCurrentPosition();
    }

    @Override
    public int getCurrentPositionUnSafe() {
        if (internalPlayer == null) {
            return -1;
        }
        return internalPlayer.getCurrentPositionUnSafe();
    }

    @Override
    public Bitmap getCurrentScreenShot(int width, int height) {
        if (internalPlayer != null) {
            return internalPlayer.getCurrentScreenShot(width, height);
        }
        return null;
    }

    @Override
    public int getDuration() {
        if (internalPlayer == null) {
            return -1;
        }
        return internalPlayer.getDuration();
    }

    @Override
    public int getDurationMedia() {
        if (internalPlayer == null) {
            return -1;
        }
        return internalPlayer.getDurationMedia();
    }

    @Override
    public String getLastIp() {
        if (internalPlayer == null) {
            return null;
        }
        return internalPlayer.getLastIp();
    }

    @Override
    public String getPath() {
        return internalInfo == null ? null : internalInfo.getVideoId();
    }

    @Override
    public IPlayConfig getPlayConfig() {
        return playConfig;
    }

    /**
     * P2P maps to one of two P2P types by the P2P type value; otherwise the player type decides,
     * and an unknown type gives PT_UNKNOWN.
     */
    @Override
    public int getPlayerPt() {
        ProxyType type = ProxyType.PT_UNKNOWN;
        if (useP2p) {
            if (P2pTools.getInstance().getP2pType() == 1) {
                type = ProxyType.PT_SELF_P2P;
            } else {
                type = ProxyType.PT_P2P;
            }
        } else {
            if (isSelfPlayer()) {
                type = ProxyType.PT_OTT_SELF;
            } else if (isSystemPlayer()) {
                type = ProxyType.PT_ORIGINAL;
            } else {
                type = ProxyType.PT_UNKNOWN;
            }
        }
        return type.getValue();
    }

    /**
     * Returns total, P2P and CDN counts in that order. For example 3000 and 2000 give {5000, 3000,
     * 2000}; without P2P the CDN figure is the engine's buffer position.
     */
    @Override
    public long[] getPlayerRxBytes() {
        long p2pBytes = 0;
        long cdnBytes = 0;

        if (useP2p) {
            P2pFlowInfo p2pFlowInfo = P2pTools.getInstance().getP2pFlowInfo();
            p2pBytes = p2pFlowInfo == null ? 0 : p2pFlowInfo.getP2p_down_size();
            cdnBytes = p2pFlowInfo == null ? 0 : p2pFlowInfo.getCdn_down_size();
        } else {
            if (internalPlayer != null) {
                cdnBytes = internalPlayer.getBufferPosition();
            }
        }
        long totalBytes = p2pBytes + cdnBytes;
        return new long[]{totalBytes, p2pBytes, cdnBytes};
    }

    @Override
    public IPlayConfig.PlayerType getPlayerType() {
        return playerType;
    }

    @Override
    public int getStartPosition() {
        return internalInfo == null ? 0 : internalInfo.getStartPosition();
    }

    @Override
    public boolean hasFirstFrame() {
        return internalPlayer != null && internalPlayer.hasFirstFrame();
    }

    @Override
    public void init(Context context) {
        init(null, context);
    }

    @Override
    public boolean isHardware() {
        return internalPlayer != null ? internalPlayer.isHardware() : false;
    }

    @Override
    public boolean isInPlaybackState() {
        return internalPlayer == null ? false : internalPlayer.isInPlaybackState();
    }

    @Override
    public boolean isPlayerInited() {
        return internalPlayer == null ? false : internalPlayer.isPlayerInited();
    }

    @Override
    public boolean isPlaying() {
        return internalPlayer == null ? false : internalPlayer.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return internalPlayer == null ? false : internalPlayer.isPrepared();
    }

    @Override
    public boolean isTextureRender() {
        // Depends only on the config's view type, so it works without an engine.
        return CommonConstants.getViewType(playConfig) == IPlayConfig.PlayerViewType.TYPE_TEXTURE_VIEW;
    }

    @Override
    public boolean isUseP2p() {
        return useP2p;
    }

    @Override
    public boolean isWanosAudioReady() {
        return internalPlayer != null && internalPlayer.isWanosAudioReady();
    }

    @Override
    public void notifyEvent(EventType tag, Object... objs) {
        // Outside events go through the same dispatch as engine events, typed handling included.
        internalEventListener.onEvent(tag, objs);
    }

    @Override
    public void open(String path) {
        open(path, 0);
    }

    @Override
    public void pause() {
        if (internalPlayer == null) {
            return;
        }
        internalPlayer.pause();
    }

    /**
     * Unlike destroyAll, the engine object and config are kept; only the engine's source and the
     * per-source state are cleared.
     */
    @Override
    public void release() {
        if (internalPlayer != null) {
            internalPlayer.release();
        }
        resetState();
    }

    @Override
    public void resetPlay() {
        destroyAll(null);
    }

    @Override
    public void rewind(int time) {
        if (internalPlayer == null) {
            return;
        }
        internalPlayer.rewind(time);
    }

    @Override
    public void rmListener(EventListener listener) {
        if (listeners == null || !listeners.contains(listener)) {
            return;
        }

        listeners.remove(listener);
    }

    @Override
    public void rmOnPlayToTargetTimeListener(EventListener.OnPlayToTargetTimeListener listener) {
        if (playToTargetTimeListeners != null && playToTargetTimeListeners.contains(listener)) {
            playToTargetTimeListeners.remove(listener);
        }
    }

    @Override
    public void rmPlayToTargetTime(int tag) {
        if (targetTimeList == null) {
            return;
        }

        // Removes only the first target with this tag; the copy-on-write list allows removing
        // while iterating.
        for (Object o : targetTimeList) {
            if (((TargetTimeBean) o).getTag() == tag) {
                targetTimeList.remove(o);
                break;
            }
        }
    }

    /**
     * Sets the seeking window and either reloads through P2P or seeks the engine. Message 102 ends
     * the window after 500 ms whether or not the seek has completed.
     */
    @Override
    public void seekTo(int position) {
        if (internalPlayer == null) {
            return;
        }

        seeking = true;

        if (!seekP2p(position)) {
            internalPlayer.seekTo(position);
        }

        Message msg = handler.obtainMessage();
        msg.what = 102;
        msg.arg1 = position;
        handler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void setEnableSubtitle(boolean enable) {
        // Any failure from the engine is only printed, never passed on.
        if (internalPlayer != null) {
            try {
                internalPlayer.setEnableSubtitle(enable);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    @Override
    public void setLiveMode(boolean live) {
        if (internalPlayer != null) {
            internalPlayer.setLiveMode(live);
        }
    }

    @Override
    public void setLiveReOpen() {
        if (internalPlayer != null) {
            internalPlayer.setLiveReOpen();
        }
    }

    @Override
    public void setNeedDealAudioFocus(boolean needDeal) {
        if (internalPlayer != null) {
            internalPlayer.setNeedDealAudioFocus(needDeal);
        }
    }

    @Override
    public void setOnBufferListener(EventListener.OnBufferListener listener) {
        bufferListener = listener;
    }

    @Override
    public void setOnCompletionListener(EventListener.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(EventListener.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnErrorListenerV2(EventListener.OnErrorListenerV2 listener) {
        this.errorListenerV2 = listener;
    }

    @Override
    public void setOnFirstFrameListener(EventListener.OnFirstFrameListener listener) {
        this.firstFrameListener = listener;
    }

    @Override
    public void setOnInfoListener(EventListener.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnPauseListener(EventListener.OnPauseListener listener) {
        pauseListener = listener;
    }

    @Override
    public void setOnPreparedListener(EventListener.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(EventListener.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnSetDataSourceListener(EventListener.OnSetDataSourceListener listener) {
        this.setDataSourceListener = listener;
    }

    @Override
    public void setOnStartListener(EventListener.OnStartListener listener) {
        this.startListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(EventListener.OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        // The touch controller reports gestures to the internal dispatcher, and from there to the
        // generic listeners.
        this.parentView = parentView;
        touchController.setEventListener(internalEventListener);
    }

    @Override
    public void setSurfaceHolderListener(EventListener.SurfaceHolderListener sHolderListener) {
        surfaceHolderListener = sHolderListener;

    }

    @Override
    public void setTouchControllerEnable(boolean enable) {
        touchControllerEnabled = enable;
        updateTouchListener();
    }

    @Override
    public void setVideoPath(String path) {
        setVideoPath(path, 0);
    }

    @Override
    public void setVoiceRecordState(int state) {
        if (internalPlayer != null) {
            internalPlayer.setVoiceRecordState(state);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Stored until an engine exists and applied by createInternalPlayer.
        if (internalPlayer == null) {
            pendingLeftVolume = leftVolume;
            pendingRightVolume = rightVolume;
            return;
        }

        internalPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setWanosAudioEnable(boolean enable) {
        if (internalPlayer != null) {
            internalPlayer.setWanosAudioEnable(enable);
        }
    }

    @Override
    public void start() {
        if (internalPlayer == null) {
            return;
        }
        internalPlayer.start();
    }

    /**
     * Starts a source that was set up in preload mode. Without an engine, it creates one and
     * prepares the source using the DRM values from the jump params, and returns.
     */
    @Override
    public void startByPreload() {
        if (internalInfo == null) {
            return;
        }
        // DRM is turned off in the parameters here, so prepareSource starts the first-frame timer
        // for this source.
        internalInfo.setDrmEnabled(false);
        if (internalPlayer == null) {
            Logger.info(logTag, "-----> startByPreload need init.");
            updateTouchListener();
            createInternalPlayer(context, false);
            prepareSource(internalInfo.getJumpParams().getDrmToken(), internalInfo.getJumpParams().getDrmCid(), internalInfo.getJumpParams().isDrmRootEnable());
            return;
        }
        updateTouchListener();
        // A P2P refresh reloads the source from the stored start position; in that case start is
        // not called here.
        boolean started = preStartP2p(internalInfo.getStartPosition());
        internalPlayer.setPreLoadMode(false);
        startTimeoutTimer();
        if (!started) {
            internalPlayer.start();
        }
    }

    @Override
    public void switchQuality(QualitySourceInfo qualitySourceInfo) {
        // Ignored without current parameters or a target URL.
        if (internalInfo == null || qualitySourceInfo == null || qualitySourceInfo.getUrl() == null) {
            return;
        }

        // useDrm is decided for the new quality before choosing smooth or reload, and before
        // switchQualityInternal uses it to pick P2P.
        useDrm = isDrmSupported(qualitySourceInfo.isDrm());

        //true为系统播放器
        boolean isSystemPlayer = internalInfo.isSystemPlayer();
        boolean isServerSmooth = PlayerConfigHolder.isSmoothSwitchQualityEnabled();

        // Quality code 101 on either side turns off the smooth switch.
        if (isServerSmooth && (internalInfo.getDecodeQuality() == 101 || qualitySourceInfo.getQuality() == 101)) {
            isServerSmooth = false;
            Logger.info(logTag, "----->switchQuality disable smooth by zreal.");
        }

        boolean isQualitySwitchSmooth;

        // A smooth switch needs server permission, a non-system player, no DRM, and a quality that
        // does not disable it; anything else reloads.
        if (isServerSmooth && !isSystemPlayer && !useDrm && !qualitySourceInfo.isDisableSmooth()) {
            isQualitySwitchSmooth = true;
            switchQualityInternal(qualitySourceInfo, true);
            Logger.info(logTag, "----->switchQuality Smooth,qInfo:" + qualitySourceInfo);
            switchQualitySmooth(qualitySourceInfo);
        } else {
            isQualitySwitchSmooth = false;
            switchQualityInternal(qualitySourceInfo, false);
            Logger.info(logTag, "----->switchQualityReLoading,isSystemPlayer:" + isSystemPlayer
                    + ",isUseDrm:" + useDrm + ",isUseP2p:" + useP2p
                    + ",isServerSmooth:" + isServerSmooth + ",qInfo:" + qualitySourceInfo);
            switchQualityReload(qualitySourceInfo);
        }
        // Listeners learn whether the switch was smooth.
        internalEventListener
                .onEvent(EventType.EVENT_TYPE_START_SWITCH_QUALITY, isQualitySwitchSmooth);
    }

    @Override
    public void switchSpeed(float speed) {
        if (internalPlayer == null) {
            return;
        }
        Logger.info(logTag, "-----> setSpeed switchSpeed:" + speed);
        internalPlayer.setPlaybackSpeed(speed);
        this.speed = speed;
        // The new speed reaches P2P only when a backup URL exists.
        if (internalInfo != null && !StringUtils.isEmpty(internalInfo.getBackupUrl())) {
            //setSpeedP2pPlay的意思是告诉P2P，要播放的速度
            P2pTools.getInstance().setSpeedP2pPlay(internalInfo.getBackupUrl(), speed);
        }
    }

    @Override
    public void init(IPlayConfig playConfig, Context context) {
        initConfig(playConfig);
        this.context = context;
        // The weak lock is used only when the global config asks for it; otherwise acquire and
        // release are no-ops.
        if (PlayerConfigHolder.isAcquireWeakLock()) {
            weakLocker = WeakLockerImp.INSTANCE;
        }
    }

    @Override
    public void open(String path, int startPosition) {
        // Goes through open(PlayerInfo), which starts with startByLocal set to true.
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setPath(path);
        playerInfo.setStartPosition(startPosition);
        open(playerInfo);
    }

    @Override
    public void resetPlay(EndType endType) {
        destroyAll(endType);
    }

    @Override
    public void setVideoPath(String path, int startPosition) {
        // Unlike open, this starts with startByLocal set to false.
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setPath(path);
        playerInfo.setStartPosition(startPosition);
        startPlay(playerInfo, false);
    }

    @Override
    public void addPlayToTargetTime(TargetTimeBean targetTimeBean) {
        // Null is ignored; duplicates are kept.
        if (targetTimeBean == null) {
            return;
        }
        if (targetTimeList == null) {
            targetTimeList = new CopyOnWriteArrayList();
        }
        targetTimeList.add(targetTimeBean);
    }

    @Override
    public void rmPlayToTargetTime(int tag, int time) {
        if (targetTimeList == null) {
            return;
        }

        // Removes the first target matching both tag and time.
        for (Object o : targetTimeList) {
            if (((TargetTimeBean) o).getTag() == tag && ((TargetTimeBean) o).getTargetTime() == time) {
                targetTimeList.remove(o);
                break;
            }
        }
    }

    @Override
    public void open(PlayerInfo playerInfo) {
        startPlay(playerInfo, true);
    }

    @Override
    public void rmPlayToTargetTime(TargetTimeBean targetTimeBean) {
        if (targetTimeList == null || targetTimeBean == null) {
            return;
        }
        // Removes the first target that equals the given one.
        for (Object o : targetTimeList) {
            if (((TargetTimeBean) o).equals(targetTimeBean)) {
                targetTimeList.remove(o);
                break;
            }
        }
    }

    @Override
    public void destroyAll() {
        destroyAll(null);
    }




}
