/*
 * Turns playback events into statistics reports sent through VodStatReporter. onVideoInfo and
 * onAuthInfo store the latest video and auth data. initPlayerCommonData copies that data into the
 * buffer, heartbeat, seek, progress and end reports, and if either is missing those reports are
 * still sent without the common fields. reportLoadPV builds a page-view report from the jump
 * parameters and keeps its builder so reportInitPlay can send it again later. The CDN reports take
 * most fields from their arguments and session state, while reportStop sends only the session id.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.content.Context;

import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.sdk.reporter.player.cdn.CDNF1ReportParameter;
import com.cyvenor.tv.sdk.reporter.player.cdn.CDNF2ReportParameter;
import com.cyvenor.tv.sdk.reporter.player.cdn.ReportType;
import com.cyvenor.tv.sdk.reporter.player.parameters.BasePlayerParams;
import com.cyvenor.tv.sdk.reporter.player.parameters.BufferParams;
import com.cyvenor.tv.sdk.reporter.player.parameters.CpParams;
import com.cyvenor.tv.sdk.reporter.player.parameters.DragParams;
import com.cyvenor.tv.sdk.reporter.player.parameters.HeartbeatParams;
import com.cyvenor.tv.sdk.reporter.player.parameters.PlayParams;
import com.cyvenor.tv.sdk.reporter.player.parameters.StopParams;
import com.cyvenor.tv.vod.data.model.CDNF1PenetrateData;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import log.Logger;
import app.player.menu.PlayerSettingsHelper;
import app.report2.ReportUrls;
import app.report.UrlHelper;
import app.util2.StringUtils;
import vod.VodDataManagerHolder;
import player.vod.VodPlayerData;
import app.channel.jump.PlayerUtils;
import app.channel.jump.VodStatReporter;

public class ReportJobController {
    private static final String TAG = "ReportJobController";
    private Context context;
    /**
     * Builder from the latest reportLoadPV call. It is null until then, and reportInitPlay refuses
     * to send while it is null.
     */
    private PageViewParams.Builder reportParams;
    /**
     * Latest auth data; a null or empty model passed to onAuthInfo is logged and leaves the
     * previous value in place.
     */
    private AuthDataModel authData;
    /**
     * Latest video data, kept the same way by onVideoInfo.
     */
    private VideoInfoDataModel videoInfo;

    public ReportJobController(Context context) {
        this.context = context;
    }

    public void reset() {
        // Nothing to reset.
    }

    public void onVideoInfo(VideoInfoModel videoInfoModel) {
        if (videoInfoModel == null || videoInfoModel.getData() == null) {
            Logger.error(TAG, "onGetVideoInfo data is null");
            return;
        }
        videoInfo = videoInfoModel.getData();
    }

    public void onAuthInfo(AuthModel authModel) {
        if (authModel == null || authModel.getData() == null) {
            Logger.error(TAG, "onAuthInfo get AuthData failed!!!");
            return;
        }
        authData = authModel.getData();
    }

    public void reportStop() {
        CpParams.CpParamsBuilder params = new CpParams.CpParamsBuilder();
        params.setSuuid(VodDataManagerHolder.getInstance().getSessionId());
        VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, params.build(), false);
    }

    // Fills the fields shared by all player reports.
    private void initPlayerCommonData(BasePlayerParams.BaseBuilder baseBuilder,
                                      boolean isPreLoad, boolean isTrailer, long startPosition, String playCode) {
        // Both onVideoInfo and onAuthInfo must have stored data first; otherwise the builder is
        // left as it is and the caller still sends it.
        if (baseBuilder == null || authData == null || videoInfo == null) {
            Logger.error(TAG, "initPlayerCommonData failed :player data is null");
            return;
        }

        // -1 when the auth data has no bit stream; that value is then reported as def "-1" and
        // passed to the VIP check.
        int bitStream = -1;
        if (authData.getBitStream() != null) {
            bitStream = authData.getBitStream().getStream();
        }

        // Without attach data the pay flag is "0"; with it, the flag depends on whether the
        // current stream counts as VIP quality for this video.
        if (videoInfo.getAttach() == null) {
            baseBuilder.setPay("0");
        } else {
            boolean isVip = PlayerUtils.isVipQuality(bitStream, videoInfo.getVipInfoOtt());
            baseBuilder.setPay(isVip ? "1" : "0");
        }

        int videoType = PlayerUtils.getPlayType(videoInfo);
        // Type 3 reports the clip id as bdid and sovid, and type 2 reports the playlist id; any
        // other type leaves both unset.
        if (videoType == 3) {
            baseBuilder.setBdid(videoInfo.getClipId());
            baseBuilder.setSovid(videoInfo.getClipId());
        } else if (videoType == 2) {
            baseBuilder.setBdid(videoInfo.getPlId());
            baseBuilder.setSovid(videoInfo.getPlId());
        }

        baseBuilder.setPlid(videoInfo.getPlId());
        baseBuilder.setPt(PlayerUtils.getReportPlayTypeCode(videoInfo.getVideoId(),
                videoInfo.getPlId(), videoInfo.getClipId()));
        baseBuilder.setVid(videoInfo.getVideoId());
        baseBuilder.setOvid(videoInfo.getVideoId());
        baseBuilder.setCid(videoInfo.getFstlvlId());
        baseBuilder.setDef(String.valueOf(bitStream));
        baseBuilder.setSuuid(VodDataManagerHolder.getInstance().getSessionId());
        baseBuilder.setIstry(isTrailer ? "1" : "0");
        baseBuilder.setVts(String.valueOf(videoInfo.getDuration()));
        // Milliseconds become whole seconds, for example 125400 gives "125".
        baseBuilder.setCt(String.valueOf(startPosition / 1000));
        if (!StringUtils.isEmpty(videoInfo.getSeriesId())) {
            baseBuilder.setBsid(videoInfo.getSeriesId());
        }
    }

    public void reportCDNF1(CDNF1PenetrateData penetrateData) {
        Logger.debug(TAG, "reportCDNF1");
        if (penetrateData == null) {
            Logger.error(TAG, "reportCDNCache cdnf1PenetrateData is null");
            return;
        }

        boolean isInChangeCodeRate = VodDataManagerHolder.getInstance().isDataReady();
        CDNF1ReportParameter.Builder builder = new CDNF1ReportParameter.Builder();
        builder.setChangeCodeRate(isInChangeCodeRate ? "1" : "0");
        // Success is reported as f "0" with code "200"; failure is reported as f "-1" with the
        // penetrate data's own error code.
        if (penetrateData.isSuccess()) {
            builder.setF("0");
            builder.setErrorCode("200");
        } else {
            builder.setF("-1");
            builder.setErrorCode(penetrateData.getErrorCode());
        }

        builder.setPlayType("0");
        builder.setFinalInvoke(penetrateData.isFinalInvoke() ? "1" : "0");
        builder.setUrl(StringUtils.normalize(penetrateData.getRequestUrl()));
        builder.setHost(UrlHelper.getHost(penetrateData.getRequestUrl()));
        builder.setIp(penetrateData.getIp());
        // getPlayStep() is dereferenced, so the penetrate data must carry a play step.
        builder.setPlayStep(String.valueOf(penetrateData.getPlayStep().getValue()));
        builder.setProxyType(String.valueOf(penetrateData.getProxyType()));
        // Quality here comes from the current player settings, while reportCDNF2 takes it from the
        // auth data.
        builder.setQuality(PlayerSettingsHelper.getDefinition().getStream() + "");
        builder.setRt(penetrateData.getConsumeTime() + "");
        builder.setSuuid(VodDataManagerHolder.getInstance().getSessionId());
        builder.setUvip(PlayerUtils.isVip() ? "1" : "0");

        VodStatReporter.getInstance().report(ReportUrls.infoUrl, builder.build());
    }

    public void reportCDNF2(int f, long time, ReportType r,
                            String errorCode, int proxyType) {
        Logger.debug(TAG, "reportCDNF2");

        CDNF2ReportParameter.Builder builder = new CDNF2ReportParameter.Builder();
        builder.setF(String.valueOf(f));
        builder.setO(String.valueOf(time));
        // r is dereferenced, so it must not be null.
        builder.setR(String.valueOf(r.getValue()));
        builder.setErrorCode(errorCode);

        // With no auth data the url is empty, DRM is not set, and quality falls back to "" below.
        String url = "";
        if (authData != null) {
            url = authData.getUrl();
            builder.setDrm(authData.getDrmFlag(), authData.getDrmFirm());
        }

        builder.setUrl(StringUtils.normalize(url));
        builder.setHost(UrlHelper.getHost(url));
        builder.setSuuid(VodDataManagerHolder.getInstance().getSessionId());
        builder.setPlayType("0");
        builder.setProxyType(String.valueOf(proxyType));
        builder.setUvip(PlayerUtils.isVip() ? "1" : "0");

        if (authData != null && authData.getBitStream() != null) {
            builder.setQuality(String.valueOf(authData.getBitStream().getStream()));
        } else {
            builder.setQuality("");
        }

        VodStatReporter.getInstance().report(ReportUrls.playInfoUrl, builder.build());
    }

    public void reportInitPlay(long startPosition) {
        // Requires an earlier reportLoadPV. Its builder is reused and sent again.
        if (reportParams == null) {
            Logger.error(TAG, "state error, should report Load VV frist");
            return;
        }
        // build() runs again on the stored builder, so each call sends the same page-view fields
        // that were set at load time.
        VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, reportParams.build(), false);
    }

    public void reportLoadPV(VodPlayerData playerData, boolean withH265, boolean isPreLoad, VideoInfoDataModel videoInfo, String playSource) {
        if (playerData == null || playerData.getVodJumpParams() == null) {
            return;
        }
        PageViewParams.Builder report = new PageViewParams.Builder();

        // Concatenating with "" turns each jump id into its string form before it is reported.
        String partId = "" + playerData.getVodJumpParams().getPartId();
        String plId = "" + playerData.getVodJumpParams().getPllid();
        String clipId = "" + playerData.getVodJumpParams().getClipId();
        // For a preload with video info, the ids of the loaded video replace the jump ids, and its
        // series id is added when it is not empty.
        if (isPreLoad && videoInfo != null) {
            partId = videoInfo.getVideoId();
            plId = videoInfo.getPlId();
            clipId = videoInfo.getClipId();
            if (!StringUtils.isEmpty(videoInfo.getSeriesId())) {
                report.setBsid(videoInfo.getSeriesId());
            }
        }
        Logger.info(TAG, "reportLoadPV isSucess = " + isPreLoad + ", partId = " + partId + ", plId = " + plId + ", clipId = " + clipId);
        report.setPt(PlayerUtils.getPlayTypeCode(partId, plId, clipId));
        // bdid is added only for a non-empty playlist id, while cpid is always set.
        if (!StringUtils.isEmpty(plId)) {
            report.setBdid(plId);
        }
        report.setCpid(partId);

        VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, report.build(), false);
        // Stored after sending, so a later reportInitPlay can resend this report.
        reportParams = report;
    }

    public void reportVideoPlay(long bufferTime, int bufferType, int bufferCount,
                                long bufferSpeed, boolean isPreLoad, boolean isTrailer, long startPosition, String playCode) {

        // This local builder hides the reportParams field, which stays untouched.
        BufferParams.BufferParamsBuilder reportParams = new BufferParams.BufferParamsBuilder();
        initPlayerCommonData(reportParams, isPreLoad, isTrailer,
                startPosition, playCode);

        reportParams.setTd(String.valueOf(bufferTime / 1000));
        reportParams.setBftype(String.valueOf(bufferType));
        reportParams.setIdx(String.valueOf(bufferCount));
        // ct is first set from startPosition by the common data and then overwritten with
        // bufferSpeed in seconds, for example 2500 gives "2".
        reportParams.setCt(String.valueOf(bufferSpeed / 1000));
        VodStatReporter.getInstance().report(ReportUrls.dispatcherUrl, reportParams.build());
    }

    public void reportPlayStats(int freezeCount, long flag, boolean isPreLoad,
                                boolean isTrailer, long[] speedInfo, String playCode) {

        HeartbeatParams.HeartbeatParamsBuilder reportParams = new HeartbeatParams.HeartbeatParamsBuilder();
        initPlayerCommonData(reportParams, isPreLoad, isTrailer, flag, playCode);

        // flag is also passed as the start position above, so this sets ct to the same seconds
        // value again.
        reportParams.setCt(String.valueOf(flag / 1000));

        // When speedInfo is present it needs at least three entries, read in the order cflow,
        // tflow, pflow.
        if (speedInfo != null) {
            reportParams.setCflow(String.valueOf(speedInfo[0]));
            reportParams.setTflow(String.valueOf(speedInfo[1]));
            reportParams.setPflow(String.valueOf(speedInfo[2]));
        }
        VodStatReporter.getInstance().report(ReportUrls.dispatcherUrl, reportParams.build());
    }

    public void reportSeek(long seekPtsTime, int seekCount, long startTime,
                           boolean isPreLoad, boolean isTrailer, String playCode) {
        StopParams.StopParamsBuilder reportParams = new StopParams.StopParamsBuilder();
        initPlayerCommonData(reportParams, isPreLoad, isTrailer, startTime, playCode);

        reportParams.setTd(String.valueOf(seekPtsTime / 1000));
        reportParams.setIdx(String.valueOf(seekCount));
        reportParams.setCt(String.valueOf(startTime / 1000));

        VodStatReporter.getInstance().report(ReportUrls.dispatcherUrl, reportParams.build());
    }

    public void reportPlayProgress(long startPtsTime, int finishState, long startTime, long pts, boolean isPreLoad,
                                   boolean isTrailer, String playCode) {
        DragParams.DragParamsBuilder reportParams = new DragParams.DragParamsBuilder();
        initPlayerCommonData(reportParams, isPreLoad, isTrailer, startTime, playCode);

        reportParams.setTd(String.valueOf(startPtsTime / 1000));
        reportParams.setCt(String.valueOf(startTime / 1000));
        // Each millisecond value becomes whole seconds, for example pts 90750 gives et "90".
        reportParams.setEt(String.valueOf(pts / 1000));
        VodStatReporter.getInstance().report(ReportUrls.dispatcherUrl, reportParams.build());
    }

    public void reportPlayEnd(boolean iserror, boolean isPreLoad, boolean isTrailer,
                              long startTime, String playCode) {

        PlayParams.PlayParamsBuilder reportParams = new PlayParams.PlayParamsBuilder();
        // Common data gets start position 0 here, while startTime goes unconverted to
        // setSbs.
        initPlayerCommonData(reportParams, isPreLoad, isTrailer, 0, playCode);

        // Stream flags and url are set only when onAuthInfo has stored auth data.
        if (authData != null) {
            reportParams.setVtxt(buildStreamFlags());
            reportParams.setPurl(authData.getUrl());
        }
        // startTime is passed in milliseconds with no conversion.
        reportParams.setSbs(startTime);

        VodStatReporter.getInstance().reportParams(ReportUrls.dispatcherUrl, reportParams.build(), true);
    }

    /**
     * Joins "a" for DRM and "b" for H.265 with ";", and gives "n" when neither applies, so a DRM
     * H.265 stream yields "a;b". It reads authData without a null check, so callers must check it
     * first, as reportPlayEnd does.
     */
    private String buildStreamFlags() {
        StringBuilder builder = new StringBuilder();
        if (authData.isDrm()) {
            builder.append("a");
        }
        if (authData.isH265()) {
            if (builder.length() > 0) {
                builder.append(";");
            }
            builder.append("b");
        }
        if (builder.length() <= 0) {
            builder.append("n");
        }
        return builder.toString();
    }
}
