package com.rallerel.media.player;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.pragma.DebugLog;

public class MediaPlayerCore {

    // imgoasync in-memory seek window sizes, in bytes
    public int asyncBackwardWithoutSeekBytes;
    public int asyncForwardWithoutSeekBytes;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;

    // timeouts are kept in microseconds, as strings
    public String connectTimeout = "5000000";
    /**
     * The default of "10000000" microseconds is 10 seconds.
     */
    public String receiveTimeout = "10000000";
    /**
     * The default of 2 holds until code 201507063 overrides it.
     */
    public long retryCount = 2L;
    public long lastDnsTimeMs = 0L;
    public long bufferedPosition2 = 0L;
    public long bufferStartTime = 0L;
    public int bufferingCount = 0;
    public int audioRenderType = 0;
    public boolean audioTypeMp3 = false;

    public boolean frameImageMode = false;

    public String emptyState = "NONE";
    public boolean isBuffering = false;
    public boolean hlsSeekWithinSegment = false;
    public boolean isReleased = false;
    public int bufferLevel = 0;

    /**
     * Unlike the after-first-frame flag, this one starts as true, so a timeout before the first
     * frame stays disabled until code 2016060201 is sent with a value other than 1.
     */
    public boolean disableBufferingTimeoutBeforeFirstFrame = true;
    public boolean disableBufferingTimeoutAfterFirstFrame = false;

    /**
     * This starts as true, so only an explicit value other than 1 for code 2016070401 clears it.
     */
    public boolean fallbackAllowed = true;
    public boolean imgoHwSpeedMode = false;

    public boolean buffering = false;
    public boolean accurateSeek = false;
    public int progressIntervalMs = 1000;
    /**
     * The default of 1 lies inside 0..2, so the first call with code 2017061201 is always applied.
     */
    public int playbackMode = 1;
    public int audioTrackIndex = 0;

    public boolean avDecoderStartDisabled = false;
    /**
     * "0" holds until code 2017061202 stores a scaled value.
     */
    public String addrInfoTimeout = "0";

    public boolean enableSeekKeyframe = false;
    public int dnsCacheEnable = 0;
    /**
     * The default "-1" is a string, and it is overwritten by the string form of a scaled int.
     */
    public String decoderName = "-1";
    public int codecType = 0;
    public int dnsAsyncEnable = 0;
    public int liveStartIndex = 0;
    public int loopCount = 0;
    public int loopMode = 0;
    public int bitrateLevel = 0;

    public int audioBitsPerSample = 48;
    public int audioChannelCount = 0;
    public int audioBufferCount = 8;

    public long lastPlayTime = 0;
    public int errorFlag = 0;

    public boolean autoRotate = false;
    public boolean flowReport = false;
    public boolean forceHwDecoder = false;
    public boolean imgoMuxingEnabled = false;

    // 0: disabled, 1 or 2: backup mode
    public int amcKeyframeBackup = 0;

    public boolean contextModifyErrorCompleted = false;

    public boolean hasFirstFrame = false;

    // 0: disabled, 1 or 2: md5 check type
    public int drmErrorCode = 0;

    public boolean isAudioOnly = false;

    public boolean isPausedByUser = false;

    public boolean codecFlushRecreate = false;

    public boolean isLooping = false;

    public boolean aiqeEnabled = false;

    public boolean hdjMode = false;
    public boolean hdjUrlIsLast = false;

    public boolean checkKeyTsNumDisabled = false;

    public boolean completedSeekEnabled = false;

    public boolean oplusSrEnabled = false;

    public boolean oplusOsieEnabled = false;

    public boolean isAudioFocused = false;
    public boolean mediacodecSwRenderMark = false;

    /**
     * The default of 100 ms applies until code 2023020801 replaces it. The value is stored without
     * bounds.
     */
    public int mediacodecTimeoutMs = 100;

    // Applies one player option, selected by its numeric config id.
    public void setConfig(int configCode, int configValue) {
        // Each case writes exactly one field, and the same code can be applied again to overwrite
        // it. Apart from the cases that clamp or gate their input, values are stored without range
        // checks.
        switch (configCode) {
            case 201507061:
                // Milliseconds become microseconds in int arithmetic before the string is built.
                // For example, 5000 gives "5000000". configValue must stay at or below 2147483 for
                // the product to fit in an int.
                connectTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig connecttimeout(ms):" + configValue);
                break;
            case 201507062:
                // Same conversion as the connect timeout: 10000 ms becomes "10000000"
                // microseconds, with the same int limit of 2147483.
                receiveTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig dataTimeout(ms):" + configValue);
                break;
            // The int is widened to long, so no overflow is possible here. A negative count is
            // stored as given.
            case 201507063:
                retryCount = configValue;
                DebugLog.d(buildLogTag(), "setConfig reconnect count:" + retryCount);
                break;
            case 201507065:
                bufferingCount = configValue;
                DebugLog.d(buildLogTag(), "setConfig video render type:" + bufferingCount);
                break;
            case 201507066:
                audioRenderType = configValue;
                DebugLog.d(buildLogTag(), "setConfig audio render type:" + audioRenderType);
                break;
            case 201507067:
                // Like every on/off case in this switch, only exactly 1 turns the flag on. Any
                // other value, such as 2 or -1, turns it off rather than being ignored.
                if (configValue == 1) {
                    audioTypeMp3 = true;
                    DebugLog.d(buildLogTag(), "setConfig player audio type,eg:mp3");
                } else {
                    audioTypeMp3 = false;
                }
                break;
            case 2016010201:
                // Stored as given, in milliseconds, with no unit conversion, unlike the timeouts
                // above.
                lastDnsTimeMs = configValue;
                DebugLog.d(buildLogTag(), "setConfig player max buffer time(ms):" + configValue);
                break;
            case 2016010202:
                // The product is computed in int and only then widened to long, so configValue
                // must stay below 2048 for the size to be right. For example, 16 gives 16 * 1024 *
                // 1024 = 16777216 bytes.
                bufferedPosition2 = configValue * 1024 * 1024;
                DebugLog.d(buildLogTag(), "setConfig player max buffer size(MB):" + configValue);
                break;
            case 2016010203:
                if (configValue == 1) {
                    isBuffering = true;
                    DebugLog.d(buildLogTag(), "setConfig player reconfig surface from key frame for mediacodec");
                } else {
                    isBuffering = false;
                }
                break;
            case 2016010204:
                // Kept in milliseconds as passed, with no scaling applied.
                bufferStartTime = configValue;
                DebugLog.d(buildLogTag(), "setConfig player max buffering timeout time(ms):" + configValue);
                break;
            case 2016021701:
                audioBitsPerSample = configValue;
                DebugLog.i(buildLogTag(), "setConfig skip loop filter type:" + audioBitsPerSample);
                break;
            case 2016021702:
                audioChannelCount = configValue;
                DebugLog.d(buildLogTag(), "setConfig skip frame type:" + audioChannelCount);
                break;
            case 2016021703:
                audioBufferCount = configValue;
                DebugLog.d(buildLogTag(), "setConfig frame drop num:" + audioBufferCount);
                break;
            case 2016021704:
                if (configValue == 1) {
                    hlsSeekWithinSegment = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable seek within segment for hls");
                } else {
                    hlsSeekWithinSegment = false;
                }
                break;
            case 2016021705:
                if (configValue == 1) {
                    isReleased = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo custom protocol");
                } else {
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo custom protocol");
                    isReleased = false;
                }
                break;
            case 2016021706:
                bufferLevel = configValue;
                DebugLog.d(buildLogTag(), "setConfig player time adjust type:" + bufferLevel);
                break;
            case 2016032101:
                // add start seek position for player
                lastPlayTime = configValue;
                DebugLog.d(buildLogTag(), "setConfig player seek position(ms) start:" + lastPlayTime);
                break;
            case 2016041201:
                errorFlag = configValue;
                DebugLog.d(buildLogTag(), "setConfig hls skip ts num:" + errorFlag);
                break;
            case 2016060201:
                if (configValue == 1) {
                    disableBufferingTimeoutBeforeFirstFrame = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable buffering timeout before first frame!");
                } else {
                    disableBufferingTimeoutBeforeFirstFrame = false;
                }
                break;
            case 2016060202:
                if (configValue == 1) {
                    disableBufferingTimeoutAfterFirstFrame = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable buffering timeout after first frame!");
                } else {
                    disableBufferingTimeoutAfterFirstFrame = false;
                }
                break;
            case 2016070401:
                if (configValue == 1) {
                    fallbackAllowed = true;
                    // Both branches log, so any change to this flag can be seen in the log.
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo hls datasource protocol!");
                } else {
                    fallbackAllowed = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo hls datasource protocol!");
                }
                break;
            case 2016081801:
                if (configValue == 1) {
                    // The platform level is read on every call to this case, not cached.
                    final int curVersion = BuildHelper.getSDKVersion();
                    // The mode is only kept on API level 23 or higher. On a lower level a request
                    // to enable it is still stored as false, so callers cannot assume the flag
                    // follows configValue.
                    if (curVersion >= 23) {
                        imgoHwSpeedMode = true;
                        DebugLog.d(buildLogTag(), "setConfig player enable imgo HW speed mode!");
                    } else {
                        imgoHwSpeedMode = false;
                        // The logged version helps explain why an enable request ended up stored
                        // as false.
                        DebugLog.d(buildLogTag(), "setConfig player enable imgo HW speed mode, but auto disable for not support,cur_version:!" + curVersion);
                    }
                } else {
                    imgoHwSpeedMode = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo HW speed mode!");
                }
                break;
            case 2017031301:
                if (configValue == 1) {
                    buffering = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable http keep alive mode");
                } else {
                    buffering = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable http keep alive mode");
                }
                break;
            case 2017031302:
                if (configValue == 1) {
                    accurateSeek = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo accurate seek mode!");
                } else {
                    accurateSeek = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo accurate seek mode!");
                }
                break;
            case 2017051801:
                // Stored as given, with no lower bound, so 0 or a negative value is accepted.
                progressIntervalMs = configValue;
                DebugLog.d(buildLogTag(), "setConfig accuate seek key frame interval num:" + progressIntervalMs);
                break;
            case 2017061201:
                // only applied while the current value is within 0..2
                if (playbackMode >= 0 && playbackMode <= 0x02) {
                    playbackMode = configValue;
                }
                DebugLog.i(buildLogTag(), "setConfig player setting getaddrinfo dns family type:" + playbackMode);
                break;
            case 2017061202:
                // Milliseconds are stored as a microsecond string, so 3000 becomes "3000000". The
                // same int limit of 2147483 applies.
                addrInfoTimeout = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig AddrinfoTimeout(ms):" + configValue);
                break;
            case 2017080701:
                if (configValue == 1) {
                    enableSeekKeyframe = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable imgo seek force from key frame mode!");
                } else {
                    enableSeekKeyframe = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable imgo seek force from key frame mode!");
                }
                break;
            case 2017112301:
                audioTrackIndex = configValue;
                DebugLog.i(buildLogTag(), "setConfig player prepared data to start mode:" + audioTrackIndex);
                break;
            case 2017122201:
                // Kilobytes are converted to bytes in int arithmetic, so 64 gives 65536.
                // configValue must stay at or below 2097151 for the product to fit.
                asyncBackwardWithoutSeekBytes = configValue * 1024;
                DebugLog.d(buildLogTag(), "setConfig imgoasync data memory seek backward without seeking,BWSize:" + asyncBackwardWithoutSeekBytes);
                break;
            case 2017122202:
                // Same KB-to-byte conversion as the backward window, so 128 gives 131072 bytes,
                // under the same limit.
                asyncForwardWithoutSeekBytes = configValue * 1024;
                DebugLog.d(buildLogTag(), "setConfig imgoasync data memory seek forwards without seeking,BWSize:" + asyncForwardWithoutSeekBytes);
                break;

            case 2018022701:
                dnsCacheEnable = configValue;
                DebugLog.d(buildLogTag(), "setConfig player network dns cache enable:" + configValue);
                break;
            case 2018022702:
                // The value is multiplied by 1000 and kept as a string in this field. For example,
                // 60 becomes "60000". The int limit of 2147483 applies here too.
                decoderName = "" + configValue * 1000;
                DebugLog.d(buildLogTag(), "setConfig network dns cache timeout(ms):" + configValue);
                break;
            case 2018022703:
                codecType = configValue;
                DebugLog.d(buildLogTag(), "setConfig player network dns cache clear enable:" + configValue);
                break;
            case 2018042401:
                if (configValue == 1) {
                    autoRotate = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable auto rotate!");
                } else {
                    autoRotate = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable auto rotate!");
                }
                break;
            case 2021031501:
                if (configValue == 1) {
                    flowReport = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable flow report!");
                } else {
                    flowReport = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable flow report!");
                }
                break;
            case 2018051001:
                if (configValue == 1) {
                    forceHwDecoder = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable force hw decoder mode!");
                } else {
                    forceHwDecoder = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable force hw decoder mode!");
                }
                break;
            case 2018071401:
                if (configValue == 1) {
                    imgoMuxingEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable muxing video function!");
                } else {
                    imgoMuxingEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable muxing video function!");
                }
                break;
            case 2018091301:
                // Only 1 and 2 are kept as given. Every other value, including negatives and 3,
                // resets the field to 0, which means disabled.
                if (configValue == 1 || configValue == 2) {
                    amcKeyframeBackup = configValue;
                    DebugLog.d(buildLogTag(), "setConfig player enable mediacodec key frame backup function mode: " + amcKeyframeBackup);
                } else {
                    amcKeyframeBackup = 0;
                    DebugLog.d(buildLogTag(), "setConfig player disable mediacodec key frame backup function!");
                }
                break;
            case 2018091302:
                // The index is stored raw, and negatives are not rejected.
                liveStartIndex = configValue;
                DebugLog.d(buildLogTag(), "setConfig player live start index : " + liveStartIndex);
                break;
            case 2018100801:
                // Values 1 to 3 are stored as given. Anything else, including negatives, falls
                // back to 0 and is logged as normal mode.
                if (configValue == 1) {
                    loopCount = 1;
                    DebugLog.d(buildLogTag(), "setConfig player enable live mode ");
                } else if (configValue == 2) {
                    loopCount = 2;
                    DebugLog.d(buildLogTag(), "setConfig player enable loop mode ");
                } else if (configValue == 3) {
                    loopCount = 3;
                    DebugLog.d(buildLogTag(), "setConfig player enable smooth mode ");
                } else {
                    loopCount = 0;
                    DebugLog.d(buildLogTag(), "setConfig player enable normal mode ");
                }
                break;
            case 2018110701:
                dnsAsyncEnable = configValue;
                DebugLog.d(buildLogTag(), "setConfig player network dns native async enable:" + dnsAsyncEnable);
                break;
            case 2018112701:
                // Any int is accepted here, unlike the clamped case for code 2018100801.
                loopMode = configValue;
                DebugLog.d(buildLogTag(), "setConfig loopplayer loop mode: " + loopMode);
                break;
            case 2018112702:
                bitrateLevel = configValue;
                DebugLog.d(buildLogTag(), "setConfig player prepare start positon(ms): " + bitrateLevel);
                break;
            case 2019050601:
                if (configValue == 1) {
                    hasFirstFrame = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable hls skip ts num >= 5 error completed!");
                } else {
                    hasFirstFrame = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable hls skip ts num >= 5 error completed!");
                }
                break;
            case 2019050602:
                if (configValue == 1) {
                    contextModifyErrorCompleted = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable context modify error completed!");
                } else {
                    contextModifyErrorCompleted = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable context modify error completed!");
                }
                break;
            case 2019052701:
                // Only 1 and 2 are kept as the check type. Any other value stores 0, so a bad
                // value switches the check off rather than being rejected.
                if (configValue == 1 || configValue == 2) {
                    drmErrorCode = configValue;
                    DebugLog.d(buildLogTag(), "setConfig player enable local hls file play md5 check, type:" + drmErrorCode);
                } else {
                    drmErrorCode = 0;
                    DebugLog.d(buildLogTag(), "setConfig player disable local hls file play md5 check");
                }
                break;
            case 2019053101:
                if (configValue == 1) {
                    isAudioOnly = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable mgtvmediacodec(support async create codec)!");
                } else {
                    isAudioOnly = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable mgtvmediacodec(support async create codec)!");
                }
                break;
            case 2019090401:
                if (configValue == 1) {
                    hdjMode = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable HDJ mode!");
                } else {
                    hdjMode = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable HDJ mode!");
                }
                break;
            case 2019090402:
                if (configValue == 1) {
                    hdjUrlIsLast = true;
                    DebugLog.d(buildLogTag(), "setConfig player HDJ URL is last!");
                } else {
                    hdjUrlIsLast = false;
                    DebugLog.d(buildLogTag(), "setConfig player HDJ url is not last!");
                }
                break;
            case 2019121101:
                if (configValue == 1) {
                    isPausedByUser = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable mgtvmediacodec(support async flush)!");
                } else {
                    isPausedByUser = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable mgtvmediacodec(support async flush)!");
                }
                break;
            case 2019121102:
                if (configValue == 1) {
                    codecFlushRecreate = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable mediacodec(support flush to recreate codec)!");
                } else {
                    codecFlushRecreate = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable mediacodec(support flush to recreate codec)!");
                }
                break;
            case 2020021001:
                if (configValue == 1) {
                    frameImageMode = true;
                    DebugLog.d(buildLogTag(), "setConfig player get frame imgage mode,only for ffmpeg decoder");
                } else {
                    frameImageMode = false;
                }
                break;
            case 2020060901:
                if (configValue == 1) {
                    checkKeyTsNumDisabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable keyframe seek ts num check!");
                } else {
                    checkKeyTsNumDisabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player enable keyframe seek ts num check!");
                }
                break;
            case 2020072001:
                if (configValue == 1) {
                    isAudioFocused = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable mediacodec sw render!");
                } else {
                    isAudioFocused = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable mediacodec sw render!");
                }
                break;
            case 2020072002:
                if (configValue == 1) {
                    mediacodecSwRenderMark = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable mediacodec sw render mark!");
                } else {
                    mediacodecSwRenderMark = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable mediacodec sw render mark!");
                }
                break;
            case 2020072201:
                if (configValue == 1) {
                    avDecoderStartDisabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player disable AV decoder start!");
                } else {
                    avDecoderStartDisabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player enable AV decoder start!");
                }
                break;
            case 2020080601:
                if (configValue == 1) {
                    completedSeekEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable seekto on completed!");
                } else {
                    completedSeekEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable seekto on completed!");
                }
                break;

            case 2020102101:
                if (configValue == 1) {
                    oplusSrEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable vendor.oplus-sr-enable.value!");
                } else {
                    oplusSrEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable vendor.oplus-sr-enable.value!");
                }
                break;
            case 2020110501:
                if (configValue == 1) {
                    oplusOsieEnabled = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable vendor.oplus-osie-enable.value!");
                } else {
                    oplusOsieEnabled = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable vendor.oplus-osie-enable.value!");
                }
                break;
            case 2021030401:
                if (configValue == 1) {
                    isLooping = true;
                    DebugLog.d(buildLogTag(), "setConfig player enable live low lantacy!");
                } else {
                    isLooping = false;
                    DebugLog.d(buildLogTag(), "setConfig player disable live low lantacy)!");
                }
                break;

            case 2022031001:
                if (configValue == 1) {
                    aiqeEnabled = true;
                    DebugLog.i(buildLogTag(), "setConfig player enable imgovsr!");
                } else {
                    aiqeEnabled = false;
                    DebugLog.i(buildLogTag(), "setConfig player disable imgovsr!");
                }
                break;
            case 2023020801:
                // The value is taken as given in milliseconds, and 0 or negatives are not filtered
                // out.
                mediacodecTimeoutMs = configValue;
                DebugLog.i(buildLogTag(), "setConfig player mediacodec timeout ms=" + configValue);
                break;
            // An unknown code changes no field and is only logged at error level, so a mistyped id
            // fails silently for playback.
            default:
                DebugLog.e(buildLogTag(), "setConfig unknown arg_type:" + configCode + ",arg_value:" + configValue);
        }
    }

}
