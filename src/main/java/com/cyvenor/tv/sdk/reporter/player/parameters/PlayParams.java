/*
 * Builds the play report: shared player fields plus fifteen of its own values and a vtype, with
 * act set to play. combineParams substitutes defaults for an empty refcdn or vtxt and reads vtype
 * from ServerSideConfigs each time it runs, not when the report is built. PlayParamsBuilder
 * collects the values, and build copies its own fields before fillParams copies the shared ones;
 * unlike the other builders, it has a setIsad.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.util2.StringUtils;

public class PlayParams extends BasePlayerParams {
    /**
     * Values meant for acp; acp itself is passed through unchanged, so nothing here enforces one
     * of these two.
     */
    public static final String ACP_AUTO_PLAY_NO = "0";
    public static final String ACP_AUTO_PLAY_YES = "1";

    /**
     * Values for refcdn; REFCDN_MG is also the fallback combineParams uses when refcdn is empty.
     */
    public static final String REFCDN_MG = "1";
    public static final String REFCDN_THIRD_PARTY = "2";
    /**
     * Separator for vtxt values; this class itself never splits or joins with it.
     */
    public static final String VTXT_SPLIT = ";";
    /**
     * 无
     */
    public static final String VTXT_NONE = "n";
    /**
     * 是否支持DRM
     */
    public static final String VTXT_DRM = "a";
    /**
     * 是否支持H265
     */
    public static final String VTXT_H265 = "b";
    /**
     * 是否支持HDCP
     */
    public static final String VTXT_HDCP = "c";

    /**
     * OTT 上报的canl值
     */
    public static final String VALUE_CANL_OTT = "4";

    // 字段映射
    private static final String FIELD_PLAYSRC = "playsrc";
    private static final String FIELD_REF = "ref";
    private static final String FIELD_FPID = "fpid";
    private static final String FIELD_FPN = "fpn";
    private static final String FIELD_ACP = "acp";
    private static final String FIELD_LCID = "lcid";
    private static final String FIELD_LSID = "lsid";
    private static final String FIELD_LBCID = "lbcid";
    private static final String FIELD_LBT = "lbt";
    private static final String FIELD_REF_CDN = "refcdn";
    private static final String FIELD_CANL = "canl";
    private static final String FIELD_VTYPE = "vtype";

    private static final String FIELD_VTXT = "vtxt";
    private static final String FIELD_PURL = "purl";
    private static final String FIELD_URL = "url";

    private static final String FIELD_SBS = "sbs";

    // 业务参数 - begin
    private String playsrc;
    private String purl;
    private String fpid;
    private String fpn;
    private String ref;
    // 视频地址
    private String url;
    private String acp;
    private String lcid;
    private String lsid;
    private String lbcid;
    private String lbt;
    // 为空时按 REFCDN_MG 上报
    private String refcdn;
    // 详见 PlayParams 中 VALUE_CANL 开头的常量
    private String canl;
    // 为空时按 VTXT_NONE 上报
    private String vtxt;
    /**
     * A primitive long, so an unset value is 0 rather than null and is always put.
     */
    private long sbs;
    // 业务参数 - end

    @Override
    public BaseParameterWrapper combineParams() {
        // Common and shared player fields go first; FIELD_ACT here is the protected key inherited
        // from BasePlayerParams.
        super.combineParams();
        put(FIELD_ACT, "play");
        put(FIELD_FPID, fpid);
        put(FIELD_FPN, fpn);
        put(FIELD_PLAYSRC, playsrc);
        put(FIELD_PURL, purl);
        put(FIELD_URL, url);
        put(FIELD_REF, ref);
        put(FIELD_ACP, acp);
        put(FIELD_LCID, lcid);
        put(FIELD_LSID, lsid);
        put(FIELD_LBCID, lbcid);
        put(FIELD_LBT, lbt);
        // An empty refcdn is reported as "1"; any other value, such as "2", is reported unchanged.
        put(FIELD_REF_CDN, StringUtils.isEmpty(refcdn) ? REFCDN_MG : refcdn);
        put(FIELD_CANL, canl);
        // Read from ServerSideConfigs on every combineParams call, so two calls on the same report
        // can put different values if that config changes in between.
        put(FIELD_VTYPE, ServerSideConfigs.getSupport());
        // Same fallback pattern: an empty vtxt becomes "n", while "a" or any other string passes
        // through.
        put(FIELD_VTXT, StringUtils.isEmpty(vtxt) ? VTXT_NONE : vtxt);
        // Put as a long; when setSbs was never called, the zero default from the builder is what
        // gets put.
        put(FIELD_SBS, sbs);
        return this;
    }

    public static class PlayParamsBuilder extends BaseBuilder {
        private String playsrc;
        private String purl;
        private String fpid;
        private String fpn;
        private String ref;
        private String url;
        private String acp;
        private String lcid;
        private String lsid;
        private String lbcid;
        private String lbt;
        private String refcdn;
        private String canl;
        private String vtxt;
        private long sbs;

        /**
         * Returns void, unlike the other setters, so it cannot be chained and must be called as a
         * separate statement.
         */
        public void setPurl(String purl) {
            this.purl = purl;
        }

        public PlayParamsBuilder setFpid(String fpid) {
            this.fpid = fpid;
            return this;
        }

        public PlayParamsBuilder setFpn(String fpn) {
            this.fpn = fpn;
            return this;
        }

        /**
         * isad has no abstract setter in BaseBuilder; this builder sets it, while the other
         * builders leave it null.
         */
        public PlayParamsBuilder setIsad(String isad) {
            this.isad = isad;
            return this;
        }

        public PlayParamsBuilder setVtxt(String vtxt) {
            this.vtxt = vtxt;
            return this;
        }

        /**
         * Each call makes a new report; the Play-specific fields are copied here, then fillParams
         * copies the shared ones.
         */
        public PlayParams build() {
            PlayParams playParams = new PlayParams();
            playParams.playsrc = playsrc;
            playParams.purl = purl;
            playParams.fpid = fpid;
            playParams.fpn = fpn;
            playParams.ref = ref;
            playParams.url = url;
            playParams.acp = acp;
            playParams.lcid = lcid;
            playParams.lsid = lsid;
            playParams.lbcid = lbcid;
            playParams.lbt = lbt;
            playParams.refcdn = refcdn;
            playParams.canl = canl;
            playParams.vtxt = vtxt;
            playParams.sbs = sbs;
            fillParams(playParams);
            return playParams;
        }

        public PlayParamsBuilder setAcp(String acp) {
            this.acp = acp;
            return this;
        }

        public PlayParamsBuilder setCanl(String canl) {
            this.canl = canl;
            return this;
        }

        /**
         * Stored as a long, unlike the other setters, and reaches the report only through build.
         */
        public PlayParamsBuilder setSbs(long sbs) {
            this.sbs = sbs;
            return this;
        }

        /**
         * The overrides narrow the return type to PlayParamsBuilder, so chains can continue to
         * setFpid, setVtxt or build.
         */
        @Override
        public PlayParamsBuilder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        @Override
        public PlayParamsBuilder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        @Override
        public PlayParamsBuilder setCf(String cf) {
            this.cf = cf;
            return this;
        }

        @Override
        public PlayParamsBuilder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public PlayParamsBuilder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }

        @Override
        public PlayParamsBuilder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        @Override
        public PlayParamsBuilder setDef(String def) {
            this.def = def;
            return this;
        }

        @Override
        public PlayParamsBuilder setIstry(String istry) {
            this.istry = istry;
            return this;
        }

        @Override
        public PlayParamsBuilder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        @Override
        public PlayParamsBuilder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        @Override
        public PlayParamsBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        @Override
        public PlayParamsBuilder setPay(String pay) {
            this.pay = pay;
            return this;
        }

        @Override
        public PlayParamsBuilder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        @Override
        public PlayParamsBuilder setSovid(String sovid) {
            this.sovid = sovid;
            return this;
        }

        @Override
        public PlayParamsBuilder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        @Override
        public PlayParamsBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public PlayParamsBuilder setVts(String vts) {
            this.vts = vts;
            return this;
        }

        @Override
        public PlayParamsBuilder setBdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        @Override
        public PlayParamsBuilder setBsid(String bsid) {
            this.bsid = bsid;
            return this;
        }
    }
}
