/*
 * Builds the parameter set for a recommendation click report. The Builder gathers the click fields
 * through chained setters, and build copies them into a new instance through the private
 * constructor. combineParams writes the fixed act "recclick" and bid plus every stored field, then
 * hands over to the parent's combineParams and returns its result. Both put overloads funnel
 * through the String version, which writes null values as empty strings, so each key written here
 * is present even when its setter was never called.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class RecClickParams extends CommonReportParams {

    private static final String FIELD_ACT = "act";
    private static final String ACT_VALUE = "recclick";

    private static final String FIELD_BID = "bid";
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
    private static final String FIELD_POS = "pos";
    private static final String FIELD_HITID = "hitid";
    private static final String FIELD_RCDATA = "rcdata";
    private static final String FIELD_EXT = "ext";

    private String hitid;
    private String pos;
    private String rcdata;

    private String ap;
    private String cid;
    private String cpid;
    private String cpn;
    private String ext;

    private String rctype;
    private String recver;
    private String region;
    private String reqid;
    private String vid;

    /**
     * Private so that instances are created only through Builder.build.
     */
    private RecClickParams() {
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Fields are written before the parent's combineParams runs, the reverse of the order in
        // PageViewParams, so the parent's puts come after these.
        put(FIELD_ACT, ACT_VALUE);
        put(FIELD_BID, BID_VALUE);
        put(FIELD_HITID, hitid);
        put(FIELD_POS, pos);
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
        return put((String) key,(String) value);
    }

    /**
     * Null becomes "". For example, an unset hitid is written as hitid="" and is neither left out
     * nor stored as null.
     */
    public String put(String key, String value) {
        return super.put(key, (value == null) ? "" : value);
    }

    public static class Builder {
        private String hitid;
        private String pos;
        private String rcdata;

        private String ap;
        private String cid;
        private String cpid;
        private String cpn;
        private String ext;

        private String rctype;
        private String recver;
        private String region;
        private String reqid;
        private String vid;

        public Builder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        /**
         * Copies each builder field into a fresh instance, so later setter calls on the builder do
         * not affect instances already built.
         */
        public RecClickParams build() {
            RecClickParams recClickParams = new RecClickParams();
            recClickParams.hitid = hitid;
            recClickParams.pos = pos;
            recClickParams.ap = ap;
            recClickParams.cid = cid;
            recClickParams.cpid = cpid;
            recClickParams.cpn = cpn;
            recClickParams.ext = ext;
            recClickParams.rcdata = rcdata;
            recClickParams.rctype = rctype;
            recClickParams.recver = recver;
            recClickParams.region = region;
            recClickParams.reqid = reqid;
            recClickParams.vid = vid;
            return recClickParams;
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

        public Builder setHitid(String hitid) {
            this.hitid = hitid;
            return this;
        }

        public Builder setPos(String pos) {
            this.pos = pos;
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
