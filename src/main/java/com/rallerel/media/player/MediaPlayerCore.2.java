package com.rallerel.media.player;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.wasabi.WasabiDrmProxy;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.ThreadUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.utils.NumericUtil;
import com.rallerel.media.utils.TimeUtil;
import java.util.List;

public class MediaPlayerCore {
    public static final String TAG;
    public int mStateCode;
    public MgtvPlayerListener.OnRecordVideoListener mRecordVideoListener;
    public MgtvPlayerListener.OnGetFrameImageListener mGetFrameImageListener;
    public boolean mOptionEnabled;
    public MgtvPlayerListener.OnSourceNetHandledListener mSourceNetListener;
    public MgtvPlayerListener.OnSourceFlowHandledListener mSourceFlowListener;
    public String mExtraInfo;
    public String mVersionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    public String mSizeLimitLow = "5000000";
    public String mSizeLimitHigh = "10000000";
    /**
     * Used as the upper bound in the retry check of onSourceNetIntercept and copied over the
     * stored value where no retry is wanted.
     */
    public long mRetryLimit = 2L;
    public long mLoadStartTime = 0L;
    public long mLoadEndTime = 0L;
    public long mLastLoadTime = 0L;
    public ImgoMediaPlayerLib mPlayerLib = null;
    public int mPlayerState = 0;
    public boolean mIsPrepared = false;
    public boolean mIsLooping = false;
    public boolean mIsReleased = false;
    public int mTimeoutMs = 1000;
    public int mDecoderMode = 0;
    public String mStreamId = "-1";
    public int mSurfaceType = 0;
    public boolean mIsPaused = false;
    public float mAspectRatio = -1.0F;
    public long mStartPosition = -1L;
    public int mRotation = 0;
    public SurfaceHolder mSurfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder mRenderSurfaceHolder = null;
    public long mPrepareStartTime = 0L;
    public long mPrepareEndTime = 0L;
    public long mLoadCostTime = 0L;
    public long mLastUpdateTime = 0L;
    public int mAudioBitsPerSample = 48;
    public int mAudioChannelCount = 0;
    public int mAudioBufferCount = 8;
    public long mBufferingTime = 0L;
    public int mBufferingCount = 0;
    public boolean mIsBuffering = false;
    public String mDebugTag = "playerdev";
    public boolean mDrmEnabled = false;
    public String mDrmUrl = "";
    public boolean mIsLiveMode = false;
    public boolean mHasStarted = false;
    /**
     * -1 lets the first dns time of 0 ms or more be recorded.
     */
    public long mDnsAbortTimeMs = -1L;
    public String mCurrentUrl = null;
    public int mIoTypeCode = 0;
    public int mIoErrorCode = 0;
    public long mRetryCounter = 0L;
    public boolean mIsSeeking = false;
    public int mSeekMode = 0;
    @Nullable
    public String mTraceId = "";
    public String mNetworkType = "NONE";
    /**
     * Handles stream info events from the native player. Unknown events are ignored. Every case
     * that reads the bundle, except 80 and 81, returns early when it is null.
     */
    public MediaPlayerApi.StreamInfoListenerEx mHandledListener = new MediaPlayerApi.StreamInfoListenerEx() {
        @Override
        public void onStreamInfoEvent(MediaPlayerApi mp, int event, Bundle bundle) {
            switch (event) {
                case 32:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentVideoDecoderName(MediaPlayerCore.this, bundle.getString("codec_name"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentVideoDecoderName :" + MediaPlayerCore.getCurrentVideoDecoderName(MediaPlayerCore.this));
                    break;
                case 33:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentAudioDecoderName(MediaPlayerCore.this, bundle.getString("codec_name"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentAudioDecoderName :" + MediaPlayerCore.getCurrentAudioDecoderName(MediaPlayerCore.this));
                    break;
                case 41:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentDrmMethodName(MediaPlayerCore.this, bundle.getString("drm_method"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentDrmMetodName :" + MediaPlayerCore.getCurrentDrmMethodName(MediaPlayerCore.this));
                    break;
                case 48:
                    if (bundle == null) {
                        return;
                    }
                    MediaPlayerCore.setCurrentHLSSegSizeInfo(MediaPlayerCore.this, bundle.getString("seg_size_info"));
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentHLSSegSizeInfo :" + MediaPlayerCore.getCurrentHLSSegSizeInfo(MediaPlayerCore.this));
                    // Returns when the bundle had no "seg_size_info", so split is never called on
                    // null.
                    if (MediaPlayerCore.getCurrentHLSSegSizeInfo(MediaPlayerCore.this) == null) {
                        return;
                    }
                    String[] msg = MediaPlayerCore.getCurrentHLSSegSizeInfo(MediaPlayerCore.this).split("/");
                    // A segment error needs at least 5 "/"-separated fields with "4" first,
                    // compared ignoring case. The fifth field is stored as the file name:
                    // "4/a/b/c/seg12.ts" stores "seg12.ts".
                    if (msg != null && msg.length >= 5 && "4".equalsIgnoreCase(msg[0])) {
                        MediaPlayerCore.setSeekWhenPrepared(MediaPlayerCore.this, true);
                        MediaPlayerCore.setLastSegInfoErrFileName(MediaPlayerCore.this, msg[4]);
                        DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                                "update mCurrentHLSSegSizeInfo error mLastSegInfoErrFileName:"
                                        + MediaPlayerCore.getLastSegInfoErrFileName(MediaPlayerCore.this));
                    }
                    break;
                case 49:
                    if (null == bundle) {
                        return;
                    }
                    MediaPlayerCore.setDnsAbortTimeText(MediaPlayerCore.this, bundle.getString("dns_abort_time"));

                    // cost in seconds, capped at 30, bucketed by 5
                    int dnsError = -1;
                    try {
                        // The text is in milliseconds and is cut to whole seconds, capped at 30
                        // and divided by 5. "5500" gives 5 s and bucket 1. "45000" caps to 30 and
                        // gives bucket 6. Text that is null or not a number keeps -1, so buckets
                        // run from -1 to 6 for non-negative input.
                        int result = Integer.parseInt(MediaPlayerCore.getDnsAbortTimeText(MediaPlayerCore.this)) / 1000;
                        if (result > 30) {
                            result = 30;
                        }
                        dnsError = result / 5;
                    } catch (Exception ignored) {
                    }

                    // The warning is sent even when parsing failed, carrying "-1" as its code.
                    if (MediaPlayerCore.getWarningListener(MediaPlayerCore.this) != null) {
                        MediaPlayerCore.getWarningListener(MediaPlayerCore.this).onWarning(800102, "" + dnsError,
                                "cost:" + MediaPlayerCore.getDnsAbortTimeText(MediaPlayerCore.this)
                                        + ",url:" + MediaPlayerCore.getDeviceId(MediaPlayerCore.this), null);
                    }
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                            "update mCurrentDnsAbortTime(ms):" + MediaPlayerCore.getDnsAbortTimeText(MediaPlayerCore.this));
                    break;
                case 64:
                    // reported only once
                    if (MediaPlayerCore.getReportMode(MediaPlayerCore.this) == 1
                            && !MediaPlayerCore.isWarningReported(MediaPlayerCore.this)
                            && MediaPlayerCore.getWarningListener(MediaPlayerCore.this) != null) {
                        String sessionId = MediaPlayerCore.getReportSession(MediaPlayerCore.this) != null
                                ? MediaPlayerCore.getReportSession(MediaPlayerCore.this).getSessionId() : "00";
                        MediaPlayerCore.getWarningListener(MediaPlayerCore.this).onWarning(800105, sessionId, "", null);
                        MediaPlayerCore.setSeekInProgress(MediaPlayerCore.this, true);
                    }
                    break;
                // Info 8 carries "bytes-cachedMs". Downloaded bytes 2048 with 1500 ms cached gives
                // "2048-1500", and a missing key reads as 0.
                case 74244:
                    if (MediaPlayerCore.getPlayerListener(MediaPlayerCore.this) != null && bundle != null) {
                        MediaPlayerCore.getPlayerListener(MediaPlayerCore.this).onInfo(
                                8,
                                bundle.getInt("update_dl_bytes") + "-" + bundle.getInt("av_cached_time_ms"));
                    }
                    break;
                case 80:
                case 81:
                    String strPlayTs;
                    // Event 81 reads the audio key and event 80 the video key, but both are
                    // delivered through onVFrameClockCome.
                    if (event == 81) {
                        strPlayTs = bundle.getString("afame_coming_info");
                    } else {
                        strPlayTs = bundle.getString("vfame_coming_info");
                        bundle.getString("vfame_coming_info");
                    }
                    if (MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this) != null) {
                        MgtvPlayerListener.OnFrameListener frameCb = MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this)
                                .getInnerFrameListener();
                        if (frameCb != null && !StringUtil.isEmpty(strPlayTs)) {

                            // The text must have at least 4 "-"-separated fields, even for clock
                            // types that read only two. "1-1000-40-1020" gives type 1, tTimeMs
                            // 1000, ptsMs 40 and cTimeMs 1020.
                            String[] actionInfos = strPlayTs.split("-");
                            if (actionInfos != null && actionInfos.length >= 4) {
                                MgtvPlayerListener.FrameClock frameClock = new MgtvPlayerListener.FrameClock();
                                // A first field that is not a number gives -1, which matches no
                                // branch and leaves all times unset.
                                frameClock.clock_type = NumericUtil.parseInt(actionInfos[0], -1);
                                if (frameClock.clock_type == 1) {
                                    frameClock.tTimeMs = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.ptsMs = NumericUtil.parseLong(actionInfos[2], -1L);
                                    frameClock.cTimeMs = NumericUtil.parseLong(actionInfos[3], -1L);
                                } else if (frameClock.clock_type == 0) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.vframe_time = NumericUtil.parseLong(actionInfos[2], -1L);
                                } else if (frameClock.clock_type == 2
                                        || frameClock.clock_type == 4
                                        || frameClock.clock_type == 5) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.startPts = NumericUtil.parseLong(actionInfos[2], -1L);
                                    frameClock.endPts = NumericUtil.parseLong(actionInfos[3], -1L);
                                } else if (frameClock.clock_type == 3) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.vframe_time = NumericUtil.parseLong(actionInfos[2], -1L);
                                    frameClock.seekSerial = NumericUtil.parseLong(actionInfos[3], -1L);
                                } else if (frameClock.clock_type == 6) {
                                    frameClock.pkt_pts = NumericUtil.parseLong(actionInfos[1], -1L);
                                    frameClock.vframe_time = NumericUtil.parseLong(actionInfos[2], -1L);
                                }

                                // The clock is delivered only when checkValid accepts it for its
                                // type. Fields that failed to parse hold -1.
                                if (frameClock.checkValid(frameClock.clock_type)) {
                                    frameCb.onVFrameClockCome(frameClock);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Logs each network event by code, then hands it to the external listener if one is set.
     */
    public MediaPlayerApi.SourceNetHandledListener mSourceNetEventListener = new MediaPlayerApi.SourceNetHandledListener() {
        @Override
        public void onSourceNetHandled(MediaPlayerApi mp, int event, Bundle bundle) {
            // %5x prints the event code in hex, padded to 5 characters.
            DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener.onSourceNetEvent 0x%5x", event);
            switch (event) {
                case 22:
                {
                    // A value of exactly 1 is reported as paused, and any other value as playing.
                    long is_paused = bundle.getLong("time_consume");
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "playerdev paused status is_paused:%d ", is_paused);
                    if (MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this) != null) {
                        MgtvPlayerListener.OnAVPlayListener avCb = MediaPlayerCore.getMgtvMediaPlayer(MediaPlayerCore.this).getOnAVPlayListener();
                        if (avCb != null) {
                            avCb.onAVPauseOrPlay(is_paused == 1L);
                        }
                    }
                }
                    break;
                case 78337:
                {
                    int errorCode = bundle.getInt("host_error");
                    int family = bundle.getInt("host_family");
                    String hostname = bundle.getString("host_hostname");
                    String ip = bundle.getString("host_ip");
                    int port = bundle.getInt("host_port");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent tcp will host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d", hostname, family, errorCode, ip, port);
                }
                    break;
                case 78338:
                {
                    int errorCode = bundle.getInt("host_error");
                    int family = bundle.getInt("host_family");
                    String hostname = bundle.getString("host_hostname");
                    String ip = bundle.getString("host_ip");
                    int port = bundle.getInt("host_port");
                    int dns_type = bundle.getInt("host_dns_type");
                    int dns_time = bundle.getInt("host_dns_time");
                    long dnsTime = dns_time;
                    // This compares against the stored abort time, which starts at -1L. So while
                    // that stays -1, any dns time of 0 or more passes and is recorded together
                    // with its dns type.
                    if (dnsTime > MediaPlayerCore.getDnsAbortTimeMs(MediaPlayerCore.this)) {
                        MediaPlayerCore.setFileDurationMs(MediaPlayerCore.this, dnsTime);
                        MediaPlayerCore.setSelectedTrack(MediaPlayerCore.this, dns_type);
                    }
                    DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this), "loading video data(dns) " + dns_time + " ms");
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent tcp did host address name: hostname:%s, family:%d, error:%d, ip:%s, port:%d, dns_type:%d, dns_time:%d ms", hostname, family, errorCode, ip, port, dns_type, dns_time);
                }
                    break;
                case 1:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    String url = bundle.getString("http_url");
                    bundle.getString("player_hash");
                    bundle.getString("user_msg");
                    bundle.getInt("retry_counter");
                    long switch_key = bundle.getLong("switch_key");
                    MediaPlayerCore.setHttpOpenUrl(MediaPlayerCore.this, url);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http will open: url:%s, offset:%d, error:%d, switch_key:%d",
                            url, contextOff, errorCode, switch_key);
                }
                    break;
                case 2:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    int http_code = bundle.getInt("http_code");
                    String url = bundle.getString("http_url");
                    long filesize = bundle.getLong("http_filesize");
                    long switch_key = bundle.getLong("switch_key");
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http did open: url:%s, offset:%d, error:%d, http_code:%d, http_filesize:%d, switch_key:%d",
                            url, contextOff, errorCode, http_code, filesize, switch_key);
                }
                    break;
                case 3:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http will seek: url:%s, offset:%d, error:%d",
                            url, contextOff, errorCode);
                }
                    break;
                case 4:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    int http_code = bundle.getInt("http_code");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http did seek: url:%s, offset:%d, error:%d, http_code:%d",
                            url, contextOff, errorCode, http_code);
                }
                    break;
                case 5:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http will close: url:%s, offset:%d, error:%d",
                            url, contextOff, errorCode);
                }
                    break;
                case 6:
                {
                    long contextOff = bundle.getLong("http_offset");
                    int errorCode = bundle.getInt("http_error");
                    int http_code = bundle.getInt("http_code");
                    String url = bundle.getString("http_url");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent http did close: url:%s, offset:%d, error:%d, http_code:%d",
                            url, contextOff, errorCode, http_code);
                }
                    break;
                case 17:
                    // Cases 17 to 20 log time_consume through us2ms, so it is in microseconds. The
                    // raw microsecond value is what gets stored.
                    long tcp_connect = bundle.getLong("time_consume");
                    MediaPlayerCore.setFirstFrameTimeMs(MediaPlayerCore.this, tcp_connect);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(tcp connect):%d ms", TimeUtil.us2ms(tcp_connect));
                    break;
                case 18:
                    long http_response = bundle.getLong("time_consume");
                    MediaPlayerCore.setAudioStartMs(MediaPlayerCore.this, http_response);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(http response):%d ms", TimeUtil.us2ms(http_response));
                    break;
                case 19:
                    long find_stream_info = bundle.getLong("time_consume");
                    MediaPlayerCore.setVideoStartMs(MediaPlayerCore.this, find_stream_info);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(find stream info):%d ms", TimeUtil.us2ms(find_stream_info));
                    break;
                case 20:
                    long first_buffer = bundle.getLong("time_consume");
                    MediaPlayerCore.setSeekTargetMs(MediaPlayerCore.this, first_buffer);
                    DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent loading video data(fist buffer):%d ms", TimeUtil.us2ms(first_buffer));
                    break;
                default:
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "onSourceNetEvent %5x", event);
                    break;
            }

            // Every event, including unknown ones, reaches the external listener after the
            // internal handling above.
            if (MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this) != null) {
                MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this).onSourceNetEvent(event, bundle);
            }
        }

        @Override
        public boolean onSourceNetIntercept(MediaPlayerApi mp, int event, Bundle bundle) {
            // A registered external listener takes over the whole decision: its return value is
            // returned as is, and none of the logging or retry bookkeeping below runs.
            if (MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this) != null) {
                return MediaPlayerCore.getSourceNetListener(MediaPlayerCore.this).onSourceNetCtrl(event, bundle);
            }
            // Reached only when no external listener is set.
            DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener.onSourceNetCtrl 0x%5x", event);
            switch (event)
            {
                case 131073:
                {
                    String ip = bundle.getString("ip");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener will tcp connect ip:%s", ip);
                    break;
                }
                case 131074:
                {
                    int port = bundle.getInt("error");
                    int family = bundle.getInt("family");
                    int error_code = bundle.getInt("error");
                    String ip = bundle.getString("ip");
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener did tcp connect: ip:%s, port:%d, family:%d, error_code:%d", ip, port, family, error_code);
                    break;
                }
                case 131075:
                {
                    int errorCode = bundle.getInt("error_code");
                    // An error code of 0 leaves every field untouched and falls through to return
                    // false.
                    if (errorCode != 0) {
                        MediaPlayerCore core = MediaPlayerCore.this;
                        // The url, io error, retry_counter and io_type are all stored before the
                        // retry decision, so they are recorded even when the answer is false.
                        MediaPlayerCore.setLastRedirectUrl(core, MediaPlayerCore.resolveSourceUrl(core, bundle.getString("url")));
                        MediaPlayerCore.setIoErrorCode(MediaPlayerCore.this, errorCode);
                        MediaPlayerCore.setLastSeekOffset(MediaPlayerCore.this, (long) bundle.getInt("retry_counter"));
                        MediaPlayerCore.setLastResult(MediaPlayerCore.this, bundle.getInt("io_type"));

                        // network broken: always let the source retry
                        if (errorCode == 300005
                                || (MediaPlayerCore.isPreloaded(MediaPlayerCore.this) && errorCode == 300600)) {
                            DebugLog.efmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) network broken,RetryCount:%d,error_code:%d",
                                    MediaPlayerCore.getRetryCounter(MediaPlayerCore.this), errorCode);
                            return true;
                        }

                        // exhaust the retry budget where no further retry is wanted
                        if (!MediaPlayerCore.isPlaying(MediaPlayerCore.this)) {
                            if (MediaPlayerCore.isPreparing(MediaPlayerCore.this) || !MediaPlayerCore.isPreloaded(MediaPlayerCore.this)) {
                                core = MediaPlayerCore.this;
                                MediaPlayerCore.setLastSeekOffset(core, MediaPlayerCore.getRetryLimit(core));
                            }
                        } else if ((!MediaPlayerCore.isPreparing(MediaPlayerCore.this) || !MediaPlayerCore.this.isM3u8()
                                || !UrlUtil.isSegment(MediaPlayerCore.getCurrentUrl(MediaPlayerCore.this)))
                                && MediaPlayerCore.isPreloaded(MediaPlayerCore.this)) {
                            UrlUtil.isM3u8(MediaPlayerCore.getCurrentUrl(MediaPlayerCore.this));
                        } else {
                            core = MediaPlayerCore.this;
                            MediaPlayerCore.setLastSeekOffset(core, MediaPlayerCore.getRetryLimit(core));
                        }

                        DebugLog.ifmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN)  url:%s,iotype:%d, RetryCount:%d,error_code:%d",
                                MediaPlayerCore.getCurrentUrl(MediaPlayerCore.this), MediaPlayerCore.getIoTypeCode(MediaPlayerCore.this),
                                MediaPlayerCore.getRetryCounter(MediaPlayerCore.this), errorCode);
                        // Retry only while the limit is above the counter and the code is outside
                        // 300400..300499 and 300500..300599. With the default limit of 2 and
                        // counter 1, code 300200 returns true. Code 300404 returns false whatever
                        // the counter is.
                        if (MediaPlayerCore.getRetryLimit(MediaPlayerCore.this) > MediaPlayerCore.getRetryCounter(MediaPlayerCore.this)
                                && (errorCode < 300400 || errorCode > 300499)
                                && (errorCode < 300500 || errorCode > 300599)) {
                            return true;
                        }
                        DebugLog.efmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener (CTRL_WILL_HTTP_OPEN) skip,RetryCount:%d,error_code:%d",
                                MediaPlayerCore.getRetryCounter(MediaPlayerCore.this), errorCode);
                        return false;
                    }
                    // A success code leaves the switch and returns false.
                    break;
                }
                case 131076:
                    DebugLog.dfmt(MediaPlayerCore.tagOf(MediaPlayerCore.this), "OnSourceNetHandledListener did tcp close");
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Pure pass-through: events are dropped when no flow listener is set.
     */
    public MediaPlayerApi.SourceFlowHandledListener mSourceFlowInfoListener = new MediaPlayerApi.SourceFlowHandledListener() {
        @Override
        public void onSourceFlowHandled(MediaPlayerApi mp, int what, Bundle bundle) {
            if (MediaPlayerCore.getSourceFlowListener(MediaPlayerCore.this) != null) {
                MediaPlayerCore.getSourceFlowListener(MediaPlayerCore.this).onSourceFlowInfoEvent(what, bundle);
            }
        }
    };
    public float mPlaybackSpeed = 1.0F;
    public boolean mSpeedChanged = false;
    public boolean mRenderEnabled = true;
    public boolean mDrmProxyEnabled = false;
    public WasabiDrmProxy mWasabiDrmProxy = null;
    /**
     * -999 is the "no start position" value that the provision callback tests for.
     */
    public int mDrmPendingPosition = -999;
    /**
     * Runs when DRM provisioning succeeds.
     */
    public IDrmSession.OnProvisionSuccessListener mProvisionSuccessListener = new IDrmSession.OnProvisionSuccessListener() {
        @Override
        public void onSuccess(IDrmSession session) {
            // Only in the delayed-proxy case is the stored url loaded, on the UI thread. The
            // license is marked prepared below either way.
            if (MediaPlayerCore.isDrmProxyDelayed(MediaPlayerCore.this)) {
                DebugLog.i(MediaPlayerCore.tagOf(MediaPlayerCore.this), "provision success. goto drm proxy delay logic");
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An empty delayed url loads nothing and does not start playback.
                            if (!StringUtil.isEmpty(MediaPlayerCore.getDelayedDrmUrl(MediaPlayerCore.this))) {
                                // -999 means no start position was given
                                if (MediaPlayerCore.getDelayedDrmPosition(MediaPlayerCore.this) != -999) {
                                    MediaPlayerCore core = MediaPlayerCore.this;
                                    core.setVideoPathWithPosition(MediaPlayerCore.getDelayedDrmUrl(core),
                                            MediaPlayerCore.getDelayedDrmPosition(MediaPlayerCore.this));
                                } else {
                                    MediaPlayerCore core = MediaPlayerCore.this;
                                    core.setVideoPath(MediaPlayerCore.getDelayedDrmUrl(core));
                                }
                                // Playback starts only after the path has been set in one of the
                                // branches above.
                                MediaPlayerCore.this.startPlayback();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // A null session skips only this step. The delayed load above does not depend on it.
            if (session != null) {
                session.setDrmLicensePrepared();
            }
        }
    };
    public List<MgtvDrmParams.DrmInfo> mDrmInfoList = null;
    public boolean mDrmInfoReady = false;
    @Nullable
    public Bundle mBundleConfig;

    static {
        TAG = "h";
    }

    /**
     * Same as the three-argument constructor with null as the last argument.
     */
    public MediaPlayerCore(int playerType, Context context) {
        this(playerType, context, null);
    }

    public static MgtvPlayerListener.OnRecordVideoListener getRecordVideoListener(MediaPlayerCore core) {
        return core.mRecordVideoListener;
    }

    public static MgtvPlayerListener.OnGetFrameImageListener getGetFrameImageListener(MediaPlayerCore core) {
        return core.mGetFrameImageListener;
    }

    /**
     * Each result other than the library number identifies a failure. -99 means the libraries are
     * not all loaded, -1 a link error, -2 an Exception, and -3 any other Throwable.
     * UnsatisfiedLinkError is an Error, so the Exception clause does not catch it. The Throwable
     * clause must stay last or the code will not compile.
     */
    public static int getTinkerNumber() {
        if (ImgoLibLoader.getInstance().isAllPlayerLibLoaded()) {
            try {
                return ImgoMediaPlayerLib.getTinkerNumber();
            } catch (UnsatisfiedLinkError e) {
                return -1;
            } catch (Exception e) {
                return -2;
            } catch (Throwable e) {
                return -3;
            }
        }
        return -99;
    }

    public static MgtvPlayerListener.OnSourceNetHandledListener getSourceNetListener(MediaPlayerCore core) {
        return core.mSourceNetListener;
    }

    public static String getCurrentUrl(MediaPlayerCore core) {
        return core.mCurrentUrl;
    }

    public static long getRetryCounter(MediaPlayerCore core) {
        return core.mRetryCounter;
    }

    /**
     * Returns the value just assigned, so the call can be used inline as an expression.
     */
    public static int setSeekMode(MediaPlayerCore core, int seekMode) {
        core.mSeekMode = seekMode;
        return seekMode;
    }

    public static int getIoTypeCode(MediaPlayerCore core) {
        return core.mIoTypeCode;
    }

    public static int setStateCode(MediaPlayerCore core, int stateCode) {
        core.mStateCode = stateCode;
        return stateCode;
    }

    public static long getRetryLimit(MediaPlayerCore core) {
        return core.mRetryLimit;
    }

    public static long getLoadCostTime(MediaPlayerCore core) {
        return core.mLoadCostTime;
    }

    public static int setIoErrorCode(MediaPlayerCore core, int errorCode) {
        core.mIoErrorCode = errorCode;
        return errorCode;
    }

    public static long getDnsAbortTimeMs(MediaPlayerCore core) {
        return core.mDnsAbortTimeMs;
    }

    public static MgtvPlayerListener.OnSourceFlowHandledListener getSourceFlowListener(MediaPlayerCore core) {
        return core.mSourceFlowListener;
    }
}
