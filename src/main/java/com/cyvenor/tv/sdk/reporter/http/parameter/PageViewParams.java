/*
 * Carries the fields of a page report and turns them into request parameters when combineParams
 * runs. The Builder collects values through chained setters and copies them into a new instance in
 * build. combineParams first lets the parent class write its parameters, then writes the page
 * fields. It then chooses between two report kinds from the stay time: a positive stay time within
 * the limit produces a "stay" report carrying the parsed duration, and anything else produces a
 * "pv" report carrying cid and fpos instead. Values are written as given, including nulls, because
 * this class does not override put.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import app.util2.InfoManager;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class PageViewParams extends CommonReportParams {
    public static final String VALUE_ACT_PV = "pv";
    public static final String VALUE_ACT_STAY = "stay";

    private static final String VALUE_BID_STAY = "3.1.13";
    private static final String VALUE_BID_PV = "3.1.12";
    protected static final String FIELD_ACT = "act";
    private static final String FIELD_CPN = "cpn";
    private static final String FIELD_FPN = "fpn";
    private static final String FIELD_CPID = "cpid";
    private static final String FIELD_COOKIE = "cookie";
    private static final String FIELD_BDID = "bdid";
    private static final String FIELD_CTL = "ctl";
    private static final String FIELD_LOT = "lot";
    private static final String FIELD_FPA = "fpa";
    private static final String FIELD_CMA = "cma";
    private static final String FIELD_FTL = "ftl";
    private static final String FIELD_PT = "pt";
    private static final String FIELD_FPT = "fpt";
    private static final String FIELD_FPID = "fpid";
    private static final String FIELD_BSID = "bsid";
    private static final String FIELD_BID = "bid";
    public static final String FIELD_CID = "cid";
    public static final String FIELD_FPOS = "fpos";
    private static final String FIELD_STAY_TIME = "staytime";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000, which is one day when staytime is counted in milliseconds.
     */
    private static final long STAYTIME_LIMITE = 1000L * 60L * 60L * 24L;
    private static final String FIELD_ACTION_SOURCE_ID = "asid";

    public static final String VALUE_LOT_1 = "1";
    public static final String VALUE_LOT_2 = "2";
    private String asid;
    private String cpn;
    private String fpn;
    private String cpid;
    private String cookie;
    private String bdid;

    private String staytime;

    private String ctl;
    private String lot;
    private String fpa;
    private String cma;
    private String ftl;
    private String pt;
    private String fpt;
    private String fpid;

    private String bsid;
    private String cid;
    private String fpos;

    // Stay times above one day are treated as invalid.
    private long parseStayTime(String stayTime) {
        // Non-numeric input, including null, yields 0, and combineParams reads 0 as a page view.
        // For example "5000" returns 5000, while "90000000" exceeds 86,400,000 and returns 0.
        if (!StringUtils.isNumeric(stayTime)) {
            return 0;
        }
        if (Long.parseLong(staytime) > STAYTIME_LIMITE) {
            return 0;
        }
        return Long.parseLong(staytime);
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Runs first, so the puts below come after whatever the parent writes and can overwrite
        // the same keys.
        super.combineParams();
        put(FIELD_BDID, bdid);
        put(FIELD_BSID, bsid);
        put(FIELD_CMA, cma);
        put(FIELD_COOKIE, cookie);
        put(FIELD_CPID, cpid);
        put(FIELD_CPN, cpn);
        put(FIELD_CTL, ctl);
        put(FIELD_FPA, fpa);
        put(FIELD_FPID, fpid);
        put(FIELD_FPN, fpn);
        put(FIELD_FPT, fpt);
        put(FIELD_FTL, ftl);
        put(FIELD_LOT, lot);
        put(FIELD_PT, pt);
        // asid is only a fallback. When the map already holds a non-empty asid, from the parent's
        // combineParams or an earlier put, the builder value is not written. With no existing
        // entry and asid "12", "12" is written.
        if (StringUtils.isEmpty(((String) get(FIELD_ACTION_SOURCE_ID))) && !StringUtils.isEmpty(asid)) {
            put(FIELD_ACTION_SOURCE_ID, asid);
        }
        // parseStayTime runs before any act or bid put. If it throws, the catch prints the trace
        // and this call writes neither act nor bid.
        try {
            long stayTime = parseStayTime(staytime);
            // Zero covers null, non-numeric and over-limit input, so all of those become page
            // views. For example, staytime "5000" skips this branch and writes act "stay", bid
            // "3.1.13" and staytime 5000 as a long. "90000000" takes this branch and writes "pv"
            // with cid and fpos.
            if (stayTime <= 0) {
                put(FIELD_ACT, VALUE_ACT_PV);
                put(FIELD_BID, VALUE_BID_PV);
                put(FIELD_CID, cid);
                put(FIELD_FPOS, fpos);
            } else {
                put(FIELD_ACT, VALUE_ACT_STAY);
                put(FIELD_BID, VALUE_BID_STAY);
                put(FIELD_STAY_TIME, stayTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Setters only store values and nothing is checked until build and combineParams. Each build
     * makes a new PageViewParams from the builder's current state.
     */
    public static class Builder {
        private String cpn;
        private String fpn;
        private String cpid;
        private String cookie;
        private String bdid;

        private String staytime;

        private String ctl;
        private String lot;
        private String fpa;
        private String cma;
        private String ftl;
        private String pt;
        private String fpt;
        private String fpid;

        private String cid;
        private String bsid;
        private String fpos;
        private String asid;

        public PageViewParams build() {

            PageViewParams params = new PageViewParams();
            params.cpn = cpn;
            // A null fpn is replaced with the device model from InfoManager, while an explicit
            // empty string is kept as is. The replacement is also stored in the builder, so later
            // builds from the same builder reuse it.
            if (fpn == null) {
                InfoManager appInfo = InfoManager.getInstance();
                fpn = appInfo.getDeviceModel();
            }

            params.fpn = fpn;
            params.cpid = cpid;
            params.cookie = cookie;
            params.bdid = bdid;
            params.staytime = staytime;
            params.fpid = fpid;
            params.lot = lot;
            params.fpa = fpa;
            params.cma = cma;
            params.ftl = ftl;
            params.ctl = ctl;
            params.pt = pt;
            params.fpt = fpt;
            params.bdid = bdid;
            params.bsid = bsid;
            params.cid = cid;
            params.fpos = fpos;
            params.asid = asid;
            return params;
        }

        public Builder setAsid(String asid) {
            this.asid = asid;
            return this;
        }

        public Builder setBdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        public Builder setBsid(String bsid) {
            this.bsid = bsid;
            return this;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setCma(String cma) {
            this.cma = cma;
            return this;
        }

        public Builder setCpid(String cpid) {
            this.cpid = cpid;
            return this;
        }

        public Builder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }

        public Builder setCtl(String ctl) {
            this.ctl = ctl;
            return this;
        }

        public Builder setFpa(String fpa) {
            this.fpa = fpa;
            return this;
        }

        public Builder setFpid(String fpid) {
            this.fpid = fpid;
            return this;
        }

        public Builder setFpn(String fpn) {
            this.fpn = fpn;
            return this;
        }

        public Builder setFpos(String fpos) {
            this.fpos = fpos;
            return this;
        }

        public Builder setFpt(String fpt) {
            this.fpt = fpt;
            return this;
        }

        public Builder setLot(String lot) {
            this.lot = lot;
            return this;
        }

        public Builder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        public Builder setStaytime(String staytime) {
            this.staytime = staytime;
            return this;
        }
    }
}
