/*
 * Defines the shared playback report fields and puts them as key/value pairs when request
 * parameters are assembled. Each concrete report class extends it, adds its own fields, and
 * overrides combineParams to call this version first and then put its extras, including the act
 * value the base never puts. The private fields can be filled only through a BaseBuilder subclass:
 * its setters store into protected builder fields, and its build method creates the report and
 * calls fillParams to copy them across.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * Because combineParams returns this as a BaseParameterWrapper, the report object itself is the
 * filled parameter set.
 */
public class BasePlayerParams extends CommonReportParams {
    // 字段映射
    private static final String FIELD_PAGE_NAME = "pagename";
    private static final String FIELD_SUUID = "suuid";
    private static final String FIELD_DEF = "def";
    private static final String FIELD_SOVID = "sovid";
    private static final String FIELD_PAY = "pay";
    private static final String FIELD_VID = "vid";
    private static final String FIELD_OVID = "ovid";
    private static final String FIELD_OPLID = "oplid";
    private static final String FIELD_IDX = "idx";
    private static final String FIELD_SOPLID = "soplid";
    private static final String FIELD_CID = "cid";
    private static final String FIELLD_VTS = "vts";
    private static final String FIELD_CT = "ct";
    private static final String FIELD_TPT = "tpt";
    private static final String FIELD_COOKIE = "cookie";
    private static final String FIELD_GUID = "guid";
    private static final String FIELD_PLID = "plid";
    private static final String FIELD_PT = "pt";
    private static final String FIELD_BDID = "bdid";
    private static final String FIELD_BSID = "bsid";
    private static final String FIELD_ISAD = "isad";
    private static final String FIELD_ISTRY = "istry";
    private static final String FIELD_AP = "ap";
    private static final String FIELD_CF = "cf";
    private static final String FIELD_CPN = "cpn";
    private static final String FIELD_BID = "bid";
    // 参数act
    protected static final String FIELD_ACT = "act";

    // 业务参数 - begin
    // 页面名称
    private String pagename;
    private String suuid;
    // 清晰度
    private String def;
    private String sovid;
    private String pay;
    // 视频id
    private String vid;
    private String ovid;
    private String oplid;
    // 序号
    private String idx;
    private String soplid;
    private String cid;
    private String vts;
    private String ct;
    private String tpt;
    // cookie
    private String cookie;
    private String guid;
    private String plid;
    private String pt;
    private String bdid;
    private String bsid;
    // 是否是广告
    private String isad;
    // 是否是试看
    private String istry;
    private String ap;
    private String cf;
    private String cpn;
    // 业务参数 - end

    @Override
    public BaseParameterWrapper combineParams() {
        // Puts the common report parameters before the player fields; an override in a subclass
        // must call super in the same way or both layers are lost.
        super.combineParams();
        // Every field is put whether or not the builder set it, so unset values reach put as null.
        put(FIELD_PAGE_NAME, pagename);
        put(FIELD_SUUID, suuid);
        put(FIELD_DEF, def);
        put(FIELD_SOVID, sovid);
        put(FIELD_PAY, pay);
        put(FIELD_VID, vid);
        put(FIELD_OVID, ovid);
        put(FIELD_OPLID, oplid);
        put(FIELD_IDX, idx);
        put(FIELD_SOPLID, soplid);
        put(FIELD_CID, cid);
        put(FIELLD_VTS, vts);
        put(FIELD_CT, ct);
        put(FIELD_TPT, tpt);
        put(FIELD_COOKIE, cookie);
        put(FIELD_GUID, guid);
        put(FIELD_PLID, plid);
        put(FIELD_PT, pt);
        put(FIELD_BDID, bdid);
        put(FIELD_BSID, bsid);
        put(FIELD_ISAD, isad);
        put(FIELD_ISTRY, istry);
        put(FIELD_AP, ap);
        put(FIELD_CF, cf);
        put(FIELD_CPN, cpn);
        // Fixed at 3.1.1 for every player report; BufferParams puts bid again after this call with
        // its own value.
        put(FIELD_BID, "3.1.1");
        return this;
    }

    /**
     * The abstract setters return BaseBuilder so each concrete builder can narrow the return type
     * to itself and keep chains typed to that builder. idx, soplid and isad have no abstract
     * setter here, so only builders that declare their own setter can fill them.
     */
    public abstract static class BaseBuilder {
        protected String pageName;
        protected String suuid;
        protected String def;
        protected String sovid;
        protected String pay;
        protected String vid;
        protected String ovid;
        protected String oplid;
        protected String idx;
        protected String soplid;
        protected String cid;
        protected String vts;
        protected String ct;
        protected String tpt;
        protected String cookie;
        protected String guid;
        protected String plid;
        protected String pt;
        protected String bdid;
        protected String bsid;
        protected String isad;
        protected String istry;
        protected String ap;
        protected String cf;
        protected String cpn;

        /**
         * A concrete build method calls this after setting its own extra fields; the two sets
         * don't overlap, so their order does not matter. A null target returns silently. The
         * builder's pageName lands in the report's pagename field.
         */
        protected void fillParams(BasePlayerParams basePlayerParams) {
            if (basePlayerParams == null) {
                return;
            }
            basePlayerParams.bdid = bdid;
            basePlayerParams.bsid = bsid;
            basePlayerParams.cid = cid;
            basePlayerParams.cookie = cookie;
            basePlayerParams.ct = ct;
            basePlayerParams.def = def;
            basePlayerParams.guid = guid;
            basePlayerParams.idx = idx;
            basePlayerParams.isad = isad;
            basePlayerParams.oplid = oplid;
            basePlayerParams.ovid = ovid;
            basePlayerParams.pagename = pageName;
            basePlayerParams.sovid = sovid;
            basePlayerParams.pay = pay;
            basePlayerParams.plid = plid;
            basePlayerParams.pt = pt;
            basePlayerParams.soplid = soplid;
            basePlayerParams.suuid = suuid;
            basePlayerParams.tpt = tpt;
            basePlayerParams.vid = vid;
            basePlayerParams.vts = vts;
            basePlayerParams.istry = istry;
            basePlayerParams.ap = ap;
            basePlayerParams.cf = cf;
            basePlayerParams.cpn = cpn;
        }

        /**
         * Each setter stores one value in the matching protected field above and returns the
         * builder.
         */
        public abstract BaseBuilder setPlid(String plid);

        public abstract BaseBuilder setPt(String pt);

        public abstract BaseBuilder setPageName(String pageName);

        public abstract BaseBuilder setSuuid(String suuid);

        public abstract BaseBuilder setDef(String def);

        public abstract BaseBuilder setSovid(String sovid);

        public abstract BaseBuilder setPay(String pay);

        public abstract BaseBuilder setVid(String vid);

        public abstract BaseBuilder setOvid(String ovid);

        public abstract BaseBuilder setOplid(String oplid);

        public abstract BaseBuilder setCid(String cid);

        public abstract BaseBuilder setVts(String vts);

        public abstract BaseBuilder setCt(String ct);

        public abstract BaseBuilder setIstry(String istry);

        public abstract BaseBuilder setAp(String ap);

        public abstract BaseBuilder setBdid(String bdid);

        public abstract BaseBuilder setBsid(String bsid);

        public abstract BaseBuilder setCf(String cf);

        public abstract BaseBuilder setCpn(String cpn);
    }
}
