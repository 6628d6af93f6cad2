/*
 * Builds the parameter set for a recommendation impression report. It has the same shape as the
 * click report but uses act "recshow" and has no hitid or pos fields. The Builder stores fields
 * through chained setters, and build copies them into a new instance through the private
 * constructor. combineParams writes act, bid and each stored field, then calls the parent's
 * combineParams and returns its result. Writes go through the String put overload, which turns
 * null into an empty string, so keys are present even for fields never set.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class RecShowParams extends CommonReportParams {

    private static final String FIELD_ACT = "act";
    private static final String ACT_VALUE = "recshow";

    private static final String FIELD_BID = "bid";
    /**
     * Shares bid "3.1.29" with RecClickParams, so among these fixed values only act tells show and
     * click apart.
     */
    private static final String BID_VALUE = "3.1.29";

    private static final String FIELD_RECVER = "recver";

    private static final String FIELD_REQID = "reqid";
    private static final String FIELD_REGION = "region";
    private static final String FIELD_VID = "vid";

    private static final String FIELD_AP = "ap";
    private static final String FIELD_CID = "cid";
    private static final String FIELD_CPID = "cpid";
    private static final String FIELD_CPN = "cpn";
    private static final String FIELD_RCTYPE = "rctype";
    private static final String FIELD_RCDATA = "rcdata";
    private static final String FIELD_EXT = "ext";

    private String rcdata;

    private String ap;
    private String cid;
    private String cpid;
    private String cpn;
    private String ext;

    private String recver;
    private String region;
    private String reqid;
    private String rctype;
    private String vid;

    private RecShowParams() {
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Subclass fields go in first and the parent's combineParams runs last, so its puts come
        // after these.
        put(FIELD_ACT, ACT_VALUE);
        put(FIELD_BID, BID_VALUE);
        put(FIELD_RECVER, recver);
        put(FIELD_REQID, reqid);
        put(FIELD_REGION, region);
        put(FIELD_RCDATA, rcdata);
        put(FIELD_VID, vid);
        put(FIELD_AP, ap);
        put(FIELD_CID, cid);
        put(FIELD_RCTYPE, rctype);
        put(FIELD_CPID, cpid);
        put(FIELD_CPN, cpn);
        put(FIELD_EXT, ext);
        return super.combineParams();
    }

    @Override
    public Object put(Object key, Object value) {
        // Routes generic puts into the null-to-empty conversion, including any the parent makes
        // through this overload. Non-String arguments fail the cast.
        return put((String) key, (String) value);
    }

    public String put(String key, String value) {
        // For example, a reqid left null is written as reqid="".
        return super.put(key, (value == null) ? "" : value);
    }

    public static class Builder {
        private String rcdata;

        private String ap;
        private String cid;
        private String cpid;
        private String cpn;
        private String ext;

        private String recver;
        private String region;
        private String reqid;
        private String rctype;
        private String vid;

        public Builder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        /**
         * Each build creates an independent instance from the builder's current values.
         */
        public RecShowParams build() {
            RecShowParams recShowParams = new RecShowParams();
            recShowParams.ap = ap;
            recShowParams.cid = cid;
            recShowParams.cpid = cpid;
            recShowParams.cpn = cpn;
            recShowParams.ext = ext;
            recShowParams.rcdata = rcdata;
            recShowParams.rctype = rctype;
            recShowParams.recver = recver;
            recShowParams.region = region;
            recShowParams.reqid = reqid;
            recShowParams.vid = vid;
            return recShowParams;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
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

        public Builder setRcdata(String rcdata) {
            this.rcdata = rcdata;
            return this;
        }

        public Builder setRctype(String rctype) {
            this.rctype = rctype;
            return this;
        }

        public Builder setRecver(String recver) {
            this.recver = recver;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setReqid(String reqid) {
            this.reqid = reqid;
            return this;
        }

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }
    }
}
