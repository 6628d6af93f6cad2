/*
 * Carries the fields of a show or click report through the common report parameters. A Builder
 * collects up to seven string values, and the constructor copies them into fields. combineParams
 * lets the superclass add its common parameters first, then puts act, the fixed bid, vmid, mtype,
 * isclick, url, cpid and cpn, and returns itself. Fields left unset on the Builder are still put,
 * with a null value.
 */
package com.cyvenor.tv.channel.report.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

public class VipMsgReportParameter extends CommonReportParams {
    /**
     * Values meant for Builder.act: one for a show event, one for a click.
     */
    public static final String VALUE_ACT_SHOW = "vms"; //展示
    public static final String VALUE_ACT_CLICK = "vmc"; //点击

    /**
     * Values meant for Builder.isclick, as the strings "1" and "0", not booleans.
     */
    public static final String VALUE_CAN_CLICK = "1";  //可以点击
    public static final String VALUE_CAN_NOT_CLICK = "0";  //不可以点击

    /**
     * Keys written by combineParams; each instance holds its own copy.
     */
    private final String FILED_ACT = "act";
    private final String FILED_BID = "bid";
    private final String FILED_VMID = "vmid";
    private final String FILED_MTYPE = "mtype";
    private final String FILED_ISCLICK = "isclick";
    private final String FILED_URL = "url";
    private final String FILED_CPID = "cpid";
    private final String FILED_CPN = "cpn";
    /**
     * Written as bid on every report; the Builder cannot change it.
     */
    private final String VALUE_BID = "3.1.26";

    private String vmid;
    private String act;
    private String mtype;

    private String isclick;
    private String url;
    private String cpid;
    private String cpn;

    /**
     * Copies the builder's values at this moment, so later Builder calls do not change an instance
     * that is already built.
     */
    public VipMsgReportParameter(Builder builder) {
        act = builder.act;
        vmid = builder.vmid;
        mtype = builder.mtype;
        vmid = builder.vmid;

        isclick = builder.isclick;
        url = builder.url;
        cpid = builder.cpid;
        cpn = builder.cpn;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // The superclass fills its common parameters before the report-specific keys are put.
        super.combineParams();
        put(FILED_ACT, act);
        put(FILED_BID, VALUE_BID);
        put(FILED_VMID, vmid);
        put(FILED_MTYPE, mtype);
        put(FILED_ISCLICK, isclick);
        put(FILED_URL, url);
        put(FILED_CPID, cpid);
        put(FILED_CPN, cpn);
        return this;
    }

    /**
     * Each setter returns the same builder for chaining; build may be called more than once, and
     * each call gives a new instance with the current values.
     */
    public static class Builder {
        private String vmid;
        private String act;
        private String mtype;

        private String isclick;
        private String url;
        private String cpid;
        private String cpn;

        public Builder vmid(String vmid) {
            this.vmid = vmid;
            return this;
        }

        public Builder act(String act) {
            this.act = act;
            return this;
        }

        public Builder mtype(String mtype) {
            this.mtype = mtype;
            return this;
        }

        public Builder isclick(String isclick) {
            this.isclick = isclick;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder cpid(String cpid) {
            this.cpid = cpid;
            return this;
        }

        public Builder cpn(String cpn) {
            this.cpn = cpn;
            return this;
        }

        public VipMsgReportParameter build() {
            return new VipMsgReportParameter(this);
        }
    }
}
