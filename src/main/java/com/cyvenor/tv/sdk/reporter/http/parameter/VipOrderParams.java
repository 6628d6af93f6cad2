/*
 * Carries the fields of a VIP entrance or order report and turns them into request parameters in
 * combineParams, after the parent's own parameters. The Builder collects values through chained
 * setters, and build hands itself to the private constructor, which copies each field. The act
 * written is whatever was set with setValue, and callers can use the VALUE_ACT constants for it.
 * bid is taken from UserPayManager's app version when combineParams runs. The unid value is
 * derived from several id fields by getUnid; all other values are written as stored.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import app.userpay.UserPayManager;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class VipOrderParams extends CommonReportParams {

    public static final String VALUE_ACT_ENTRANCE = "vip";
    public static final String VALUE_ACT_ORDER = "order";

    /**
     * Prefix used by getUnid for psid-based ids. For example, psid "5" and opsid "9" give
     * "0_0_5_9".
     */
    private static final String SID_HEAD = "0_0_";
    private static final String UNDER_LINE = "_";

    private static final String FILED_PAGENAME = "pagename";

    private static final String FILED_BID = "bid";
    private static final String FILED_DEF = "def";
    private static final String FILED_ACT = "act";
    private static final String FILED_CLOCATION = "clocation";
    private static final String FILED_ISAD = "isad";
    private static final String FILED_VIPID = "vipid";
    private static final String FILED_FTYPE = "ftype";
    private static final String FILED_ISSCAN = "isscan";
    private static final String FILED_UNID = "unid";
    private static final String FILED_EXPVER = "expver";

    private static final String FILED_P = "p";
    private static final String FILED_PP = "pp";
    private static final String FILED_PP_ACTUAL = "pp_actual";
    private static final String FILED_O = "o";
    private static final String FILED_C = "c";

    private static final String VALUE_ISSCAN = "1";
    private String pagename;
    private String ovid;
    private String oplid;
    private String lcid;
    private String olcid;
    private String actid;

    private String def;
    private String clocation;
    private String isad;
    private String vipid;
    private String ftype;
    private String psid;
    private String opsid;
    private String value;
    private String expver;
    private String proId;
    private String price;
    private String priceActual;
    private String channel;
    private String orderId;

    public static class Builder {
        private String pagename;
        private String ovid;
        private String oplid;
        private String lcid;
        private String olcid;
        private String actid;

        private String def;
        private String clocation;
        private String isad;
        private String vipid;
        private String ftype;
        private String psid;
        private String opsid;
        private String value;
        private String expver;
        private String proId;
        private String price;
        private String priceActual;
        private String channel;
        private String orderId;

        public Builder setFtype(String ftype) {
            this.ftype = ftype;
            return this;
        }

        public Builder setLcid(String lcid) {
            this.lcid = lcid;
            return this;
        }

        public Builder setOlcid(String olcid) {
            this.olcid = olcid;
            return this;
        }

        public Builder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        public Builder setOpsid(String opsid) {
            this.opsid = opsid;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        public Builder setPagename(String pagename) {
            this.pagename = pagename;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setPriceActual(String priceActual) {
            this.priceActual = priceActual;
            return this;
        }

        public Builder setProId(String proId) {
            this.proId = proId;
            return this;
        }

        public Builder setPsid(String psid) {
            this.psid = psid;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setVipid(String vipid) {
            this.vipid = vipid;
            return this;
        }

        public Builder setActid(String actid) {
            this.actid = actid;
            return this;
        }

        public VipOrderParams build() {
            return new VipOrderParams(this);
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setClocation(String clocation) {
            this.clocation = clocation;
            return this;
        }

        public Builder setDef(String def) {
            this.def = def;
            return this;
        }

        public Builder setExpver(String expver) {
            this.expver = expver;
            return this;
        }
    }

    /**
     * Picks one id by precedence. A non-empty actid wins; otherwise ovid gives oplid + "_" + ovid;
     * otherwise lcid is used; otherwise psid gives "0_0_" + psid + "_" + opsid; with none set the
     * result is "". For example, an empty actid with ovid "7" and oplid "3" gives "3_7". Only the
     * leading field of each case is checked, so a null oplid or opsid is joined as the text
     * "null".
     */
    private String getUnid() {
        if (!StringUtils.isStringEmpty(actid)) {
            return actid;
        }
        if (!StringUtils.isStringEmpty(ovid)) {
            return oplid + UNDER_LINE + ovid;
        }
        if (!StringUtils.isStringEmpty(lcid)) {
            return lcid;
        }
        if (!StringUtils.isStringEmpty(psid)) {
            return SID_HEAD + psid + UNDER_LINE + opsid;
        }
        return "";
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Runs first, so the puts below come after the parent's and can overwrite the same keys.
        super.combineParams();
        put(FILED_PAGENAME, pagename);

        // bid is read from UserPayManager at call time and is not stored in the builder, so each
        // report carries the app version current when it is combined.
        put(FILED_BID, UserPayManager.getInstance().getAppVersion());
        put(FILED_DEF, def);
        // act comes from the value field. If setValue was never called, null is passed to put.
        put(FILED_ACT, value);
        put(FILED_CLOCATION, clocation);
        put(FILED_ISAD, isad);
        put(FILED_VIPID, vipid);
        put(FILED_FTYPE, ftype);
        // isscan is always "1" for this report.
        put(FILED_ISSCAN, VALUE_ISSCAN);
        put(FILED_UNID, getUnid());
        put(FILED_EXPVER, expver);

        put(FILED_P, proId);
        put(FILED_PP, price);
        put(FILED_PP_ACTUAL, priceActual);
        put(FILED_O, orderId);
        put(FILED_C, channel);
        return this;
    }

    /**
     * Copies every builder field, so changing the builder afterwards does not affect this
     * instance.
     */
    private VipOrderParams(Builder builder) {
        pagename = builder.pagename;
        ovid = builder.ovid;
        oplid = builder.oplid;
        lcid = builder.lcid;
        olcid = builder.olcid;
        actid = builder.actid;

        def = builder.def;
        clocation = builder.clocation;
        isad = builder.isad;
        vipid = builder.vipid;
        ftype = builder.ftype;
        psid = builder.psid;
        opsid = builder.opsid;
        value = builder.value;
        expver = builder.expver;
        proId = builder.proId;
        price = builder.price;
        priceActual = builder.priceActual;
        channel = builder.channel;
        orderId = builder.orderId;
    }


}
