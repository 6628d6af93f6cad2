/*
 * Converts player-layer models into the structures the media player and its reporting take, and
 * holds small helpers around them. transInternalInfo builds a fresh PlayParams from a PlayerInfo
 * and fills its ReportParams, data source info and DRM info. When the quality changes,
 * transQualityInternalInfo updates that same PlayParams in place, and transReportParams adds the
 * proxy type and last-retry flags to a ReportParams. transBufferType, transCaseType and
 * transVideoType map int or enum codes to the values those structures take, and the remaining
 * methods test URL extensions and read the app's received-traffic counter.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.net.TrafficStats;
import android.os.Process;

import androidx.annotation.NonNull;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.CaseType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceInfo;
import com.cyvenor.tv.proxy.libplayer.model.VideoType;

import app.player2.DrmInfo;
import app.player2.PlayParams;

import app.util2.DeviceInfo;
import app.util2.InfoManager;
import app.util2.ParseUtils;
import app.util2.StringUtils;
import app.util2.UriUtils;

public class DataUtils {

    private static final String VIDEO_URL_EXT_M3U8 = ".m3u8";

    private static final String VIDEO_URL_EXT_TS = ".ts";

    private static final String VIDEO_URL_EXT_MP4 = ".mp4";

    public static final String API_NAME = "apiName";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String HTTP_CODE = "httpCode";
    public static final String REQUEST_DOMAIN = "requestDomain";
    public static final String SERVER_ADDRESS = "serverAddress";
    public static final String ERROR_EXTRA = "errorExtra";
    public static final String SERVER_CODE = "serverCode";

    /**
     * TRY_TYPE_NORMAL is a String while the other try types are ints. The preview-type code passes
     * both through String.valueOf, so it writes "0" or "2".
     */
    public static final String TRY_TYPE_NORMAL = "0";
    public static final int TRY_TYPE_CONTENT = 1;
    public static final int TRY_TYPE_CONTENT_HOT_POINT = 2;
    public static final int TRY_TYPE_QUALITY = 3;

    private static final String DEFAULT_CF = "1";

    public static final String ACP_AUTO_PLAY_YES = "1";
    public static final String ACP_AUTO_PLAY_NO = "0";

    public static final String PLAYER_IS_TRY_SEE = "1";
    public static final String PLAYER_NOT_TRY_SEE = "0";
    public static final String CODE_2010501 = "2010501";

    /**
     * transReportParams writes one of these two values as the report's last-retry value.
     */
    private static final int LAST_RETRY_FALSE = 0;

    private static final int LAST_RETRY_TRUE = 1;

    public static boolean isM3U8(String url) {
        return isValid(url, VIDEO_URL_EXT_M3U8);
    }

    /**
     * Takes the path from UriUtils.getPath and returns false when it is null. It then compares the
     * lowercase form of the path, so ".M3U8" and ".m3u8" both match. The ext argument is not
     * converted, so it must already be lowercase. Example: the path /a/B.M3U8 becomes /a/b.m3u8
     * and ends with .m3u8.
     */
    public static boolean isValid(String url, String ext) {
        String path = UriUtils.getPath(url);
        return path != null && path.toLowerCase().endsWith(ext);
    }

    public static long getUidRxBytes() {
        int uid = Process.myUid();
        // TrafficStats returns UNSUPPORTED (-1) when per-UID counting is not available. Mapping
        // that to 0 keeps callers from seeing a negative byte count. The counter is read a second
        // time to get the value that is returned.
        return (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) ? 0 : (TrafficStats.getUidRxBytes(
                uid));
    }

    public static int transBufferType(IPlayConfig.PlayerType playerType, int type) {
        // A system player ignores the requested type and always gets 2.
        if (playerType == IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM) {
            return 2;
        }
        int bufferType;

        // Shifts the known codes up by one: 0 becomes 1, 1 becomes 2 and 2 becomes 3. Any other
        // value, such as 7 or -1, becomes 4.
        switch (type) {
            case 0:
                bufferType = 1;
                break;
            case 1:
                bufferType = 2;
                break;
            case 2:
                bufferType = 3;
                break;
            default:
                bufferType = 4;
        }
        return bufferType;
    }

    public static int transCaseType(CaseType caseType) {
        // Only CHANGE_DEFINITION maps to 1. The default branch breaks out of the switch, so every
        // other case type yields 0. A null argument would throw from the enum switch, which is why
        // transInternalInfo checks for null first.
        switch (caseType) {
            default:
                //no action
                break;
            case CHANGE_DEFINITION:
                return 1;
        }
        return 0;
    }

    @NonNull
    public static PlayParams transInternalInfo(PlayerInfo playerInfo, boolean isAutoPlay, boolean enableDrm) {
        // Builds a new PlayParams on each call. The ReportParams, DataSourceInfo and DrmInfo
        // created below are all attached to it, so the caller gets one linked object graph.
        PlayParams playParams = new PlayParams();
        playParams.setHardwareDecode(isAutoPlay);
        //播放url
        playParams.setVideoId(playerInfo.getPath());
        playParams.setReferrer(playerInfo.getSubtitle());
        playParams.setBizTag(playerInfo.getSeekFileHash());
        //tsflowtag
        playParams.setSessionId(playerInfo.getTsFlowTag());

        //起播时长
        playParams.setStartPosition(playerInfo.getStartPosition());
        playParams.setSpareDuration(playerInfo.getSpareDuration());
        playParams.setContentUrl(playerInfo.getVid());
        playParams.setDecodeQuality(playerInfo.getQuality());
        // DRM is enabled only when both the PlayerInfo pre-load flag and the enableDrm argument
        // are true.
        playParams.setDrmEnabled(playerInfo.isPreLoad() && enableDrm);
        //视频编码格式
        playParams.setVideoCodec(playerInfo.getVideoFormat());
        playParams.setPlayId(playerInfo.getFileFormat());
        playParams.setLogged(playerInfo.isLastRetry());
        playParams.setDualPlayer(playerInfo.isEnableWanosAudio());
        //试看类型
        playParams.setMode(playerInfo.getTryType());
        //热点视频开始位置
        playParams.setHotPointStartTime(playerInfo.getHotPointStartTime());
        //播放器类型
        playParams.setPlayerType(playerInfo.getDualPlayerType());
        ReportParams reportParams = new ReportParams();

        // When StringUtils.isEmpty reports the suuid as empty, neither the report's video session
        // nor the page ref is set.
        if (!StringUtils.isEmpty(playerInfo.getSuuid())) {
            reportParams.setVideoSession(playerInfo.getSuuid());
            playParams.setPageRef(playerInfo.getSuuid());
        }

        //一级分类
        reportParams.setCid(playerInfo.getFstlvlId());

        //专辑id
        reportParams.setBsid(playerInfo.getSeriesId());

        //是否试看
        reportParams.setIstry(playerInfo.getIsTry());

        //是否vip
        reportParams.setPay(playerInfo.getPay());
        // The same isAutoPlay flag sets both acp here and ap further down, as "1" when true and
        // "0" when false.
        reportParams.setAcp(isAutoPlay ? ACP_AUTO_PLAY_YES : ACP_AUTO_PLAY_NO);

        reportParams.setAbt(playerInfo.getAbt());
        reportParams.setBdid(playerInfo.getPlId());

        //cpn 视频类型
        reportParams.setCpn(playerInfo.getPlayPriority());

        //播放地址
        reportParams.setUrl(playerInfo.getPath());

        //是否有广告
        reportParams.setHasAd(ParseUtils.parseInt(playerInfo.getIsad()));

        //imei
        reportParams.setFpa(InfoManager.getInstance().getImei());

        //model
        reportParams.setFpn(InfoManager.getInstance().getDeviceModel());

        //fpid 设备制造商
        reportParams.setFpid(InfoManager.getInstance().getBrand());

        // An empty cf falls back to DEFAULT_CF, which is "1".
        reportParams.setCf(StringUtils.isEmpty(playerInfo.getCf()) ? DEFAULT_CF : playerInfo.getCf());
        reportParams.setPlid(playerInfo.getClipId());
        reportParams.setAp(isAutoPlay ? ACP_AUTO_PLAY_YES : ACP_AUTO_PLAY_NO);

        // vfps //帧率
        reportParams.setVfps(playerInfo.getFramerate());

        // Video type and case type are copied only when present, because the enum switches in
        // transVideoType and transCaseType cannot take null.
        if (playerInfo.getVideoType() != null) {
            reportParams.setVideoType(transVideoType(playerInfo.getVideoType()));
        }

        if (playerInfo.getCaseType() != null) {
            reportParams.setCaseType(transCaseType(playerInfo.getCaseType()));
        }
        // Key info is filled only when a seek file path exists. Otherwise only keyInfoExist is
        // set, to false, and the other key info fields are left as they are.
        if (!StringUtils.isEmpty(playerInfo.getSeekFilePath())) {
            reportParams.getKeyInfo().keyInfoExist = true;
            reportParams.getKeyInfo().keyinfoVid = playerInfo.getVid();
            reportParams.getKeyInfo().keyinfoDef = playerInfo.getQuality() + "";
            reportParams.getKeyInfo().keyinfoUrl = playerInfo.getSeekFilePath();
            reportParams.setVideoFileHash(playerInfo.getSeekFileHash());
        } else {
            reportParams.getKeyInfo().keyInfoExist = false;
        }

        //def
        reportParams.setDef(playerInfo.getQuality() + "");

        //vid
        reportParams.setVid(playerInfo.getVid());

        //cdnip
        reportParams.setCdnip(playerInfo.getCdnip());
        //did
        reportParams.setDid(DeviceInfo.getDeviceId());
        //svds
        reportParams.setSvds(playerInfo.getVideoIntroduction());
        reportParams.setRetryIndex(playerInfo.getRetryIndex());
        // This runs after the video type was copied above, so a try-see play (isTry "1") overrides
        // it with TRY_WATCHING. The preview type is "2" for a hot-point try (tryType 2) and "0"
        // for any other try type; for example, tryType 1 gives "0".
        if (PLAYER_IS_TRY_SEE.equals(playerInfo.getIsTry())) {
            reportParams.setVideoType(ReportParams.VideoType.TRY_WATCHING);
            reportParams.setPlayPreviewType(isHotPointTry(playerInfo.getTryType())
                    ? String.valueOf(DataUtils.TRY_TYPE_CONTENT_HOT_POINT) : String.valueOf(DataUtils.TRY_TYPE_NORMAL));
        }
        playParams.setReportParams(reportParams);

        // Width and height arrive as strings and are parsed through ParseUtils before they go into
        // the data source info.
        MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo();
        dataSourceInfo.setVideoFormat(playerInfo.getVideoFormat());
        dataSourceInfo.setFileFormat(playerInfo.getFileFormat());
        dataSourceInfo.setAudioFormat(playerInfo.getAudioFormat());
        dataSourceInfo.setVideoHeight(ParseUtils.parseInt(playerInfo.getVideoHeight()));
        dataSourceInfo.setVideoWidth(ParseUtils.parseInt(playerInfo.getVideoWidth()));
        dataSourceInfo.setBitRate(playerInfo.getFileBitRate());
        playParams.setDataSourceInfo(dataSourceInfo);

        // The DRM token, cid and root flag reach PlayParams through setJumpParams.
        DrmInfo drmInfo = new DrmInfo();
        drmInfo.setDrmToken(playerInfo.getDrmToken());
        drmInfo.setDrmCid(playerInfo.getDrmCid());
        drmInfo.setRootEnable(playerInfo.isDrmRootEnable());
        playParams.setJumpParams(drmInfo);
        playParams.setPlayPosition(playerInfo.getBufferTimeout());
        playParams.setClipId(playerInfo.getVideoIntroduction());
        playParams.setLive(playerInfo.isQualityTrySee());
        return playParams;
    }

    /**
     * Changes and returns the caller's own PlayParams rather than a copy. Fields not set here,
     * such as the vid, category and series on its ReportParams, keep the values from the earlier
     * transInternalInfo call.
     */
    @NonNull
    public static PlayParams transQualityInternalInfo(QualitySourceInfo internalInfo, PlayParams playParams) {
        MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo();
        dataSourceInfo.setVideoFormat(internalInfo.getVideoFormat());
        dataSourceInfo.setFileFormat(internalInfo.getFileFormat());
        dataSourceInfo.setAudioFormat(internalInfo.getAudioFormat());
        playParams.setSessionId(internalInfo.getTsFlowTag());
        playParams.setDataSourceInfo(dataSourceInfo);
        playParams.setVideoCodec(internalInfo.getVideoFormat());
        playParams.setPlayId(internalInfo.getFileFormat());

        playParams.setDualPlayer(internalInfo.isEnableWanosAudio());

        playParams.setMode(internalInfo.getTryType());

        playParams.setHotPointStartTime(internalInfo.getHotPointStartTime());

        // The DataSourceInfo was attached above before these fields were set. That works because
        // the same object is updated here.
        dataSourceInfo.setVideoHeight(ParseUtils.parseInt(internalInfo.getVideoHeight()));
        dataSourceInfo.setVideoWidth(ParseUtils.parseInt(internalInfo.getVideoWidth()));
        dataSourceInfo.setBitRate(internalInfo.getFileBitRate());

        ReportParams reportParams = playParams.getReportParams();
        // The End target is marked only on a report that already existed. When reportParams is
        // null, a new one is created and attached instead, and no End target is set on it.
        if (reportParams != null && reportParams.getEnd() != null) {
            reportParams.getEnd().setTarget(ReportParams.End.Target.CHANGE_DEFINITION);
        }
        if (reportParams == null) {
            reportParams = new ReportParams();
            playParams.setReportParams(reportParams);
        }

        // getExtra may be null. Without extra data or a seek file path, the biz tag is cleared to
        // null and keyInfoExist is set to false. The key info vid comes from
        // playParams.getContentUrl, which transInternalInfo filled with the PlayerInfo vid.
        if (internalInfo.getExtra() != null && !StringUtils.isEmpty(internalInfo.getExtra().getSeekFilePath())) {
            playParams.setBizTag(internalInfo.getExtra().getSeekFileHash());
            reportParams.getKeyInfo().keyInfoExist = true;
            reportParams.getKeyInfo().keyinfoVid = playParams.getContentUrl();
            reportParams.getKeyInfo().keyinfoDef = internalInfo.getQuality() + "";
            reportParams.getKeyInfo().keyinfoUrl = internalInfo.getExtra().getSeekFilePath();
            reportParams.setVideoFileHash(internalInfo.getExtra().getSeekFileHash());
        } else {
            playParams.setBizTag(null);
            reportParams.getKeyInfo().keyInfoExist = false;
        }
        // The suuid is copied as is here, unlike transInternalInfo, which skips an empty one. The
        // case type set next is fixed at 1, the same value transCaseType gives for
        // CHANGE_DEFINITION.
        reportParams.setVideoSession(internalInfo.getSuuid());

        //切换清晰度
        reportParams.setCaseType(1);

        //def
        reportParams.setDef(internalInfo.getQuality() + "");

        //cdnip
        reportParams.setCdnip(internalInfo.getCdnip());
        //svds
        reportParams.setSvds(internalInfo.getVideoIntroduction());
        reportParams.setIstry(internalInfo.getIsTry());
        reportParams.setPay(internalInfo.getPay());
        reportParams.setUrl(internalInfo.getUrl());
        //cpn 视频类型
        reportParams.setCpn(internalInfo.getPlayPriority());

        //vfps //帧率
        reportParams.setVfps(internalInfo.getFramerate());
        // As in transInternalInfo, a try-see quality sets the video type to TRY_WATCHING. A
        // non-try quality keeps whatever type the report already had.
        if (PLAYER_IS_TRY_SEE.equals(internalInfo.getIsTry())) {
            reportParams.setVideoType(ReportParams.VideoType.TRY_WATCHING);
            reportParams.setPlayPreviewType(isHotPointTry(internalInfo.getTryType())
                    ? String.valueOf(DataUtils.TRY_TYPE_CONTENT_HOT_POINT) : String.valueOf(DataUtils.TRY_TYPE_NORMAL));

        }
        // Both flags are reset to null so that values set for the previous source do not stay set
        // after the quality switch.
        playParams.setDualPlayerFlag(null);
        playParams.setForceDecodeFlag(null);
        return playParams;
    }

    @NonNull
    public static ReportParams transReportParams(boolean isNoProxyDrm, boolean isOnlyP2p, boolean isLastRetry, ReportParams reportParams) {
        // A null report is replaced by a fresh ReportParams, so the result is never null.
        if (reportParams == null) {
            reportParams = new ReportParams();
        }
        // The checks run in order, so the DRM flag wins: with isNoProxyDrm and isOnlyP2p both true
        // the type is NOPROXY_DRM, and with both false it is NO_PROXY.
        if (isNoProxyDrm) {
            reportParams.setProxyType(ReportParams.ProxyType.NOPROXY_DRM);
        } else if (isOnlyP2p) {
            reportParams.setProxyType(ReportParams.ProxyType.ONLY_P2P);
        } else {
            reportParams.setProxyType(ReportParams.ProxyType.NO_PROXY);
        }
        reportParams.setLastRetry(isLastRetry ? LAST_RETRY_TRUE : LAST_RETRY_FALSE);
        return reportParams;
    }

    public static ReportParams.VideoType transVideoType(VideoType videoType) {
        // CAROUSEL and LIVE both report as LIVE, INSTANT as SHORT and DLNA as SCREEN_CAST. Any
        // enum value without its own case falls to NONE.
        switch (videoType) {
            case VOD:
                return ReportParams.VideoType.VOD;
            case INSTANT:
                return ReportParams.VideoType.SHORT;
            case CAROUSEL:
            case LIVE:
                return ReportParams.VideoType.LIVE;
            case HOME:
                return ReportParams.VideoType.HOME;
            case AD_MID:
                return ReportParams.VideoType.AD_MID;
            case AD_PRE:
                return ReportParams.VideoType.AD_PRE;
            case DLNA:
                return ReportParams.VideoType.SCREEN_CAST;
            case VOD_AUDIO:
                return ReportParams.VideoType.VOD_AUDIO;
            default:
                return ReportParams.VideoType.NONE;
        }
    }

    /**
     * Only tryType 2 (TRY_TYPE_CONTENT_HOT_POINT) counts; content and quality tries, 1 and 3, do
     * not.
     */
    public static boolean isHotPointTry(int tryType) {
        return tryType == TRY_TYPE_CONTENT_HOT_POINT;
    }
}
