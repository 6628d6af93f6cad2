/*
 * Turns playback events into analytics reports and broadcasts each one as an Intent carrying a
 * string map. Each event is built the same way: a typed entity is filled from the player, the
 * optional ReportParams and device queries, and buildCommonEntity adds the shared fields. The
 * entity is then flattened by toParamMap and handed to sendReport. A status field moves NONE → PV
 * → VV → ERR/END and decides which events go out. reportPv resets the counters and starts a new
 * session id, reportVv fires only right after PV, and after ERR or END the buffer, seek, heartbeat
 * and further error reports are dropped until the next PV. The synchronized entry points (PV, VV,
 * heartbeat, seek, buffer, error, complete, stop, end-with-error) take the shared lock before
 * touching counters, timestamps or status.
 */
package com.rallerel.media.report;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmHelper;
import com.rallerel.media.drm.wasabi.WasabiDrmManager;
import com.rallerel.media.global.Constants;
import com.rallerel.media.global.PlayerReferenceObserver;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MediaPlayerCore;
import com.rallerel.media.player.MediaPlayerApi;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.net.IpCheck;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.P2pCodeUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.report.util.Md5Compare;
import com.rallerel.media.report.util.DeviceInfo;
import com.rallerel.media.report.util.Md5Utils;
import com.rallerel.media.report.util.NetworkType;
import log.Logger;
import com.rallerel.media.report.util.FieldCollector;
import com.rallerel.media.report.sink.ParamSink;
import com.rallerel.media.report.sink.ParamBuilder;
import com.rallerel.media.report.entity.BufferEntity;
import com.rallerel.media.report.entity.CommonEntity;
import com.rallerel.media.report.entity.EndEntity;
import com.rallerel.media.report.entity.ErrorEntity;
import com.rallerel.media.report.entity.HeartBeatEntity;
import com.rallerel.media.report.entity.PVEntity;
import com.rallerel.media.report.entity.SeekEntity;
import com.rallerel.media.report.entity.ServiceEntity;
import com.rallerel.media.report.entity.VVEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds the reporting state for one player. It is reused across several play cycles, and each PV
 * report starts a fresh cycle.
 */
public class ReportManager {
    private static final String TAG = "ReportManager";

    /**
     * Used for device queries and for broadcasting; when it is null, sendReportByWay sends
     * nothing.
     */
    public Context context;

    /**
     * Source of most runtime fields; every player-derived field is skipped when this is null.
     */
    public MgtvMediaPlayer player;

    /**
     * Injected through setReportParams; when it is null, all parameter-derived fields and the
     * ad/home broadcast filter are skipped.
     */
    public ReportParams reportParams;

    /**
     * When true, retry counts, VV stage timings and p2p fields come from smoothSource instead of
     * the player, and reschg is forced to "4".
     */
    public boolean isSmooth = false;

    /**
     * Optional; smooth-mode fields fall back to the player's or ReportParams values when this is
     * null.
     */
    public SmoothMediaSource smoothSource;

    /**
     * Incremented before each buffer-start report, so the first start carries idx "1" and its
     * matching end reuses it; cleared by resetState.
     */
    public int bufferCount;

    /**
     * Same scheme as bufferCount, but for seeks.
     */
    public int seekCount;

    /**
     * Set by each PV report and cleared to -1 by resetState. VV uses it for ltst, and error/end
     * reports use it for ptst when nothing has rendered yet.
     */
    public long startTime = -1; // 开始时间戳


    /**
     * A value of -1 means no start has been seen, so a buffer-end report then carries no td.
     */
    public long bufferStartTime = -1; // 缓冲开始时间戳

    /**
     * A value of -1 means no seek start has been seen; end reports and the end-of-cycle paths set
     * it back to -1.
     */
    public long seekStartTime = -1; // seek开始时间戳


    /**
     * Created lazily by buildCommonEntity if still null, and replaced on every PV report, so all
     * events of one cycle share one psuuid.
     */
    public String sessionId;

    // 当前上报状态
    public ReportStatus status = ReportStatus.NONE;

    /**
     * Shared by all instances; uses in this class wrap it in synchronized(decimalFormat) because
     * DecimalFormat is not thread-safe. It always prints two decimals, e.g. 0.5 becomes "0.50".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");


    /**
     * A manager built this way is never in smooth mode.
     */
    public ReportManager(Context context, MgtvMediaPlayer player) {
        this(context, player, false);
    }

    /**
     * Takes its context from the player; a null player leaves the context null, and then no report
     * is ever broadcast.
     */
    public ReportManager(MgtvMediaPlayer player, boolean isSmooth) {
        this(player != null ? player.getContext() : null,
                player,
                isSmooth
        );
    }

    public ReportManager(Context context, MgtvMediaPlayer player, boolean isSmooth) {
        this.context = context;
        this.player = player;
        this.isSmooth = isSmooth;
    }

    /**
     * Monitor shared by the public report methods, so counters, timestamps and status change under
     * one lock; sendReportByWay synchronizes on the instance instead.
     */
    public Object lock = new Object();

    /**
     * Starts a new reporting cycle (see reportPvInternal).
     */
    public void reportPv() {
        DebugLog.i(TAG, "reportPV in");

        synchronized (lock) {
            reportPvInternal();
        }

        DebugLog.i(TAG, "reportPV out");
    }

    /**
     * Has an effect only while status is PV, i.e. once per cycle after a page view.
     */
    public void reportVv() {
        DebugLog.i(TAG, "reportVV in");
        synchronized (lock) {
            reportVvInternal();
        }
        DebugLog.i(TAG, "reportVV out");
    }

    /**
     * 构建公共上报字段
     * @param context
     * @param reportExtra
     * @param pes
     * @return
     */
    public final CommonEntity buildCommonEntity(Context context, ReportExtra reportExtra, String pes) {

        // Fills fields in fixed groups: app and device info always, player-derived fields only
        // with a player, ReportParams fields only with params, then codec and screen capabilities.
        // The reportExtra argument is not read in this body; pes ends up inside the dsc string.
        CommonEntity commonEntity = new CommonEntity();

        // This is the entity's own nested service object, so writes to serviceEntity fill
        // commonEntity.service directly.
        ServiceEntity serviceEntity= commonEntity.service;

        // Lets events sent before any PV still carry an id. It uses the field context rather than
        // the parameter.
        if (sessionId == null) {
            sessionId = createSessionId(this.context);

        }
        commonEntity.psuuid = sessionId;
        /**
         * app版本
         */
        String appVersion = ReportParams.GlobalSet.getsAppVersionName();
        // The globally configured version name wins; the installed package version is only a
        // fallback when it is empty.
        if (StringUtil.isEmpty(appVersion)) {
            appVersion = DeviceInfo.getAppVersion(context);
        }
        commonEntity.aver = appVersion;

        /**
         * 当前时间
         */
        commonEntity.time = String.valueOf(System.currentTimeMillis());

        /**
         * TV 版本
         */
        if (Constants.FOR_OTT) {
            commonEntity.taver = DeviceInfo.getAppVersion(context);


            // did is filled only on OTT builds and only when params are present.
            if (reportParams != null) {
                commonEntity.did = reportParams.getDid();
            }
        }
        /**
         * 设备型号
         */
        commonEntity.mod = NetPlayConfigHelper.getMod();

        /**
         * 设备厂商
         */
        commonEntity.mf = DeviceInfo.getManufacturer();

        /**
         * 网络类型
         */
        commonEntity.net = NetworkType.getNetworkType(context);

        /**
         * 操作系统版本
         */
        commonEntity.sver = DeviceInfo.getOsRelease();

        /**
         * 播放器 sdk 版本
         */
        commonEntity.psdkv = DeviceInfo.getSdkVersion();

        /**
         * 播放器内核版本
         */
        commonEntity.pver = PlayerConfig.getLibFullVersion();

        /**
         * 原生系统版本 android version
         */
        commonEntity.mfosver = DeviceInfo.getOsVersion();

        /**
         * 上报日志版本
         */
        commonEntity.logver = "2.1.0";

        /**
         * 当前播放器选择的类型
         */
        commonEntity.prst = NetPlayConfig.getPrst();

        /**
         * 是否支持HDR视频播放
         */
        boolean isHLG = DeviceInfo.isHlgSupported(context);

        // HLG support alone gives "1". Otherwise the value is "0" followed by the HDR10, HDR10+
        // and Vivid flags, e.g. HDR10 and Vivid supported gives "0101".
        if (isHLG) {
            commonEntity.pshdrt = "1";
        } else {
            String hdr = "0";
            hdr+= DeviceInfo.isHdr10Supported(context) ? "1" : "0";
            hdr+= DeviceInfo.isHdr10PlusSupported(context) ? "1" : "0";
            hdr+= DeviceInfo.isHdrVividSupported(context) ? "1" : "0";
            commonEntity.pshdrt = hdr;
        }

        if (player != null) {
            String actualPlayingUrl = player.getPlayingUrl(); //播放的地址
            // Protocol, URL-format code and file format, built by buildPlayKey from the URL
            // actually being played.
            commonEntity.prottp = buildPlayKey(actualPlayingUrl); //协议模式

            commonEntity.vtp = getVideoTypeCode(player.getVideoType()); //视频类型

            commonEntity.sctp = String.valueOf(player.getDataSourceTypeOrdinal()); // 视频源类型

            if (Constants.FOR_OTT) {
                // On OTT builds ptp is "1" when the player type is 0 and "0" otherwise.
                commonEntity.ptp = this.player.getPlayerType() == 0 ? "1" : "0"; //player type int
                commonEntity.renvtp = String.valueOf(this.player.getRenderViewType()); //render view type

            } else {
                // Elsewhere ptp takes the video format. Null becomes "none_<vid>", blank becomes
                // "none2_<vid>", and "init" in any case becomes "none"; vid is "none" without
                // params.
                commonEntity.ptp = player.getVideoFormat();
                if (commonEntity.ptp == null) {
                    commonEntity.ptp = "none_" + (reportParams != null ? reportParams.getVid() : "none");
                } else if ("".equals(commonEntity.ptp.trim())) {
                    commonEntity.ptp = "none2_" + (reportParams != null ? reportParams.getVid() : "none");
                } else {
                    if ("init".equalsIgnoreCase(commonEntity.ptp)) {
                        commonEntity.ptp = "none";
                    }
                }
            }

            // Local playback reports the download SDK version here; everything else reports the
            // player's maximum DNS type.
            if (reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.LOCAL) {
                commonEntity.dnst = this.reportParams.getDownloadSDKVersion();
            } else {
                if (player != null) {
                    commonEntity.dnst = "" + this.player.getMaxDnsType();
                }
            }
            // This preview/interactive value survives only without ReportParams, because the
            // params block later overwrites s3 with the definition.
            if (this.player.getVideoType() == ReportParams.VideoType.HOME_PREVIEW || this.player.getVideoType() == ReportParams.VideoType.INTERACTIVE) {
                commonEntity.s3 = this.player.getPlayerMode() + "";
            }

            if (!Constants.FOR_OTT) {
                // Positions and duration are whole seconds by integer division, e.g. 125400 ms
                // gives "125". ct and et get the same value.
                serviceEntity.ct = String.valueOf(player.getCurrentPosition() / 1000);
                serviceEntity.et = String.valueOf(player.getCurrentPosition() / 1000);
                serviceEntity.vts = String.valueOf(player.getDuration() / 1000); //视频总时长
            }

            // fstime defaults to "n" and expects a "code/value" string. The value is taken unless
            // the code is "21", e.g. "3/850" gives "850" while "21/850" stays "n".
            commonEntity.fstime = "n";
            String fstime = player.getFstime();
            if (!StringUtil.isEmpty(fstime)) {
                String[] values = fstime.split("/");
                if (values != null && values.length >= 2) {
                    if(!"21".equalsIgnoreCase(values[0]) ) {
                        commonEntity.fstime = values[1];
                    }
                }
            }
            // 统计 imp4Data 解析信息
            commonEntity.imp4d = "" + player.getImp4dh();

            commonEntity.mpx = "" + player.getMpx();

            // DRM type and detail come from the active session; any DRM library load error is
            // appended after "__de_".
            IDrmSession session = player.getDrmSession();
            if (session != null) {
                commonEntity.drmt = session.getDrmt();
                commonEntity.drmdi = session.getDrmdi();
                String errorMsg = ImgoLibLoader.getInstance().getDrmLibLoadErrorMsg();
                if (!StringUtil.isEmpty(errorMsg)) {
                    commonEntity.drmdi += "__de_" + errorMsg;
                }

            }
            // The current key-method name is appended after "__km_" whether or not a DRM session
            // exists.
            String driverName = player.getCurrentDrmMetodName();
            if(!StringUtil.isEmpty(driverName)) {
                commonEntity.drmdi += "__km_" + driverName;
            }

            // pcdnf, scid, pbox and dcpf are query parameters read from the origin URL, not from
            // the URL actually played.
            commonEntity.pcdnf = UrlUtil.getUrlParamsValue(player.getPlayingOriginUrl(), "pcdnFlag");

            commonEntity.scid = UrlUtil.getUrlParamsValue(player.getPlayingOriginUrl(), "scid");
            commonEntity.pbox = UrlUtil.getUrlParamsValue(player.getPlayingOriginUrl(), "pbox");

            commonEntity.afmt = player.getAudioFormat();
            commonEntity.vfmt = player.getVideoFormat();
            commonEntity.waev = player.waev;
            commonEntity.wadls = "" + player.wadls;

            commonEntity.tldls = MediaPlayerCore.getNativeLoadStatus();

            commonEntity.dcpf = UrlUtil.getUrlParamsValue(player.getPlayingOriginUrl(), "dcp");

            commonEntity.devci = NetPlayConfigHelper.getCputy();
            commonEntity.devmf = DeviceInfo.getChipManufacturer();


            // In smooth playback the smooth source supplies resolution index and fps; otherwise
            // the player field and the params supply them.
            if (this.smoothSource != null) {
                commonEntity.vsri = this.smoothSource.getVsri();
                commonEntity.vfps = smoothSource.getVfps();
            } else {
                commonEntity.vsri = "" + player.vsri;
                if (reportParams != null) {
                    commonEntity.vfps = reportParams.getVfps();
                }
            }
        }

        commonEntity.appgn = DeviceInfo.getPackageName(context);

        // Non-smooth reports overwrite reschg with the case type when params are present.
        if (isSmooth) {
            commonEntity.reschg = "4";
        }


        if (reportParams != null) {
            commonEntity.def = reportParams.getDef();
            commonEntity.isndn = "" + reportParams.getIsndn();

            // Overwrites the render view type set from the player on OTT builds.
            commonEntity.renvtp = String.valueOf(reportParams.getRenvtp());

            commonEntity.suuid = reportParams.getVideoSession(); //videoSessionId
            // Recomputed from the params video type, replacing the player-based vtp set earlier.
            commonEntity.vtp = getVideoTypeCode(reportParams.getVideoType());
            // Retry counters come from the smooth source only when in smooth mode and a source is
            // set; otherwise they come from the params.
            commonEntity.retry = isSmooth && smoothSource != null ? String.valueOf(smoothSource.getRetry()) : String.valueOf(reportParams.getRetryIndex()); // 重试次数
            commonEntity.lastretry = isSmooth && smoothSource != null ? String.valueOf(smoothSource.getLastRetry()) : String.valueOf(reportParams.getLastRetry());
            if (!isSmooth) {
                commonEntity.reschg = String.valueOf(reportParams.getCaseType());
            }
            commonEntity.proxy = String.valueOf(reportParams.getProxyType().ordinal());
            // For LOCAL, a local md5 of "0" or "1" is appended as-is. Otherwise a missing remote
            // md5 appends "2", a missing local md5 appends "3", and the comparison result appends
            // "1" or "0". VOD instead replaces snum1 with the max DNS time.
            if (reportParams.getVideoType() == ReportParams.VideoType.LOCAL) {
                if (!"0".equalsIgnoreCase(reportParams.getLocalMd5()) && !"1".equalsIgnoreCase(reportParams.getLocalMd5())) {
                    if (reportParams.getRemoteMd5() == null || "".equalsIgnoreCase(reportParams.getRemoteMd5().trim())) {
                        commonEntity.snum1 += "2";
                    } else if (reportParams.getLocalMd5() == null || "".equalsIgnoreCase(reportParams.getLocalMd5().trim())) {
                        commonEntity.snum1 += "3";
                    } else {
                        commonEntity.snum1 += Md5Compare.isSame(reportParams.getRemoteMd5(), reportParams.getLocalMd5()) ? "1" : "0"; //是否一致0不一致1一致
                    }
                } else {
                    String md5 = reportParams.getLocalMd5();
                    commonEntity.snum1 += md5;
                }
            } else if (reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                if (player != null) {
                    commonEntity.snum1 = String.valueOf(player.getMaxDnsMs());
                }
            }
            commonEntity.abt = reportParams.getAbt();

            commonEntity.exCommonFields = reportParams.getExCommonFields();
            commonEntity.vid = reportParams.getVid();
            // Defaults to the CDN address; when that is empty or "n", the host of the origin URL
            // is used if one can be parsed.
            commonEntity.url = reportParams.getCdnip();

            if (StringUtil.isEmpty(commonEntity.url) || "n".equalsIgnoreCase(commonEntity.url)) {
                if (this.player != null) {
                    String host = UrlUtil.getHostName(player.getPlayingOriginUrl());
                    if (!StringUtil.isEmpty(host) ) {
                        commonEntity.url = host;
                    }
                }
            }
            // Render type and enhance-quality type joined by "_", e.g. "1_0".
            commonEntity.chash = String.valueOf(reportParams.getRenderType()) + "_" + reportParams.getEnhanceQualityType();
            if (isSmooth) {
                // Smooth mode reports the player's switch p2ps, or "00" without a player.
                commonEntity.p2ps = player == null ? "00" : player.getSwitchP2ps() + "";
            } else {
                commonEntity.p2ps = reportParams.getP2ps() + "";
            }
            commonEntity.rdtp   = reportParams.getRenderType() + "";

            // Classifies the CDN address: "0" empty, "1" domain name, "2" IP literal.
            String host = reportParams.getCdnip();
            if (StringUtil.isEmpty(host)) {
                commonEntity.s2 = "0";
            } else {
                if (IpCheck.isDomain(host)) {
                    commonEntity.s2 = "1";    // cdn域名
                } else {
                    commonEntity.s2 = "2";    // cdn ip
                }
            }


            // Replaces any s3 value set earlier in this method; VV later appends a resolution
            // check to it.
            commonEntity.s3 = reportParams.getDef();

            commonEntity.has_ad = reportParams.getHasAd() + "";

            // DRM proxy types get a version-1 dsc with license, firm and error code. de is "1"
            // when duration is 0 or less, and pes is appended last.
            if (reportParams != null && reportParams.getDrm() != null
                    && (reportParams.getProxyType() == ReportParams.ProxyType.NOPROXY_DRM ||
                        reportParams.getProxyType() == ReportParams.ProxyType.P2P_DRM ||
                        reportParams.getProxyType() == ReportParams.ProxyType.UNICOM_DRM)) {
                ParamSink drmParamSink = new ParamBuilder();
                drmParamSink.add("v", "1");
                drmParamSink.add("lic", reportParams.getDrm().lic);
                drmParamSink.add("firm",reportParams.getDrm().firm);
                drmParamSink.add("ec", reportParams.getDrm().ec);
                if (player != null) {
                    drmParamSink.add("de", player.getDuration() <=0 ? "1" : "0");
                }
                drmParamSink.add("pes", pes);

                commonEntity.dsc = drmParamSink.toString();
            } else {
                if (reportParams != null) {
                    // All other cases get a version-3 dsc describing the key request: result, vid,
                    // definition, key URL host and file name, plus HTTP code and message when
                    // present.
                    ParamSink clientDrmParamSink = new ParamBuilder();
                    clientDrmParamSink.add("v", "3");
                    clientDrmParamSink.add("kerr", reportParams.getKeyInfo().keyInfoRet + "");
                    clientDrmParamSink.add("vid", reportParams.getKeyInfo().keyinfoVid);
                    clientDrmParamSink.add("def", reportParams.getKeyInfo().keyinfoDef);
                    clientDrmParamSink.add("url", UrlUtil.getHostName(reportParams.getKeyInfo().keyinfoUrl));
                    clientDrmParamSink.add("fn", UrlUtil.getFileName(reportParams.getKeyInfo().keyinfoUrl));
                    if (!StringUtil.isEmpty(reportParams.getKeyInfo().reqHttpCode)) {
                        clientDrmParamSink.add("hc", reportParams.getKeyInfo().reqHttpCode);
                    }
                    if (!StringUtil.isEmpty(reportParams.getKeyInfo().reqErrMsg)) {
                        // Keeps at most the first 8 characters, e.g. "timeout error" becomes
                        // "timeout ".
                        clientDrmParamSink.add("em", reportParams.getKeyInfo().reqErrMsg.substring(0, reportParams.getKeyInfo().reqErrMsg.length() > 8 ? 8 : reportParams.getKeyInfo().reqErrMsg.length()));
                    }
                    clientDrmParamSink.add("try", reportParams.getIstry());
                    if (player != null) {
                        // "2" for an IPv6 last IP, "1" for IPv4, and "0" for neither or no player.
                        clientDrmParamSink.add("ip", IpCheck.isIpv6(player.getLastIP()) ? "2" : (IpCheck.isIpv4(player.getLastIP()) ? "1" : "0"));
                    } else {
                        clientDrmParamSink.add("ip", "0");
                    }
                    if (player != null) {
                        clientDrmParamSink.add("de", player.getDuration() <=0 ? "1" : "0");
                    }

                    clientDrmParamSink.add("pes", pes);

                    commonEntity.dsc = clientDrmParamSink.toString();
                }
            }

            // iskid is three characters: exists flag, set flag, then the set layer, which is used
            // only when keyInfoRet is 0 and is "0" otherwise. For example, exists, set, ret 0,
            // layer 2 gives "112".
            String layer = "0";
            if (reportParams.getKeyInfo().keyInfoRet == 0) {
                layer = reportParams.getKeyInfo().keyInfoSetLayer + "";
            }
            commonEntity.iskid = (reportParams.getKeyInfo().keyInfoExist ? "1" : "0") + (reportParams.getKeyInfo().keyInfoSet ? "1" : "0") + layer;

            commonEntity.svtp = reportParams.getSvtp() + "";
            String svds = reportParams.getSvds();
            // The uppercase comparison also accepts a lowercase "fff" prefix.
            if (svds != null && svds.toUpperCase().startsWith("FFF")) { // svds 以 FFF 开头才上报
                commonEntity.svds = svds;
            }
            commonEntity.encinfo = reportParams.getEncinfo();

            // p2pt is 0 for no proxy, otherwise 1 or 2 by which proxy matches the playing URL; the
            // first check wins.
            int isP2p = 0;
            if (player != null) {
                if (P2pMgr.isYfProxyP2p(player.getPlayingUrl())) {
                    isP2p = 1;
                } else if (P2pMgr.isMgProxyP2p(player.getPlayingUrl())) {
                    isP2p = 2;
                }
            }
            commonEntity.p2pt = isP2p + "";
            commonEntity.flowt = reportParams.getFlowt();
            commonEntity.sptp = reportParams.getSptp() + "";
            commonEntity.fhash = reportParams.getVideoFileHash();
            commonEntity.pptp = reportParams.getPlayPreviewType();
            // addrty stays "n" when no global network-play config exists.
            commonEntity.addrty = "n";
            NetPlayConfig netPlayConfig = NetPlayConfig.getsGlobalNetPlayConfig();
            if (netPlayConfig != null) {
                commonEntity.addrty = netPlayConfig.getAddrinfo_type();
            }

            serviceEntity.bsid = reportParams.getBsid();
            serviceEntity.pay = reportParams.getPay();
            serviceEntity.fpid = reportParams.getFpid();
            serviceEntity.ap = reportParams.getAp();
            serviceEntity.def = reportParams.getDef();
            serviceEntity.fpn = reportParams.getFpn();
            serviceEntity.url = reportParams.getUrl();
            serviceEntity.vid = reportParams.getVid();
            serviceEntity.cdnip = reportParams.getCdnip();
            serviceEntity.plid = reportParams.getPlid();
            serviceEntity.fpa = reportParams.getFpa();
            serviceEntity.cid = reportParams.getCid();
            serviceEntity.istry = reportParams.getIstry();
            serviceEntity.isad = reportParams.getIsad();

            // Uses the same code as vtp, including the local-URL adjustment.
            serviceEntity.pt = getVideoTypeCode(reportParams.getVideoType());

            serviceEntity.cf = reportParams.getCf();
            serviceEntity.switcher = reportParams.getSwitcher();
            serviceEntity.submit = reportParams.getSubmit();

            serviceEntity.bdid = reportParams.getBdid();
            serviceEntity.cpn = reportParams.getCpn();
            serviceEntity.datano = reportParams.getDatano();
            serviceEntity.refmdid = reportParams.getRefmdid();
            serviceEntity.acp = reportParams.getAcp();

            serviceEntity.exServiceFields = reportParams.getExServiceFields();

        }

        // 追加播放器引用计数
        commonEntity.rdtp += "_ref_" + PlayerReferenceObserver.size();

        // Scans decoder entries. Each AVC or HEVC entry adds "<codec>_<performance><hdr>", joined
        // by "__", and sets the 4K flag when performance contains UHD or SHD. The per-codec fps
        // and shdrt fields end up holding the last matching entry's values.
        boolean has4k264 = false; // H264
        boolean has4k265 = false; // H265
        String supportCodec264 = null;
        String supportCodec265 = null;
        ArrayList<MediaCodecHelp.CodecPerformance> codecPerformanceArrayList = MediaCodecHelp.getDecoderPerformanceList();
        for (int i = 0; i < codecPerformanceArrayList.size(); i++) {
            String mime = codecPerformanceArrayList.get(i).mimeType;
            String performance = codecPerformanceArrayList.get(i).performance;
            String hdr = codecPerformanceArrayList.get(i).hdr;
            if (mime.equals(MediaCodecHelp.AMIME_VIDEO_AVC)) {
                if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
                    has4k264 = true;
                }
                if (StringUtil.isEmpty(supportCodec264)) {
                    supportCodec264 = "H264_" + performance + hdr;
                } else {
                    supportCodec264 = supportCodec264 + "__H264_" + performance + hdr;
                }
                commonEntity.sfhdamf = codecPerformanceArrayList.get(i).max_fps_1080p;
            }
            if (mime.equals(MediaCodecHelp.AMIME_VIDEO_HEVC)) {
                if (performance.contains(MediaCodecHelp.UHD) || performance.contains(MediaCodecHelp.SHD)) {
                    has4k265 = true;
                }
                if (StringUtil.isEmpty(supportCodec265)) {
                    supportCodec265 = "H265_" + performance + hdr;
                } else {
                    supportCodec265 = supportCodec265 + "__H265_" + performance + hdr;
                }
                commonEntity.s4kmf = codecPerformanceArrayList.get(i).max_fps_4k;
                commonEntity.sfhdhmf = codecPerformanceArrayList.get(i).max_fps_1080p;
                commonEntity.shdrt = codecPerformanceArrayList.get(i).shdrt;
            }
        }
        // Two digits: AVC 4K first, then HEVC 4K, e.g. "01" when only HEVC qualifies.
        commonEntity.s4k = (has4k264 ? "1" : "0") + (has4k265 ? "1" : "0");

        commonEntity.sshdr = MediaCodecHelp.getScreenPerformance(context).sshdr;
        commonEntity.srpf = MediaCodecHelp.getScreenPerformance(context).srpf;
        commonEntity.srpll = MediaCodecHelp.getScreenPerformance(context).srpll;
        commonEntity.srplh = MediaCodecHelp.getScreenPerformance(context).srplh;
        // Joins the AVC and HEVC lists with "__".
        commonEntity.cdpf = supportCodec264 + "__" + supportCodec265;


        // The DRM library version is read only when that library has been loaded; otherwise
        // drmveri is "n".
        if (ImgoLibLoader.getInstance().isWasabiDrmLibLoaded()) {
            commonEntity.drmveri = WasabiDrmManager.getInstance().getVersion();
        } else {
            commonEntity.drmveri = "n";
        }




        return commonEntity;
    }

    /**
     * Used by every report except errors, which pass an ErrorContext.
     */
    public final CommonEntity buildCommonEntityNoExtra(Context context, String pes)  {
        return buildCommonEntity(context, null, pes);
    }

    /**
     * Dropped after ERR/END and for anything but VOD or LOCAL playback. Position and duration stay
     * in milliseconds, and idx is the caller's count.
     */
    public void reportHeartBeat(int count) {
        synchronized (lock) {
            if (!isReportable()) {
                return;
            }
            if (!isVodOrLocal()) {
                return;
            }

            HeartBeatEntity entity = new HeartBeatEntity();
            if (player != null) {
                entity.current_position = String.valueOf(player.getCurrentPosition()); // 当前播放时间不除以1000
                entity.duration = String.valueOf(player.getDuration());
            }

            // A null target gives pes "n", since a heartbeat does not change status.
            entity.common = buildCommonEntityNoExtra(context, getStatusCode(null));
            entity.common.service.idx = String.valueOf(count);
            sendReport(toParamMap(entity));
        }

    }

    /**
     * The counter is incremented before sending, so start and end of the same seek share one idx.
     */
    public void reportSeekStart() {
        synchronized (lock) {
            seekCount++;
            reportSeek("0");
        }
    }


    public void reportSeekEnd() {
        synchronized (lock) {
            reportSeek("1");
        }

    }

    /**
     * 上报缓冲开始
     */
    public void reportBufferStart(String bufferKind) {
        // Mirrors the seek handling: the counter is bumped on start only.
        synchronized (lock) {
            bufferCount++;
            reportBufferEvent("0", bufferKind);
        }
    }

    /**
     * 上报缓冲结束
     */
    public void reportBufferEnd(String bufferKind) {
        synchronized (lock) {
            reportBufferEvent("1", bufferKind);
        }
    }


    /**
     * Callers are expected to hold lock. A start ("0") records the time; any other type reports td
     * only if a start was seen and the elapsed time is 0–30 minutes. Example: start at 1000 and
     * end at 3500 gives td "2500".
     */
    public final void reportBufferEvent(String buffer_type, String buffer_kind) {
        if (!isReportable()) {
            return;
        }
        BufferEntity entity = new BufferEntity();
        entity.buffer_type = buffer_type;
        entity.buffer_kind = buffer_kind;

        entity.common = buildCommonEntityNoExtra(context, getStatusCode(null));

        if (buffer_type.equals("0")) { // 开始缓冲
            bufferStartTime = System.currentTimeMillis();
        } else {
            if (bufferStartTime > -1) {
                long timeCost = System.currentTimeMillis() - bufferStartTime;
                if (isValidDuration(timeCost)) {
                    entity.common.service.td = String.valueOf(timeCost);
                }

            }
        }
        entity.common.service.idx = String.valueOf(bufferCount);
        sendReport(toParamMap(entity));
    }

    /**
     * 上报错误
     *
     * @param what
     * @param extra
     * @param reason
     */
    public void reportErrorEvent(int what, int extra, String reason) {
        // Only the first error of a cycle is sent (see reportErrorInternal).
        DebugLog.i(TAG, "reportErr in." + what + "-" + extra);
        synchronized (lock) {
            reportErrorInternal(what, extra, reason);
        }
        DebugLog.i(TAG, "reportErr out");
    }


    /**
     * 生成播放 key：协议 + 地址格式 + 文件格式
     *
     * @param playingUrl
     * @return
     */
    public final String buildPlayKey(String playingUrl) {
        // For example, with an .m3u8 URL and file format "ts" the key is protocol + "1_ts"; with
        // no player the format part is "-1_".
        String protocol = UrlUtil.getProtocol(playingUrl);
        String videoFormat = player != null && player.getFileFormat() != null && !"".equals(player.getFileFormat().trim()) ? player.getFileFormat() : "";
        return protocol + getUrlFormatCode() + "_" + videoFormat;
    }


    public final void reportPvInternal() {
        // Clears counters and startTime and updates the End target before the new cycle begins.
        resetState();

        ReportStatus targetStatus = ReportStatus.PV;
        // pes compares the target with the status before the switch. Coming from VV (code 2) gives
        // "02", and a repeated PV gives "11".
        String pes = getStatusCode(targetStatus);
        status = targetStatus;


        startTime = System.currentTimeMillis();
        // 每次报上报pv 生成新的sessionId
        sessionId = createSessionId(context);
        PVEntity pvEntity = new PVEntity();

        pvEntity.common = buildCommonEntityNoExtra(context, pes);
        if (pvEntity.common != null) {
            if (player != null && player.getCacheTsPaths() != null) {
                int count = player.getCacheTsPaths().length;
            }
        }

        // Replaces the drmdi built by buildCommonEntity with a "__"-joined list: root flag, DRM
        // support message, and a second support message only for one specific manufacturer string.
        if (pvEntity.common != null) { // 添加widevine支持信息
            ParamSink paramSink = new ParamBuilder("__");

            paramSink.add("root", SystemUtil.isRoot1() + "");
            // 利用drmdi 存储 widevine 支持信息
            paramSink.add("wv", MgtvDrmHelper.getWidevineSupportMsg());
            if ("HUAWEI".equalsIgnoreCase(DeviceInfo.getManufacturer())) {
                paramSink.add("wp", MgtvDrmHelper.getWisePlaySupportMsg());
            }
            pvEntity.common.drmdi = paramSink.toString();
        }

        sendReport(toParamMap(pvEntity));
    }

    /**
     * 内部处理
     *
     * @param seek_type
     */
    public final void reportSeek(String seek_type) {
        // Blocked only after ERR or END, so seeks before PV are still reported.
        if (!isReportable()) {
            return;
        }

        SeekEntity entity = new SeekEntity();
        entity.seek_type = seek_type;
        entity.common = buildCommonEntityNoExtra(context, getStatusCode(null));

        // Same timing rule as buffer events: td only when a start was recorded and the elapsed
        // time is valid.
        if (seek_type.equals("0")) { // begin seek
            seekStartTime = System.currentTimeMillis();
        } else {
            if (seekStartTime > -1) {
                long timeCost = System.currentTimeMillis() - seekStartTime;
                if (isValidDuration(timeCost)) {
                    entity.common.service.td = String.valueOf(timeCost);
                }
            }
        }
        entity.common.service.idx = String.valueOf(seekCount);

        sendReport(toParamMap(entity));
    }

    /**
     * 内部上报错误
     *
     * @param what
     * @param extra
     * @param reason
     */
    public void reportErrorInternal(int what, int extra, String reason) {
        // pes is computed before the gate so it reflects the status just before ERR.
        ReportStatus targetStatus = ReportStatus.ERR;
        String pes = getStatusCode(targetStatus);

        // A second error, or an error after END, is dropped until the next PV.
        if (!isReportable()) {
            return;
        }

        // Setting ERR here stops later buffer, seek, heartbeat and error reports in this cycle.
        status = targetStatus;
        ErrorEntity entity = new ErrorEntity();

        entity.et = getErrorType(player, what, extra);
        entity.sc = String.valueOf(what);
        // Collects diagnostic key/value pairs; they become common.dsc at the end, replacing the
        // dsc that buildCommonEntity wrote.
        ParamSink paramSink = new ParamBuilder();
        entity.exr = String.valueOf(extra);
        if (this.reportParams != null) {
            paramSink.add("lc", "" + reportParams.getLastErrorCodeExtra());
        }
        // on is the file name of the origin URL, falling back to the playing URL when the origin
        // is empty, and "" without a player.
        String orignalPlayUrl = "";
        if (player != null) {
            paramSink.add("sr", player.getSourceRetryCount() + "");
            paramSink.add("sc", "" + player.getSourceRetryCode());

            paramSink.add("dns", player.getCurrentDnsDsc()); //目前dns对象
            paramSink.add("live", player.isLive() + ""); // 是否是直播
            String driverName = player.getCurrentDrmMetodName();
            if(driverName != null) {
                paramSink.add("km", driverName);
            }

            paramSink.add("imp4e", player.isInitMp4Error() ? "1" : "0");
            paramSink.add("ipn", "" + player.getLastIPCount());
            paramSink.add("ipi", "" + player.getLastIpIndex());
            paramSink.add("ipt", "" + player.getLastDnsType());
            if(this.reportParams != null) {
                paramSink.add("ln", UrlUtil.getFileName(player.getLastRequestUrl()));

            }

            if (player.getImgoMediaPlayer() != null) {
                player.getImgoMediaPlayer().getMediaDataSource();
            }

            paramSink.add("vcn", player.getCodecName());
            paramSink.add("netc", player.isNetworkChangeWhilePlaying() ? "1" : "0");
            paramSink.add("lds", player.getLastDlSize() > 0 ? "1" : "0"); // getLastDlSize 大于0 上报1
            paramSink.add("ipf", IpCheck.isIpv4(player.getLastIP()) ? "1" : (IpCheck.isIpv6(player.getLastIP()) ? "2" : "0"));
            orignalPlayUrl = player.getPlayingOriginUrl();
            if(StringUtil.isEmpty(orignalPlayUrl)) {
                orignalPlayUrl = player.getPlayingUrl();
            }

            if ( player.getImgoMediaPlayer() != null) {
                paramSink.add("gif", player.getImgoMediaPlayer().isLoopABPlay() ? "1" : "0");
            }
            entity.surl = UrlUtil.urlEncode(player.getPlayingOriginUrl());
            if (player.getDataSourceInfo() != null && player.getDataSourceInfo().getAudioChildInfo() != null) {
                entity.licurl = player.getDataSourceInfo().getAudioChildInfo().getLicenseUrl();
            }

        }
        String realReportUrl = UrlUtil.getFileName(orignalPlayUrl);
        paramSink.add("on", realReportUrl);

        // The decoder name is suffixed with "_sie_1_<original url value>" once playback has
        // started, or "_sie_0" otherwise.
        entity.cdtp = getVideoDecoderName();
        if (player != null) {

            MediaPlayerCore imgoPlayer = player.getImgoMediaPlayer();
            if (imgoPlayer != null && imgoPlayer.isPlaybackStarted()) {
                entity.cdtp = entity.cdtp + "_sie_1_" + imgoPlayer.getOriginalUrlValue();
            } else {
                entity.cdtp = entity.cdtp + "_sie_0";
            }

            entity.dectp = player.getCurrentVideoDecoderName();

            entity.hddc = getHw2SwCode(player);

            // Play ticks once rendered; otherwise whole seconds since the PV, e.g. 7900 ms gives
            // "7".
            entity.ptst = player.isRendered() ? String.valueOf(player.getPlayTicker().getTickCount()) : ((System.currentTimeMillis() - startTime) / 1000) + "";

            entity.cip = player.getLastIP();
        }

        // For long-idle HTTP 4xx errors the leave-time code replaces ptst.
        String subCode = getLeaveTimeErrorCode(what, extra);
        if (subCode != null) {
            entity.ptst = subCode;
        }
        entity.common = buildCommonEntity(context, new ErrorContext(what, extra, entity), pes);
        DebugLog.i(TAG, "reportErr statics_num1:" + entity.common.snum1 + ",video_type" + entity.common.vtp);

        // pes is added as the last pair of the diagnostic string.
        if (entity.common != null) {
            paramSink.add("pes", pes);
            entity.common.dsc = paramSink.toString();
        }

        sendReport(toParamMap(entity));
    }

    /**
     * Carries an error's codes and entity into buildCommonEntity through the ReportExtra
     * parameter.
     */
    public class ErrorContext implements ReportExtra {
        public int errorCode;
        public int extraCode;
        public ErrorEntity errorEntity;

        public ErrorContext(int errorCode, int extraCode, ErrorEntity errorEntity) {
            this.errorCode = errorCode;
            this.extraCode = extraCode;
            this.errorEntity = errorEntity;
        }
    }

    /**
     * 判断是否是Http 请求错误码
     * @param what
     * @param extra
     * @return
     */
    public static boolean isHttpErrorCode(int what, int extra) {
        // Either condition alone is enough: what in 300001–300004, or extra equal to 100910 or
        // 100911.
        boolean result = false;
        if (what == 300001
                || what == 300002
                || what == 300003
                || what == 300004) {
            result = true;
        }
        if ( extra == 100911 || extra == 100910) {
            result = true;
        }

        return result;
    }

    /**
     * 整个播放周期的上报
     *
     * @param endType
     * @param what
     * @param extra
     */
    public final void reportEndEvent(String endType, int what, int extra) {
        // pes is taken before the gates, so it reflects the status before END.
        ReportStatus targetStatus = ReportStatus.END;
        String pes = getStatusCode(targetStatus);

        if (!isReportable()) {
            return;
        }

        // Nothing is sent before the first PV, and an END after ERR is dropped by the gate above;
        // reportEndInternal bypasses both gates.
        if (status == ReportStatus.NONE) {
            return;
        }
        // Clears pending start times so a late buffer/seek end in a new cycle cannot measure
        // across cycles.
        bufferStartTime = -1;
        seekStartTime = -1;

        status = targetStatus;

        EndEntity entity = new EndEntity();
        // endtp is built as prefix + endType + extension. The prefix is "20_" once rendered and
        // "10_" before.
        String extraCode = "";
        if (player != null && player.isRendered()) {
            extraCode = "20_";
        } else {
            extraCode = "10_";
        }

        String extendCode = "";
        // The extension exists only with a DRM session: "_<prepared status>" when the native
        // library is the active player, and "_n" otherwise. For example, rendered, endType "1" and
        // status 3 give "20_1_3".
        if (player != null && player.getDrmSession() != null) {
            if (player.getImgoMediaPlayer() != null) {
                MediaPlayerApi mediaPlayerApi = player.getImgoMediaPlayer().getActivePlayer();
                if (mediaPlayerApi instanceof ImgoMediaPlayerLib) {
                    ImgoMediaPlayerLib imgoMediaPlayerLib = (ImgoMediaPlayerLib) mediaPlayerApi;

                    extendCode = "_" + imgoMediaPlayerLib.getDrmPreparedStatus();

                    entity.vsrcount = "" + imgoMediaPlayerLib.getPImgoVsrExeInfo(20410, 0L);
                    entity.vsravgt = "" + imgoMediaPlayerLib.getPImgoVsrExeInfo(20411, 0L);
                    entity.vsrmint = "" + imgoMediaPlayerLib.getPImgoVsrExeInfo(20412, 0L);
                    entity.vsrmaxt = "" + imgoMediaPlayerLib.getPImgoVsrExeInfo(20413, 0L);

                } else {
                    extendCode = "_n";
                }
            } else {
                extendCode = "_n";
            }
        }
        entity.endtp = extraCode + endType + extendCode;

        if (player != null) {
            // cdtp starts with the last TS-skip error and file name, then gets the same "_sie_"
            // suffix as error reports.
            entity.cdtp = player.getLastTsSkipErrExtra() + "_" + player.getLastTsSkipErrFileName() + "_";
            entity.umaxs = player.getRecordMaxPlaySpeed() + "";
            MediaPlayerCore imgoPlayer = player.getImgoMediaPlayer();

            if (imgoPlayer != null && imgoPlayer.isPlaybackStarted()) {
                entity.cdtp = entity.cdtp + "_sie_1_" + imgoPlayer.getOriginalUrlValue();
            } else {
                entity.cdtp = entity.cdtp + "_sie_0";
            }

            entity.dectp = player.getCurrentVideoDecoderName();

            entity.hddc = getHw2SwCode(player);

            entity.ptst = player.isRendered() ? String.valueOf(player.getPlayTicker().getTickCount()) : ((System.currentTimeMillis() - startTime) / 1000) + "";

            entity.cip = player.getLastIP();
        }
        // Error completions append the codes, e.g. "10_9_300002_404", and may replace ptst with
        // the leave-time code.
        if ("9".equalsIgnoreCase(endType)) {
            entity.endtp += "_" + what + "_" + extra;

            String subCode = getLeaveTimeErrorCode(what, extra);
            if (subCode != null) {
                entity.ptst = subCode;
            }
        }

        entity.common = buildCommonEntityNoExtra(context, pes);
        if (entity.common != null && player != null) {
            // rdtp gains an fps message and a two-decimal float property; any exception while
            // reading or formatting yields "_ats_e" instead.
            entity.common.rdtp += "_fps_" + player.getFpsMsg();

            try {
                synchronized (decimalFormat) {
                    entity.common.rdtp += "_ats_" + decimalFormat.format(player.getPropertyFloat(10007, -2.0F));
                }
            } catch (Exception e) {
                entity.common.rdtp += "_ats_e";
            }

        }
        sendReport(toParamMap(entity));

        // Counters reset after sending, but status stays END, so further gated reports wait for
        // the next PV.
        resetState();
    }

    public final void reportVvInternal() {
        ReportStatus targetStatus = ReportStatus.VV;

        String pes = getStatusCode(targetStatus);
        // VV is accepted only straight after PV, so duplicates and VV after an error or end are
        // ignored.
        if (status != ReportStatus.PV) {
            return;
        }

        this.status = targetStatus;
        VVEntity vvEntity = new VVEntity();

        vvEntity.setImgovsrDeviceInfo(ReportParams.GlobalSet.getImgovsrDeviceInfo());
        // 在vv上报增加是否启用黑名单
        vvEntity.cdtp = getVideoDecoderName() + "_cbl_" + (!MediaCodecHelp.sCreateCodecBlackList.isEmpty() ? 1 : 0)
                + "_fbl_" + (!MediaCodecHelp.sFlushCodecBlackList.isEmpty() ? 1 : 0);

        // ltst is milliseconds from PV to this report, or "0" when outside 0–30 minutes; it is
        // left unset when no PV time exists.
        if (startTime > 0) {
            long timeCost = System.currentTimeMillis() - startTime;

            if (isValidDuration(timeCost) ) {
                vvEntity.ltst = String.valueOf(timeCost);
            } else {
                vvEntity.ltst = "0";
            }

            DebugLog.i(TAG, "reportVV render_start cost:" + timeCost + " ms");
        }
        if (player != null) {
            vvEntity.dectp = player.getCurrentVideoDecoderName();
            vvEntity.hddc = getHw2SwCode(player);
            // mp is "1" when the position is past 10000 ms.
            vvEntity.mp = player.getCurrentPosition() > 10000 ? "1" : "0"; //10s
            vvEntity.cip = player.getLastIP();


            if (player.getImgoMediaPlayer() != null) {
                MediaPlayerApi mediaPlayerApi = player.getImgoMediaPlayer().getActivePlayer();
                if (mediaPlayerApi instanceof ImgoMediaPlayerLib) {
                    ImgoMediaPlayerLib imgoMediaPlayerLib = (ImgoMediaPlayerLib) mediaPlayerApi;
                    long vvt = imgoMediaPlayerLib.getVVTimeStatisticVVT();
                    long vvbt = imgoMediaPlayerLib.getVVTimeStatisticVVBT();

                    // In smooth playback t2, t3 and t5 are forced to "0" and the other stages come
                    // from the smooth source; vvbt always comes from the native library.
                    if (isSmooth) {
                        vvEntity.t2 = "0";
                        vvEntity.t3 = "0";
                        vvEntity.t5 = "0";
                        if (this.smoothSource != null) {
                            vvEntity.t1 = smoothSource.getVVTimeT1() + "";
                            vvEntity.t4 = smoothSource.getVVTimeT4() + "";
                            vvEntity.t6 = smoothSource.getVVTimeT6() + "";
                            vvEntity.vvt = smoothSource.getVVTimeVVT() + "";
                        }
                    } else {
                        vvEntity.t1 = imgoMediaPlayerLib.getVVTimeStatisticT1() + "";
                        vvEntity.t2 = imgoMediaPlayerLib.getVVTimeStatisticT2() + "";
                        vvEntity.t3 = imgoMediaPlayerLib.getVVTimeStatisticT3() + "";
                        vvEntity.t4 = imgoMediaPlayerLib.getVVTimeStatisticT4() + "";
                        vvEntity.t5 = imgoMediaPlayerLib.getVVTimeStatisticT5() + "";
                        vvEntity.t6 = imgoMediaPlayerLib.getVVTimeStatisticT6() + "";

                        vvEntity.vvt = vvt + "";
                    }

                    vvEntity.vvbt = vvbt + "";
                    // vvs is computed as 1000 * totalBytes / vvt with long division, e.g. 2000000
                    // bytes with vvt 4000 gives 500000. When vvt is 0 or less, the raw byte count
                    // is sent.
                    long totalBytes = player.getInnerFlowDataStatistic().getTotalBytes();
                    if (vvt > 0) {
                        vvEntity.vvs = (1000 * totalBytes / vvt) + "";
                    } else {
                        vvEntity.vvs = totalBytes + "";
                    }

                    // netd packs three network figures into one field: svc time, total bytes and
                    // buft.
                    ParamSink paramSink = new ParamBuilder();
                    paramSink.add("svc", "" + player.getNetdSVCTimeMs());
                    paramSink.add("vvb", "" + totalBytes);
                    paramSink.add("buft", "" + player.getVVbuft());

                    vvEntity.netd = paramSink.toString();

                    vvEntity.dlpt = imgoMediaPlayerLib.getVVTimeStatisticDLPT() + "";
                }
            }

            vvEntity.vsinfo = player.hdrInfo; // 当前数据源的HDR格式
            vvEntity.vsrver = player.vsrver;
            vvEntity.vsrvkver = player.vsrvkver;
            vvEntity.vsrnpuver = player.vsrnpuver;




            vvEntity.ccformat = player.getMediaCodecColorFormat();
            // Failure reason from the smooth source in smooth mode, or from the player otherwise.
            if (isSmooth) {
                if (this.smoothSource != null) {
                    vvEntity.p2psr = smoothSource.p2pfailreason;
                }
            } else {
                vvEntity.p2psr = player.p2pfailreason;
            }
        }


        vvEntity.common = buildCommonEntityNoExtra(context, pes);
        // For VOD, s3 gets "_s" when the source's declared size equals the decoded size. Otherwise
        // it gets "_n_" plus declared and actual sizes, e.g. "_n_1920x1080_1280x720".
        if (vvEntity.common != null && player != null && reportParams != null) {
            if ( reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                MgtvMediaPlayer.DataSourceInfo info =  player.getDataSourceInfo();
                if (info != null) {
                    if (info.getVideoWidth() == player.getVideoWidth() && info.getVideoHeight() == player.getVideoHeight()) {
                        vvEntity.common.s3 += "_s"; // success
                    } else {
                        vvEntity.common.s3 += "_n_" + info.getVideoWidth() + "x" + info.getVideoHeight() + "_" + player.getVideoWidth() + "x" + player.getVideoHeight();
                    }
                }
            }
        }
        sendReport(toParamMap(vvEntity));
    }


    /**
     * Returns false when no params are set, which suppresses heartbeats.
     */
    public final boolean isVodOrLocal() {
        if (reportParams == null) {
            return false;
        }

        return reportParams.getVideoType() == ReportParams.VideoType.VOD || reportParams.getVideoType() == ReportParams.VideoType.LOCAL;
    }

    /**
     * Only ERR and END block reporting; NONE, PV and VV all allow it.
     */
    public final boolean isReportable() {
        if (status == ReportStatus.ERR || status == ReportStatus.END) {
            return false;
        }
        return true;
    }

    /**
     * 重置属性
     */
    public final void resetState() {
        // Status, sessionId and the buffer/seek start times are left as they are.
        bufferCount = 0;
        seekCount = 0;
        startTime = -1;
        if (reportParams != null) {
            // A pending inner-retry flag is consumed once and keeps the current target; otherwise
            // the target falls back to CHANGE_SOURCE.
            if (reportParams.getEnd().isInnerRetry()) {
                reportParams.getEnd().setInnerRetry(false);
            } else {
                reportParams.getEnd().setTarget(ReportParams.End.Target.CHANGE_SOURCE);
            }
        }
    }


    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * Applies only to HTTP 4xx codes with a leave time above 540. The sub-code is 1 + leave/1800
     * with the leave capped at 7200, so it ranges 1–5. Example: 3700 gives 2, then
     * "err_3_<extra>".
     */
    public final String getLeaveTimeErrorCode(int what, int extra) {
        String pes = null;
        if (reportParams != null) {
            long leaveTimeS = reportParams.getLeaveTimeS();
            if (P2pCodeUtil.isHttp4XX(what, extra) && leaveTimeS > 9 * 60) {
                int subCode = 1 + (int) (leaveTimeS > 2 * 60 * 60 ? 2 * 60 * 60 / 30 / 60 : leaveTimeS / 30 / 60);
                pes = "err_" + subCode + "_" + extra;
            }
        }
        return pes;
    }


    /**
     * Network errors are currently the same set as HTTP errors.
     */
    public static boolean isNetworkErrorCode(int what, int extra) {
        return isHttpErrorCode(what, extra);
    }

    /**
     * The code is the second character of every pes value.
     */
    public enum ReportStatus {
        NONE(0),PV(1), VV(2), ERR(3), END(4); // 每个阶段上报一个状态码，ERR状态后不再上报
        public final int code;

        ReportStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Suffix checks run in order and the first match wins. "-1" means no player and "0" means an
     * unrecognised suffix.
     */
    public final String getUrlFormatCode() {
        String code = "0";

        if (player != null) {
            if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".m3u8")
                    || UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".m3u")) {
                code = "1";
            } else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".mp4")) {
                code = "2";
            } else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".ts")) {
                code = "4";
            } else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".tmp")) {
                code = "5";
            } else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".m4a")
                    || UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".mgm4a")) {
                code = "10";
            } else if (UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".flac")
                    || UrlUtil.isSuffixUrl(player.getPlayingUrl(), ".mgflac")) {
                code = "11";
            }
        } else {
            code = "-1";
        }

        return code;
    }

    /**
     * Hashes manufacturer, model, a random long and the current time. If hashing yields nothing,
     * the unhashed text plus the time is returned.
     */
    public static String createSessionId(Context context) {
        Random random = new Random();
        long next = random.nextLong();
        String text = DeviceInfo.getManufacturer() + DeviceInfo.getModel() + next;
        text = StringUtil.trim(text);
        String md5 = Md5Utils.md5(text + System.currentTimeMillis());
        if (md5 == null || "".equals(md5.trim())) {
            return text + System.currentTimeMillis();
        }
        return md5;
    }

    /**
     * FieldCollector decides which entity fields become keys.
     */
    public final HashMap<String, String> toParamMap(Object reportEntity) {
        HashMap<String, String> params = FieldCollector.collectFields(reportEntity);

        return params;
    }

    /**
     * @param videoType
     * @return
     */
    public final String getVideoTypeCode(ReportParams.VideoType videoType) {
        // A type string of "1" becomes "3" when the playing URL is local.
        String code = ReportParams.getVideoTypeStr(videoType);
        if (code.equals("1")) {
            if (player != null && UrlUtil.isLocal(player.getPlayingUrl())) {
                code = "3";
            }
        }

        return code;
    }

    /**
     * 获取状态码
     *
     * @param target
     * @return
     */
    public final String getStatusCode(ReportStatus target) {

        // Events that do not change status send "n".
        if (target == null) {
            // 无需传代码
            return "n";
        }

        if (target == status) {
            Logger.w(TAG, "mCurrentStatus already equals targetStatus,targetStatus = " + target);
        }
        // Two characters: "1" if the target equals the current status, else "0", then the current
        // status code. For example, current VV with target END gives "02".
        return new StringBuilder().append(target == status ? "1" : "0").append(status.getCode()).toString();
    }

    /**
     * @param player
     * @param what
     * @param extra
     * @return
     */
    public final String getErrorType(MgtvMediaPlayer player, int what, int extra) {
        // The first digit is 2 for network errors and 1 otherwise. The last two digits are "01"
        // before rendering and "02" after, except 300003 after rendering, which gives "203".
        if (isNetworkErrorCode(what, extra)) {
            if (player != null && player.isRendered()) {
                return  what == 300003 ? "203" : "202";
            } else {
                return "201";
            }
        } else {
            if (player != null && player.isRendered()) {
                return "102";
            } else {
                return "101";
            }
        }
    }

    /**
     * 硬解切软解的类型码
     *
     * @param player
     * @return
     */
    public final String getHw2SwCode(MgtvMediaPlayer player) {
        // player must be non-null; the callers check this first.
        String code = String.valueOf(0); //默认0

        switch (player.getHw2SwType()) {
            case NONE:
                // With no hardware-to-software switch, the code reports the current decoder: "1"
                // hardware, "0" software.
                boolean isHw = player.isHardware();
                code = isHw ? String.valueOf(1) : String.valueOf(0);
                break;
            case HW_2_SW_RESET:
                code = String.valueOf(2);
                break;
            case HW_2_SW_DEFAULT:
                code = String.valueOf(3);
                break;
            default:
                code = String.valueOf(4);
                break;
        }

        return code;
    }

    /**
     * Marker type with no methods; ErrorContext is its only implementation here.
     */
    public interface ReportExtra {
    }


    public final void sendReport(HashMap<String, String> reportParams) {
        if (this.reportParams != null) {
            // Ad and home playback are never broadcast.
            if (this.reportParams.getVideoType() == ReportParams.VideoType.AD_PRE ||
                    this.reportParams.getVideoType() == ReportParams.VideoType.AD_MID ||
                    this.reportParams.getVideoType() == ReportParams.VideoType.HOME) {
                return;
            }
        }
        boolean isLocalBroadcast = true;
        // Uses a local, in-process broadcast unless REPORT_WAY is BROADCAST, which selects a
        // system-wide broadcast.
        switch (Constants.REPORT_WAY) {
            case BROADCAST:
                isLocalBroadcast = false;
                break;
            default:
                isLocalBroadcast = true;
                break;
        }
        sendReportByWay(reportParams, isLocalBroadcast);
    }

    /**
     * Synchronized on the instance, separately from lock. Every Exception or Throwable is printed
     * and swallowed, so a failed broadcast never reaches the playback code.
     */
    public final synchronized void sendReportByWay(HashMap<String, String> reportParams, boolean isLocalBroadcast) {
        try {
            if (context != null) {
                Intent intent = new Intent("mgtv.player.action.PLAYER_REPORT_EVENT");
                // The whole map travels as one serializable extra under a fixed key.
                intent.putExtra("EXTRA_REPORT_PARAMS", reportParams);
                if (isLocalBroadcast) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {
                    context.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * 有效时间段（0 到 30 分钟）
     *
     * @param td
     * @return
     */
    public final boolean isValidDuration(long td) {
        // Accepts 0 to 1800000 ms (30 minutes) inclusive; negative values fail too.
        return td >= 0 && td <= 1800000L;
    }

    public void setSmoothSource(SmoothMediaSource smoothSource) {
        this.smoothSource = smoothSource;
    }

    /**
     * Prefers an AV1 decoder name and falls back to the H265 decoder name, which may itself be
     * null.
     */
    public final String getVideoDecoderName() {
        String decoderName = MediaCodecHelp.getALLAV1Decoder(false);
        if (decoderName != null) {
            return decoderName;
        }
        decoderName = MgtvMediaPlayer.getH265Decoder(false);
        return decoderName;
    }


    public void onIdle() {

    }

    /**
     * 播放结束上报
     *
     * @param what
     * @param extra
     */
    public void reportComplete(int what, int extra) {
        DebugLog.i(TAG, "reportComplete in. " + what + "-" + extra);
        synchronized (lock) {
            // what 0 maps to end type "0", 400802 to "101", and anything else to "9", which also
            // appends the codes.
            reportEndEvent(what == 0 ? "0" : (what == 400802 ? "101" : "9"), what, extra);
        }

        DebugLog.i(TAG, "reportComplete out.");
    }

    public void reportEndWithError(int what, int extra) {
        DebugLog.i(TAG, "reportEndWithErrorMp in. " + what + "-" + extra);
        synchronized (lock) {
            // Goes through reportEndInternal, so it sends even before PV or after an error report.
            reportEndInternal(what, extra);
        }
        DebugLog.i(TAG, "reportEndWithErrorMp out.");
    }

    /**
     * 播放过程中切换时上报结束周期，切码率的也会调用到这里
     */
    public void reportStop() {
        DebugLog.i(TAG, "reportStop in.");
        synchronized (lock) {
            // End type is "3" for an inner retry, "2" for a definition change, and "1" for a
            // source change or any other target.
            String  endType = "1";
            if (reportParams != null) {
                if (reportParams.getEnd().isInnerRetry()) {
                    endType = "3";
                } else {
                    switch (reportParams.getEnd().getTarget()) {
                        case CHANGE_SOURCE:
                            endType = "1";
                            break;
                        case CHANGE_DEFINITION:
                            endType = "2";
                            break;
                        default:
                            break;
                    }
                }
            }
            reportEndEvent(endType, 0, 0);
        }
        DebugLog.i(TAG, "reportStop out.");
    }

    /**
     * Skips isReportable and the NONE check entirely and adds no player-derived end fields.
     */
    public final void reportEndInternal(int what, int extra) {
        ReportStatus targetStatus = ReportStatus.END;
        String pes = getStatusCode(targetStatus);

        bufferStartTime = -1;
        seekStartTime = -1;

        status = targetStatus;

        EndEntity entity = new EndEntity();

        // For example, what 300002 and extra 404 give "10_10_300002_404".
        entity.endtp = "10_10_" + what + "_" + extra;
        String subCode = getLeaveTimeErrorCode(what, extra);
        if (subCode != null) {
            entity.ptst = subCode;
        }
        entity.common = buildCommonEntityNoExtra(context, pes);
        sendReport(toParamMap(entity));
        resetState();
    }
}
