package com.rallerel.media.player;
import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmErrorCodeException;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.wasabi.WasabiDrmProxy;
import com.rallerel.media.global.Constants;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.dns.DnsManager;
import com.rallerel.media.player.flow.FlowReportProcessor;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.libnative.ImgoVsrApi;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.source.ByteBufferDataSource;
import com.rallerel.media.player.source.LocalDataSource;
import com.rallerel.media.player.source.MediaInfoHolder;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.util.DeviceInfo;
import com.rallerel.media.utils.NumericUtil;

import java.io.IOException;
import java.util.List;

/**
 * Player state kept as public mutable fields; setDataSource2 reads most of them and pushes them to
 * the native player as options, and it writes some of them back, so the values left after one call
 * feed the next.
 */
public class MediaPlayerCore {

    public static final String TAG;

    public ReportParams reportParams;
    public String currentUrl;
    public MgtvPlayerDataSource dataSource;
    public MediaInfoHolder mediaInfo;
    public MgtvMediaPlayer mediaPlayer;
    public int asyncBackwardsCapacity;
    public int asyncForwardsCapacity;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public boolean prepared;
    public PreferencesUtil preferences;
    public PlayerConfig playerConfig;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetListener;
    public String currentSource;
    public IMGTVMediaDataSource mediaDataSource;
    public IDrmSession drmSession;
    public String versionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    /**
     * Both timeouts are strings because they go to the native player as format options as-is; the
     * P2P source also parses them into ints for setters named in microseconds, e.g. "5000000"
     * becomes 5,000,000 us, that is 5 s.
     */
    public String connectTimeout = "5000000";
    public String receiveTimeout = "10000000";
    public long bufferLevel = 2L;
    public long lastDnsTimeMs = 0L;
    public long bufferedPosition2 = 0L;
    public long bufferStartTime = 0L;
    public ImgoMediaPlayerLib nativePlayer = null;
    public MediaPlayerApi player = null;
    public int playerType = 1;                                          //播放类型(1软解，2硬解)
    public int videoRenderType = 0;
    public int audioRenderType = 0;
    public boolean isBuffering = false;
    public boolean frameImageMode = false;
    public boolean isLooping = false;
    public boolean hlsSeekWithinSegment = false;
    public boolean isReleased = false;
    public int noTimeAdjust = 0;
    public boolean disableBufferingTimeoutBeforeFirstFrame = true;
    public boolean disableBufferingTimeoutAfterFirstFrame = false;
    public boolean fallbackAllowed = true;
    public boolean imgoHwSpeedMode = false;
    public boolean keepAlive = false;
    public boolean accurateSeek = false;
    public int progressIntervalMs = 1000;
    public int playbackMode = 1;
    public int audioTrackIndex = 0;
    public boolean avDecoderStartDisabled = false;
    public String addrInfoTimeout = "0";                                //域名解析超时时间
    public boolean enableSeekKeyframe = false;
    public int dnsCacheEnable = 0;
    public String decoderName = "-1";
    public int codecType = 0;
    public int dnsAsyncEnable = 0;
    public boolean muted = false;
    public int liveStartIndex = 0;
    public int loopCount = 0;
    public int loopMode = 0;
    public int prepareStartPos = 0;
    public boolean isFrameNotify = false;
    public boolean seamlessResolutionChange = false;
    public long videoStartTime = -1L;
    public int bitrate = 0;
    public Context context = null;
    public long dataSourceSetTime = 0L;
    public int audioBitsPerSample = 48;
    public int audioChannelCount = 0;
    public int audioBufferCount = 8;
    public long lastPlayTime = 0L;
    public int errorFlag = 0;
    public boolean autoRotate = false;
    public String logThreadName = "jdoe";
    public boolean flowReport = false;
    public String flowTsFlag = "";
    public boolean forceHwDecoder = false;
    public boolean imgoMuxingEnabled = false;
    public int amcKeyframeBackup = 0;
    public boolean hasFirstFrame = false;
    public boolean contextModifyErrorCompleted = false;
    public int drmErrorCode = 0;
    public boolean isAudioOnly = false;
    public boolean isPausedByUser = false;
    public boolean codecFlushRecreate = false;
    public boolean isFrozen = false;
    public boolean flowEnabled = false;
    public boolean isP2pStarted = false;
    public boolean aiqeEnabled = false;
    public boolean checkKeyTsNumDisabled = false;
    public boolean completedSeekEnabled = false;
    public boolean releasing = false;
    public boolean resetting = false;
    public boolean isAudioFocused = false;
    public boolean isStarted = false;
    public int mediacodecTimeoutMs = 100;
    public boolean ioDataSourceMode = false;
    public boolean screenOnWhilePlaying = true;
    public int videoRotation = 0;
    public boolean paused = false;
    public boolean sourceStarted = false;
    public int audioStreamType = 0;
    @Nullable
    public String lastErrorMessage = "";
    public boolean localDataSourceEnabled = false;
    public int p2pMode = 0;
    public int cacheSizeIndex = -1;                                     //播放缓存模式(-1 为非缓存模式)
    public IP2pTask p2pTask = null;
    public String p2pKey = null;
    public String proxyUrl = null;
    public boolean freeHttpDnsEnabled = false;
    public DnsManager.HttpDnsMode httpDnsMode = DnsManager.HttpDnsMode.NORMAL;
    /**
     * setDataSource2 sets this to null once a source is actually applied, so "NONE" only lasts
     * until the first non-delayed call.
     */
    public String emptyState = "NONE";
    public boolean drmDelayed = false;
    public WasabiDrmProxy drmProxy = null;
    /**
     * Reset to this same starting value whenever a DRM source has to wait, so the first real call
     * starts from it again.
     */
    public int audioEffectResult = -999;
    public List<MgtvDrmParams.DrmInfo> drmInfoList = null;
    public boolean isDrmRequired = false;

    // Pushes every configured option to the native player, then hands the path to the active player.
    public void setDataSource2(String path) throws IOException {

        // Software decoding with a DRM session that is not ready yet: only the URL is kept and
        // drmDelayed is raised. No native option is set and no source is handed over, so a later
        // call has to finish the job.
        if (isSoftwareDecoder() && getDrmSessionValue() != null && !isDrmReady()) {
            DebugLog.i(buildLogTag(),"setDataSource goto drm proxy delay logic");
            this.drmDelayed = true;
            this.currentUrl = path;
            this.audioEffectResult = -999;
            return;
        }

        DebugLog.i(buildLogTag(), "setDataSource:" + path);

        // 获取播放源地址
        String dataSource = path;

        // DRM ready: the URL is rewritten through a local WasabiDrmProxy. drmFlag and sftc are
        // read from the original path, because the rewritten URL may not carry them, and are then
        // appended again.
        if (isSoftwareDecoder() && getDrmSessionValue() != null && isDrmReady()) {
            try {
                // 重新makeurl后添加drmFlag参数
                this.drmProxy = new WasabiDrmProxy();
                this.drmProxy.init();
                this.drmProxy.start();
                dataSource = this.drmProxy.makeUrl(path);
                boolean isExistParams = UrlUtil.existParams(dataSource);
                String drmFlag = UrlUtil.getUrlParamsValue(path, "drmFlag");
                if (StringUtil.isEmpty(drmFlag) == false) {
                    dataSource = dataSource + (isExistParams == true ? "&" : "?") + "drmFlag=" + drmFlag;
                }

                // 重新makeurl后添加sftc参数
                isExistParams = UrlUtil.existParams(dataSource);
                String sftc = UrlUtil.getUrlParamsValue(path, "sftc");
                if (StringUtil.isEmpty(sftc) == false) {
                    dataSource = dataSource + (isExistParams == true ? "&" : "?") + "sftc=" + sftc;
                }

                dataSource = FlowReportProcessor.replaceUrlSftcNoP2p(dataSource, reportParams);
                DebugLog.i(buildLogTag(), "setDataSource after drm makeUrl:" + dataSource);
            } catch (MgtvDrmErrorCodeException e) {
                DebugLog.i(buildLogTag(), "setDataSource drm makeUrl error:" + e.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleared here on every path that gets this far, so the flag only stays raised after an
        // early return.
        this.drmDelayed = false;

        this.sourceStarted = false;
        // p2pKey always follows the final URL, but currentSource only follows it with P2P off. In
        // P2P modes the earlier currentSource stays in place and is what the m3u8 check and the
        // P2P data source use further down.
        this.p2pKey = dataSource;
        if (p2pMode == 0) {
            this.currentSource = dataSource;
        }

        this.emptyState = null;

        // The previous task state and data source are dropped before the P2P mode is applied again
        // and a new source is built.
        clearTaskState();
        releaseDataSource();
        // 设置当前 P2P模式
        setP2pMode(p2pMode);

        // Only the first call stamps the time; later calls keep the original value.
        if (this.dataSourceSetTime == 0){
            this.dataSourceSetTime =System.currentTimeMillis();
        }

        boolean isOtt = Constants.FOR_OTT;
        if (isOtt && nativePlayer == null) {
            this.audioStreamType = (int)this.lastPlayTime;
        }
        // Every native option below needs playerType 1 or 2 and an existing nativePlayer.
        // Otherwise all of it is skipped, including updateAudioTimestamp, but the source is still
        // handed over at the end.
        if (playerType == 1 || playerType == 2) {
            if (null != nativePlayer) {
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_CODEC, "skip_loop_filter", this.audioBitsPerSample);
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_CODEC, "skip_frame", this.audioChannelCount);
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "framedrop", this.audioBufferCount);
                //设置视频播放时UA
                {
                    if (playerType == 1) {
                        DebugLog.i(buildLogTag(), "------jdoe----set to Imgomediaplayer ffmpeg");
                        versionInfo = playerConfig.getUserAgent(context, 1);
                    } else {
                        // Hardware decoding needs API 16 or later. On older systems playerType is
                        // set back to 1 in the field itself, which also changes every later
                        // playerType check in this method and in later calls. Listeners hear about
                        // it through onInfo(5, 501).
                        if (BuildHelper.isApi16_JellyBeanOrLater()) {
                            DebugLog.i(buildLogTag(), "------jdoe----set to Imgomediaplayer mediacodec");
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                            versionInfo = playerConfig.getUserAgent(context, 2);
                        } else {
                            DebugLog.i(buildLogTag(), "------jdoe--mediacodec--set to Imgomediaplayer ffmpeg");
                            playerType = 1;
                            versionInfo = playerConfig.getUserAgent(context,1);

                            if (infoListener != null) {
                                infoListener.onInfo(5, 501);
                            }
                        }
                    }

                    // VSR settings come from network config and are then narrowed by chip, CPU
                    // architecture and root checks. Later checks win: x86, or isNotRoot()
                    // returning false, turns everything off whatever the chip branch chose.
                    int checkVsr = NetPlayConfig.getPlayCheckVsrVulkan();
                    int imgovsrType = NetPlayConfig.getPlayImgoVsrType();
                    DebugLog.i(buildLogTag(), "jdoe enable_imgovsr " + aiqeEnabled + ", checkVsr:" + checkVsr + ", imgovsrType:" + imgovsrType);
                    // Only 3 is subtracted, and only once, e.g. 4 becomes 1 and 5 becomes 2, while
                    // 7 becomes 4.
                    if (imgovsrType >= 3) {
                        imgovsrType -= 3;
                    }
                    // Kirin: any checkVsr other than 9 becomes 4, and 9 becomes 0. Other chips:
                    // types 1 and 2 fall to 0, and checkVsr 4 falls to 3.
                    if (DeviceInfo.isKirinChip()) {
                        if (checkVsr != 9) {
                            checkVsr = 4;
                        } else {
                            checkVsr = 0;
                        }
                    } else{
                        if (imgovsrType == 1 || imgovsrType == 2) {
                            imgovsrType = 0;
                        }
                        if (checkVsr == 4) {
                            checkVsr = 3;
                        }

                        DebugLog.i(buildLogTag(), "jdoe disable NPU enable_imgovsr " + aiqeEnabled + ", checkVsr:" + checkVsr + ", imgovsrType:" + imgovsrType);
                    }

                    if(BuildHelper.supportX86()){
                        aiqeEnabled = false;
                        checkVsr = 0;
                    }

                    if(!SystemUtil.isNotRoot()){
                        aiqeEnabled = false;
                        checkVsr = 0;
                        DebugLog.e(buildLogTag(), "jdoe disable vsr enable_imgovsr = 0");
                    }
                    //check backend version support vsr;
                    if (aiqeEnabled) {
                        DebugLog.i(buildLogTag(), "jdoe imgovsr_is_supported " + ImgoVsrApi.imgovsr_is_supported() + ", imgovsr_get_version:" + ImgoVsrApi.imgovsr_get_version());
                        if (!"none".equals(ImgoVsrApi.imgovsr_get_version())) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr_type", imgovsrType);
                            isAudioFocused = true;
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr", 0);
                        }
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgovsr", 0);
                    }
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_imgovsr", checkVsr);
                    //视频渲染类型
                    if(videoRenderType == 1) {
                        DebugLog.i(buildLogTag(), "------jdoe----set to video render type opengles");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 1397050439L);
                    } else if(isAudioFocused || ((aiqeEnabled || NetPlayConfig.isEnableSWOpengl()) && playerType == 1)) {
                        DebugLog.i(buildLogTag(), "------jdoe--EnableMediacodecSW--change to video render type opengles");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 1397050439L);
                    } else {
                        DebugLog.i(buildLogTag(), "------jdoe----set to video render type Anativewindow");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                    }
                    //音频渲染类型
                    if(audioRenderType == 1) {
                        DebugLog.i(buildLogTag(), "------jdoe----set to audio render type opensles");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "opensles", 1);
                    } else {
                        DebugLog.i(buildLogTag(), "------jdoe----set to audio render type audiotrack");
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "opensles", 0);
                    }

                    // The flag depends only on the concrete type of the player field.
                    if(player instanceof TextureMediaPlayer) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "inside-release-surface", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "inside-release-surface", 0);
                    }

                    //seek跨片段开关
                    if (hlsSeekWithinSegment) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "seek_within_segment", 1);
                    }
                }
                //播放ua
                if(versionInfo != null) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "user_agent",versionInfo);
                }
                DebugLog.i(buildLogTag(), "setDataSource connecttimeout" + this.connectTimeout + ",dataTimeout:" + this.receiveTimeout);
                if (this.receiveTimeout != null) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "timeout", this.receiveTimeout);
                }
                if (this.connectTimeout != null) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "open_timeout", this.connectTimeout);
                }

                // An audio URL or isBuffering turns video off and also sets accurateSeek to true
                // in the field. That value feeds enable-accurate-seek below and stays set for
                // later calls.
                if (isAudioUrl(dataSource) || isBuffering) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "video-disable", 1);
                    this.accurateSeek = true;
                }

                // indexOf > 0 needs the suffix after at least one character, so a string that
                // starts with ".h264" or ".hevc" does not match.
                if (dataSource != null && dataSource.indexOf(".h264") > 0 ||dataSource != null && dataSource.indexOf(".hevc") > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "audio-disable", 1);
                }

                // Frame image mode turns audio and packet buffering off whatever the URL is.
                if (frameImageMode) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "audio-disable", 1);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "get_frame_image_mode", 1);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                }

                if (dataSource != null) {
                    // Concat playlists get safe set to 0; every other URL leaves the native
                    // default.
                    if (dataSource.indexOf(".concat") > 0 || dataSource.indexOf(".ffconcat") > 0) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "safe", 0);
                    }
                }

                // set buffer
                if (bufferedPosition2 > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-buffer-size", bufferedPosition2);
                }
                if (lastDnsTimeMs > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-buffer-time", lastDnsTimeMs);
                }

                if (isLooping) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec-reconfig-keyframe", 1);
                }

                // isReleased picks between custom protocol off, and custom protocol on together
                // with the TCP hook.
                if (isReleased) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-custom-protocol", 0);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-custom-protocol", 1);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "http-tcp-hook", "imgotcphook");
                }
                // The whitelist is a fixed list. Schemes used by the data sources below, such as
                // mgtvio and mgtvmediadatasource, have to stay in it.
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "protocol_whitelist", "cache,crypto,file,http,https,mgtvmediadatasource,imgohlsds,imgohttphook,imgotcphook,pipe,rtp,srtp,tcp,tls,udp,udplite,rtmp,data,imgoasync,mgtvjsource,mgtvcrypto,mgtvdrmcrypto,mgtvio");
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "no-time-adjust", noTimeAdjust);

                if (bufferStartTime > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-buffering-timeout-time", bufferStartTime);
                }
                if (errorFlag > 0) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "skip_ts_num", errorFlag);
                }

                // Both buffering-timeout options take the inverse of their "disable" field.
                if (disableBufferingTimeoutBeforeFirstFrame) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-before-frame", 0);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-before-frame", 1);
                }

                if (disableBufferingTimeoutAfterFirstFrame) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-after-frame", 0);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-timeout-after-frame", 1);
                }

                // keep-alive and ds_http_dns are only set when fallbackAllowed is true. When it is
                // false they are left unset, not set to 0.
                if (fallbackAllowed) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-imgohlsds-protocol", 1);
                    if (isReleased) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", 1);
                    }

                    if (keepAlive) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "keep-alive", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "keep-alive", 0);
                    }
                    // 使能免费HTTPDNS
                    if (this.freeHttpDnsEnabled && this.httpDnsMode == DnsManager.HttpDnsMode.FREE_HTTP_DNS) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "ds_http_dns", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "ds_http_dns", 0);
                    }
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-imgohlsds-protocol", 0);
                }

                if (imgoHwSpeedMode) {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "speed-play-mode", 1);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "speed-play-mode", 0);
                }

                if(accurateSeek){
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                } else {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0);
                }
                // The value comes from progressIntervalMs.
                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-key-frame-interval", this.progressIntervalMs);

                // 设置AddrInfo策略
                {
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "addrinfo_type", this.playbackMode);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "addrinfo_timeout", this.addrInfoTimeout);

                    //DNS优化设置
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_cache_enable", this.dnsCacheEnable);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_cache_timeout", this.decoderName);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_cache_clear", this.codecType);
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "dns_async_enable", this.dnsAsyncEnable);

                    // start-on-prepared takes audioTrackIndex as it is. The low-latency live
                    // branch below may overwrite it with 1.
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "start-on-prepared", this.audioTrackIndex);
                    if (avDecoderStartDisabled) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "play-on-started", 0);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "play-on-started", 1);
                    }

                    if (enableSeekKeyframe) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-seek-keyframe", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-seek-keyframe", 0);
                    }

                    if (autoRotate) {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "avfilter-auto-rotate", 1);
                    } else {
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "avfilter-auto-rotate", 0);
                    }
                    // open thread name debug
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "log_thread_name", this.logThreadName);
                    //开启流量上报
                    {
                        if (flowReport) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "enable_flow_report", 1);
                            if (StringUtil.isEmpty(flowTsFlag))
                                flowTsFlag = "";
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "flow_ts_flag", flowTsFlag);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "enable_flow_report", 0);
                        }


                        // 是否强制使用硬解
                        if (forceHwDecoder) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "only_hw", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "only_hw", 0);
                        }

                        if (imgoMuxingEnabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgomuxing", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgomuxing", 0);
                        }

                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-amc-keyframe-backup", amcKeyframeBackup);

                        if (hasFirstFrame)
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_skip_ts_error", 1);
                        else
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_skip_ts_error", 0);

                        // Read from network config on every call, overwriting whatever was in the
                        // field.
                        contextModifyErrorCompleted = NetPlayConfig.isCtxModifyErrEnable();
                        if (contextModifyErrorCompleted)
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_context_modify_error", 1);
                        else
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_context_modify_error", 0);

                        // 本地m3u8文件校验
                        if (UrlUtil.isLocal(dataSource) && UrlUtil.isM3u8(dataSource)) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "md5r_check_type", drmErrorCode);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "no-time-adjust", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "md5r_check_type", 0);
                        }

                        // isAudioOnly is mirrored into isPausedByUser, and that field later
                        // decides enable_mgtvcodec_flush_check.
                        if (isAudioOnly) {
                            isPausedByUser = true;
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvmediacodec", 1);
                        } else {
                            isPausedByUser = false;
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvmediacodec", 0);
                        }
                        //-------配置外置音频处理---------
                        boolean enable_imgoWanosaudio_aac = (NetPlayConfig.isAACExAudioEnable() && this.reportParams != null && "101".equalsIgnoreCase(this.reportParams.getDef())
                                && this.mediaPlayer != null && this.mediaPlayer.getDataSourceInfo() != null
                                && "aac".equalsIgnoreCase(this.mediaPlayer.getDataSourceInfo().getAudioFormat())) ? true : false;
                        boolean enbale_imgoWanosaudio_wanos = (NetPlayConfig.isWanosAudioInnerEnable() && this.mediaPlayer != null && this.mediaPlayer.getDataSourceInfo() != null &&
                                "wanos".equalsIgnoreCase(this.mediaPlayer.getDataSourceInfo().getAudioFormat())) ? true : false;
                        // On OTT the definition "101" condition is dropped for AAC.
                        if (isOtt) {
                            enable_imgoWanosaudio_aac = (NetPlayConfig.isAACExAudioEnable() && this.mediaPlayer != null && this.mediaPlayer.getDataSourceInfo() != null
                                    && "aac".equalsIgnoreCase(this.mediaPlayer.getDataSourceInfo().getAudioFormat())) ? true : false;
                        }
                        this.flowEnabled = enable_imgoWanosaudio_aac || enbale_imgoWanosaudio_wanos;
                        // Audio mode always turns the effect on, whatever the format checks gave.
                        if (this.isAudioMode()) {
                            this.flowEnabled = true;
                            DebugLog.i(buildLogTag(), "------jdoe--audio type--isAudioMode mEnableWanosAudio: " + this.flowEnabled);
                        }

                        int localChannel = 0;
                        String localAudioFormat = "";
                        // mediaPlayer must be non-null when this is reached; only the source info
                        // is null-checked. Without source info the channel count is 0 and the
                        // format is "".
                        if (mediaPlayer.getDataSourceInfo() != null) {
                            localChannel = mediaPlayer.getDataSourceInfo().getAudioChannel();
                            localAudioFormat = mediaPlayer.getDataSourceInfo().getAudioFormat();
                        }
                        DebugLog.i(buildLogTag(), "enable_imgoWanosaudio: " + this.flowEnabled + ",mIsSpatializerEnable: "
                                + NetPlayConfig.isSpatializerEnable() + "dataSource channel : " + localChannel +
                                "dataSource audioformat : " + localAudioFormat + ",WanosV2Enable: " + NetPlayConfig.getConfigWanosV2Enable()
                                + ",WanosVersion: " + NetPlayConfig.getConfigWanosVersion());

                        // isP2pStarted comes from the spatializer config only for definition "101"
                        // with wanos audio or at least 4 channels. Otherwise it keeps its previous
                        // value.
                        if (this.reportParams != null && "101".equalsIgnoreCase(this.reportParams.getDef()) &&
                                (("wanos".equalsIgnoreCase(localAudioFormat) || localChannel >= 4))) {
                            this.isP2pStarted = NetPlayConfig.isSpatializerEnable();
                        }

                        // Multi-channel also needs isDrmRequired. When it turns on, the wanos
                        // effect is forced off, so the two are never sent together.
                        if (this.isP2pStarted && isDrmRequired) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_multi_channel", 1);
                            this.flowEnabled = false;
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_multi_channel", 0);
                        }

                        // Version options are only sent with the effect on; turning it off sends
                        // only enable_imgoWanosaudio 0.
                        if (this.flowEnabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosaudio", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosvir_v2", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosvir_ver", 2);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_imgoWanosaudio", 0);
                        }

                        // Any entry in the flush blacklist turns flush-recreate on. Only whether
                        // the list is empty is checked here.
                        if (!MediaCodecHelp.sFlushCodecBlackList.isEmpty()) {
                            DebugLog.i(TAG, "flush in blacklist EnableCodecFlushRecreate");
                            this.codecFlushRecreate = true;
                        } else {
                            this.codecFlushRecreate = false;
                        }

                        if (isPausedByUser) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvcodec_flush_check", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mgtvcodec_flush_check", 0);
                        }

                        if (codecFlushRecreate) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_codec_flush_recreate", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_codec_flush_recreate", 0);
                        }

                        // 针对低延时
                        if (dataSource.startsWith("imgolivehook:")) {
                            if (dataSource.indexOf("rtmp://") != -1 || dataSource.indexOf(".flv") != -1) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                            }
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "video-pictq-size", 2);
                            if (playerType == 1) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_CODEC, "skip_frame", 8);
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "max-fps", 25);
                            }

                        }

                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "live_start_index", liveStartIndex);
                        // A frozen state forces loopCount to 1 in the field before
                        // enable-player-mode is sent, so it also affects later calls.
                        if (isFrozen) {
                            loopCount = 1;
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-live-lowlantacy", 1);
                        }

                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-player-mode", loopCount);
                        // Player mode 3 with frame notify sends 2 for seamless resolution change
                        // and 3 otherwise; without frame notify it sends 1.
                        if (loopCount == 3) {
                            if (isFrameNotify) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", seamlessResolutionChange ? 2 : 3);
                            } else {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", 1);
                            }
                        }

                        // 针对循环播放
                        if (loopCount == 2) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable-handle-resolution-change", 1);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "loop_mode_enable", loopMode);
                        }

                        // 设置起播时间
                        if (videoStartTime >= 0 && videoStartTime < (1 * 24 * 3600 * 1000000L * 7L)) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "video_start_time", videoStartTime);
                            // Fast mode 0 becomes 2 and 1 becomes 3; other values are left alone.
                            // The field keeps the new value, so a repeated call sees 2 or 3 and
                            // leaves it.
                            if (bitrate == 0) {
                                bitrate = 2;
                            } else if (bitrate == 1) {
                                bitrate = 3;
                            }
                        }

                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "enable_mgtv_fast_mode", bitrate);
                        // drm_type is 0 without a session config, 2 for session types "4", "5" or
                        // "6", and 1 for any other type. It goes to both option categories.
                        int drmType = 0;
                        if (drmSession != null && drmSession.getSessionConfig() != null) {
                            if ("4".equalsIgnoreCase(drmSession.getSessionConfig().drmType) || "5".equalsIgnoreCase(drmSession.getSessionConfig().drmType) || "6".equalsIgnoreCase(drmSession.getSessionConfig().drmType)) {
                                drmType = 2;
                            } else {
                                drmType = 1;
                            }
                        }
                        DebugLog.i(buildLogTag(), "set drm_type:" + drmType);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "drm_type", drmType);
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "drm_type", drmType);
                        // Type 2 forces play-on-started to 0, overriding the
                        // avDecoderStartDisabled choice above.
                        if(drmType == 2){
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "play-on-started", 0);
                        }

                        // Only the first entry's type is used; a null or empty list sends 0.
                        if (drmInfoList != null && drmInfoList.size() > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "drm_flag", drmInfoList.get(0).drmType);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "drm_flag", 0);
                        }
                        if (prepareStartPos > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "prepare_start_pos", prepareStartPos);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "prepare_start_pos", prepareStartPos);
                            DebugLog.i(buildLogTag(), "jdoe prepare_start_pos:" + prepareStartPos + ",enable_mgtv_fast_mode:" + bitrate);
                        }
                        //记录之前的播放位置
                        if (lastPlayTime > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "prepare_start_pos", lastPlayTime);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "seek-at-start", lastPlayTime);
                            DebugLog.i(buildLogTag(), "jdoe prepare_start_pos(seek):" + lastPlayTime + ",enable_mgtv_fast_mode:" + bitrate);
                        }

                        // The URL option is skipped only when isReleased is true and
                        // fallbackAllowed is false. With ioDataSourceMode it goes through the
                        // mgtvio scheme.
                        if (this.isReleased == false || fallbackAllowed) {
                            if (ioDataSourceMode) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoplayer-url", "mgtvio:" + dataSource);
                            } else {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoplayer-url", dataSource);
                            }
                        }
                        // Retries, marked by istry "1", turn the key TS count check off and set
                        // is_retry. checkKeyTsNumDisabled turns the check off in every case.
                        if (this.reportParams != null && "1".equalsIgnoreCase(this.reportParams.getIstry())) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 0);
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "is_retry", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 1);
                            if (checkKeyTsNumDisabled) {
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 0);
                            }
                        }

                        if (checkKeyTsNumDisabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_check_key_ts_num", 0);
                        }

                        if (completedSeekEnabled) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_completed_seekto", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_completed_seekto", 0);
                        }

                        // The condition is the whole expression before "?": Kirin without
                        // output-imager rendering, or out-buffer rendering, gives 3; otherwise 2.
                        if (isAudioFocused) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw", (DeviceInfo.isKirinChip() && !NetPlayConfig.isCodecSWRenderOutputImager()) || NetPlayConfig.isCodecSWRenderOutBuffer() ? 0x03 : 0x02);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw", 0);
                        }

                        if (isStarted) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw_mark", 1);
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "enable_mediacodec_sw_mark", 0);
                        }
                        // mediacodec_timeout_ms
                        if (mediacodecTimeoutMs > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_timeout_ms", mediacodecTimeoutMs);
                        }
                        nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "icy", 0);
                        nativePlayer.setLogReport(PlayerConfig.use_report_level, PlayerConfig.use_log_level);
                        nativePlayer.setCrashRecordPath(PlayerConfig.Crash_Path);

                        //set hard decoder support format
                        if (playerType == 2) {//硬解
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                            //h264
                            if (!preferences.getBoolean("prekey_h264_support_high", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_avchigh to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_avchigh", 0);
                            }
                            if (!preferences.getBoolean("prekey_h264_support_main", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_avcmain to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_avcmain", 0);
                            }
                            if (!preferences.getBoolean("prekey_h264_support_base", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_avcbase to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_avcbase", 0);
                            }
                            //h265
                            if (!preferences.getBoolean("prekey_h265_support", true)) {
                                DebugLog.i(buildLogTag(), "------jdoe----set mediacodec_hevc to 0");
                                nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec_hevc", 0);
                            }
                        } else {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                        }

                        // Async capacities are only sent when positive.
                        if (asyncBackwardsCapacity > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoasync-backwards-capacity", asyncBackwardsCapacity);
                        }
                        if (asyncForwardsCapacity > 0) {
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoasync-forwards-capacity", asyncForwardsCapacity);
                        }
                    }
                }
                // Runs only when native options were applied above.
                this.updateAudioTimestamp();
            }
        }

        // The prefix "ImgoRtmpIMediaDataSource:" is exactly 25 characters, so substring(25) leaves
        // the bare URL. This path always turns P2P off and bypasses the URL-based branches below.
        if (dataSource.startsWith("ImgoRtmpIMediaDataSource:")) {
            if (mediaInfo == null)
                mediaInfo = new MediaInfoHolder();
            setP2pMode(0);

            mediaInfo.setUrl(dataSource.substring(25));
            this.p2pMode = 0;
            player.setDataSource(mediaInfo);
            DebugLog.i(buildLogTag(), "setDataSource RtmpIMediaDataSource");
        } else {
            // Source selection order: a local file with localDataSourceEnabled, then a byte buffer
            // in mode 3, then direct P2P in mode 2 with a task, and otherwise the plain URL.
            MediaPlayerApi mp = getActivePlayer();
            if (mp instanceof ImgoMediaPlayerLib) {
                // A "file:" scheme or an absolute path counts as local; cacheSizeIndex is passed
                // on, with -1 for non-cache mode.
                if (this.localDataSourceEnabled && (dataSource.startsWith("file:") || dataSource.startsWith("/"))) {
                    mediaDataSource = new LocalDataSource(dataSource, cacheSizeIndex);
                    if (ioDataSourceMode) {
                        ((ImgoMediaPlayerLib) mp).setDataSource(mediaDataSource, 1); // force use io media data source through mgtvio
                        DebugLog.i(buildLogTag(), "setDataSource MGTVDataSourceLocal io");
                    } else {
                        ((ImgoMediaPlayerLib)mp).setDataSource(mediaDataSource);
                        DebugLog.i(buildLogTag(), "setDataSource MGTVDataSourceLocal");
                    }
                } else if (p2pMode == 3 && this.dataSource instanceof MgtvByteBufferPlayerDataSource) {
                    MgtvByteBufferPlayerDataSource byteBufferPlayerDataSource = (MgtvByteBufferPlayerDataSource) this.dataSource;
                    mediaDataSource = new ByteBufferDataSource(byteBufferPlayerDataSource.getBufferMap(), byteBufferPlayerDataSource.getPath());
                    mediaDataSource.setLogTag("main");
                    nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_FORMAT, "imgoplayer-url", "mgtvio:" + dataSource);
                    ((ImgoMediaPlayerLib) mp).setDataSource(mediaDataSource, 1); // force use io media data source through mgtvio
                } else if (p2pMode == 2 && p2pTask != null) {
                    // Direct P2P needs an m3u8 currentSource and a task that P2pMgr still knows
                    // about. Otherwise playback falls back to the plain URL.
                    if (UrlUtil.isM3u8(this.currentSource)) {
                        boolean bTaskExist = P2pMgr.isTaskExist(p2pTask);
                        if (bTaskExist) {
                            MGTVP2pDirectMediaDataSource.Config msConfig = new MGTVP2pDirectMediaDataSource.Config()
                                    .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                                    .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                            nativePlayer.setOption(ImgoMediaPlayerLib.OPT_CATEGORY_PLAYER, "video-source-type", cacheSizeIndex);
                            mediaDataSource = new MGTVP2pDirectMediaDataSource(this, this.currentSource, cacheSizeIndex, p2pTask.getImgoTask(), msConfig);
                            mediaDataSource.setLogTag("main");
                            // CDN IPs reported by the P2P source are passed to the player whenever
                            // one is available at that moment.
                            mediaDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                                @Override
                                public void onSourceInfoUpdate(Object sourceInfo) {
                                    String cdnIp = P2pMgr.getCdnIpFromSourceInfo(sourceInfo);
                                    if (MediaPlayerCore.getPlayer(MediaPlayerCore.this) != null) {
                                        DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this), "setDataSource onSourceInfoUpdate cdnip:" + cdnIp);
                                        MediaPlayerCore.getPlayer(MediaPlayerCore.this).setLastIP(cdnIp);
                                    }
                                }
                            });
                            ((ImgoMediaPlayerLib) mp).setDataSource(mediaDataSource);
                            DebugLog.i(buildLogTag(), "setDataSource MGTVP2pDirectMediaDataSource");
                        } else {
                            // Falling back from P2P resets the mode to 0 and reports P2ps 3, so
                            // the report shows the fallback.
                            this.p2pMode = 0;
                            if (reportParams != null) {
                                reportParams.setP2ps(3);
                            }
                            setUrlOption(dataSource,cacheSizeIndex);
                            mp.setDataSource(dataSource);
                            DebugLog.i(buildLogTag(), "setDataSource1 NORMAL path:" + dataSource);
                        }
                    } else {
                        // Only mode 2 is reset and reported here; other modes keep their value and
                        // just play the plain URL.
                        if (this.p2pMode == 2) {
                            this.p2pMode = 0;
                            if (reportParams != null) {
                                reportParams.setP2ps(3);
                            }
                        }
                        setUrlOption(dataSource,cacheSizeIndex);
                        mp.setDataSource(dataSource);
                        DebugLog.i(buildLogTag(), "setDataSource2 " + getPlaybackTypeName(p2pMode) + " path:" + dataSource);
                    }
                } else {
                    if (this.p2pMode == 2) {
                        this.p2pMode = 0;
                        if (reportParams != null) {
                            reportParams.setP2ps(3);
                        }
                    }
                    setUrlOption(dataSource,cacheSizeIndex);
                    mp.setDataSource(dataSource);

                    DebugLog.i(buildLogTag(), "setDataSource2 " + getPlaybackTypeName(p2pMode) + " path:" + dataSource);
                }

            } else {
                // An active player that is not ImgoMediaPlayerLib only gets the plain URL, through
                // the player field, after the same mode 2 fallback handling.
                if (this.p2pMode == 2) {
                    this.p2pMode = 0;
                    if (reportParams != null) {
                        reportParams.setP2ps(3);
                    }
                }
                setUrlOption(dataSource,cacheSizeIndex);
                player.setDataSource(dataSource);
                DebugLog.i(buildLogTag(), "setDataSource3 " + getPlaybackTypeName(p2pMode) + " path:" + dataSource);
            }
        }
    }

}
