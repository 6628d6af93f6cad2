/*
 * Carries the report data of one play: plain string and number fields with getters and setters,
 * the video type and proxy type enums whose values go into reports, and three nested holders for
 * the end target, key info and DRM result. end and keyInfo are created with the params and handed
 * out as the same objects, so callers fill them in place; drm is not created here. GlobalSet keeps
 * static values shared by every instance. Nothing here validates or copies values; they reach the
 * reports as stored.
 */
package com.rallerel.media.report;

/**
 * What a play hands to the report manager about itself: ids, source, page and pay fields for the
 * common and service entities, the key info and DRM results, and the end target. Fields that the
 * player never sets stay null (0 for numbers) and are reported as such.
 */
public class ReportParams {

    /** The kind of video played; code is what reports carry as vtp. */
    public enum VideoType {
        /**
         * Codes are given explicitly, so reordering these constants does not change the vtp sent;
         * they run from "0" for NONE to "12" for AD_MID.
         */
        NONE("0"), VOD("1"), LIVE("2"), LOCAL("3"), SHORT("4"), HOME("5"), HOME_PREVIEW("6"),
        INTERACTIVE("7"), SCREEN_CAST("8"), VOD_AUDIO("9"), TRY_WATCHING("10"), AD_PRE("11"),
        AD_MID("12");

        private final String code;

        VideoType(String code) {
            this.code = code;
        }
    }

    /** How the source is fetched; reports carry the ordinal. */
    public enum ProxyType {
        /**
         * Because the ordinal is sent, inserting or reordering constants changes the reported
         * numbers: NO_PROXY is 0 and UNICOM_DRM is 4.
         */
        NO_PROXY, ONLY_P2P, NOPROXY_DRM, P2P_DRM, UNICOM_DRM
    }

    /** Why the play ended, for the end report. */
    public static class End {
        public enum Target {
            CHANGE_DEFINITION, CHANGE_SOURCE
        }

        /**
         * Has no default, so getTarget gives null until setTarget runs.
         */
        private Target target;
        /**
         * False by default; only setInnerRetry changes it.
         */
        private boolean innerRetry;

        public Target getTarget() {
            return target;
        }

        public void setTarget(Target target) {
            this.target = target;
        }

        /** Set while the player retries by itself, so the next reset keeps the end target. */
        public boolean isInnerRetry() {
            return innerRetry;
        }

        public void setInnerRetry(boolean innerRetry) {
            this.innerRetry = innerRetry;
        }
    }

    /** The key info file of the video: whether it exists, was set, and how its request went. */
    public static class KeyInfo {
        /**
         * Public fields with no accessors, written directly; they start false, 0 or null, and each
         * ReportParams has one KeyInfo for its whole life.
         */
        public boolean keyInfoExist;
        public boolean keyInfoSet;
        public int keyInfoSetLayer;
        public int keyInfoRet;
        public String keyinfoVid;
        public String keyinfoDef;
        public String keyinfoUrl;
        public String reqHttpCode;
        public String reqErrMsg;
    }

    /** The DRM license result of the play. */
    public static class Drm {
        /**
         * Strings written directly; all start null.
         */
        public String lic;
        public String firm;
        public String ec;
    }

    /** Values shared by every play of the process. */
    public static class GlobalSet {
        /**
         * Static, so a value set here is seen by every ReportParams in the process until it is set
         * again.
         */
        private static String sMod;
        private static String sMf;
        private static String sAppVersionName;
        private static String sImgovsrDeviceInfo;

        /**
         * Replaces the shared value for all later reads; getMod returns null until setMod has run.
         */
        public static void setMod(String mod) {
            sMod = mod;
        }

        public static void setMf(String mf) {
            sMf = mf;
        }

        public static String getMod() {
            return sMod;
        }

        public static String getsAppVersionName() {
            return sAppVersionName;
        }

        public static String getImgovsrDeviceInfo() {
            return sImgovsrDeviceInfo;
        }
    }

    /**
     * String fields start null; a report shows null for any that no setter has filled.
     */
    private String abt;
    private String acp;
    private String ap;
    private String bdid;
    private String bsid;
    private String cdnip;
    private String cf;
    private String cid;
    private String cpn;
    private String def;
    private String did;
    private String fpa;
    private String fpid;
    private String fpn;
    private String istry;
    private String pay;
    private String playPreviewType;
    private String plid;
    private String svds;
    private String url;
    private String vfps;
    private String vid;
    private String videoFileHash;
    private String videoSession;
    private String datano;
    private String downloadSDKVersion;
    private String encinfo;
    private String exCommonFields;
    private String exServiceFields;
    private String flowt;
    private String isad;
    private String isndn;
    private String lastErrorCodeExtra;
    private String localMd5;
    private String remoteMd5;
    private String refmdid;
    private String enhanceQualityType;
    private String renvtp;
    private String sptp;
    private String submit;
    private String svtp;
    private String switcher;
    private String playSessionId;
    /**
     * caseType through renderType start at 0 and leaveTimeS at 0L; reports carry these zeros as
     * they are when no setter has run.
     */
    private int caseType;
    private int hasAd;
    private int lastRetry;
    private int p2ps;
    private int retryIndex;
    private int renderType;
    private long leaveTimeS;
    /**
     * Start at NONE and NO_PROXY, but the setters accept null; getVideoTypeStr maps a null type to
     * "0".
     */
    private VideoType videoType = VideoType.NONE;
    private ProxyType proxyType = ProxyType.NO_PROXY;
    /**
     * Final and created here, so getEnd and getKeyInfo never return null and always return the
     * same object.
     */
    private final End end = new End();
    private final KeyInfo keyInfo = new KeyInfo();
    /**
     * No initializer, unlike end and keyInfo, so getDrm can return null and callers must check it.
     */
    private Drm drm;

    /** The vtp code of a video type; "0" for none. */
    public static String getVideoTypeStr(VideoType videoType) {
        // VOD gives "1", AD_MID gives "12", and null gives "0" through NONE.
        return videoType == null ? VideoType.NONE.code : videoType.code;
    }

    public End getEnd() {
        // The same End on every call, so a target set through it stays on this params until
        // changed.
        return end;
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public Drm getDrm() {
        return drm;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public ProxyType getProxyType() {
        return proxyType;
    }

    public void setProxyType(ProxyType proxyType) {
        this.proxyType = proxyType;
    }

    public long getLeaveTimeS() {
        return leaveTimeS;
    }

    /**
     * The getters and setters below neither check nor copy; null and empty strings pass through to
     * the reports as given.
     */
    public String getAbt() {
        return abt;
    }

    public void setAbt(String abt) {
        this.abt = abt;
    }

    public String getAcp() {
        return acp;
    }

    public void setAcp(String acp) {
        this.acp = acp;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getBdid() {
        return bdid;
    }

    public void setBdid(String bdid) {
        this.bdid = bdid;
    }

    public String getBsid() {
        return bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    public String getCdnip() {
        return cdnip;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public String getCf() {
        return cf;
    }

    public void setCf(String cf) {
        this.cf = cf;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCpn() {
        return cpn;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getFpa() {
        return fpa;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public String getFpid() {
        return fpid;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }

    public String getFpn() {
        return fpn;
    }

    public void setFpn(String fpn) {
        this.fpn = fpn;
    }

    public String getIstry() {
        return istry;
    }

    public void setIstry(String istry) {
        this.istry = istry;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPlayPreviewType() {
        return playPreviewType;
    }

    public void setPlayPreviewType(String playPreviewType) {
        this.playPreviewType = playPreviewType;
    }

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public String getSvds() {
        return svds;
    }

    public void setSvds(String svds) {
        this.svds = svds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVfps() {
        return vfps;
    }

    public void setVfps(String vfps) {
        this.vfps = vfps;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoFileHash() {
        return videoFileHash;
    }

    public void setVideoFileHash(String videoFileHash) {
        this.videoFileHash = videoFileHash;
    }

    public String getVideoSession() {
        return videoSession;
    }

    public void setVideoSession(String videoSession) {
        this.videoSession = videoSession;
    }

    /**
     * Each int setter stores any value, negative included, with no range check.
     */
    public int getCaseType() {
        return caseType;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public int getHasAd() {
        return hasAd;
    }

    public void setHasAd(int hasAd) {
        this.hasAd = hasAd;
    }

    public int getLastRetry() {
        return lastRetry;
    }

    public void setLastRetry(int lastRetry) {
        this.lastRetry = lastRetry;
    }

    public int getP2ps() {
        return p2ps;
    }

    public void setP2ps(int p2ps) {
        this.p2ps = p2ps;
    }

    public int getRetryIndex() {
        return retryIndex;
    }

    public void setRetryIndex(int retryIndex) {
        this.retryIndex = retryIndex;
    }

    /**
     * These getters have no matching setter in this class; each returns the field as stored, null
     * for a string and 0 for renderType when nothing has written it.
     */
    public String getDatano() {
        return datano;
    }

    public String getDownloadSDKVersion() {
        return downloadSDKVersion;
    }

    public String getEncinfo() {
        return encinfo;
    }

    public String getExCommonFields() {
        return exCommonFields;
    }

    public String getExServiceFields() {
        return exServiceFields;
    }

    public String getFlowt() {
        return flowt;
    }

    public String getIsad() {
        return isad;
    }

    public String getIsndn() {
        return isndn;
    }

    public String getLastErrorCodeExtra() {
        return lastErrorCodeExtra;
    }

    public String getLocalMd5() {
        return localMd5;
    }

    public String getRemoteMd5() {
        return remoteMd5;
    }

    public String getRefmdid() {
        return refmdid;
    }

    public String getEnhanceQualityType() {
        return enhanceQualityType;
    }

    public String getRenvtp() {
        return renvtp;
    }

    public String getSptp() {
        return sptp;
    }

    public String getSubmit() {
        return submit;
    }

    public String getSvtp() {
        return svtp;
    }

    public String getSwitcher() {
        return switcher;
    }

    public String getPlaySessionId() {
        return playSessionId;
    }

    public int getRenderType() {
        return renderType;
    }
}
