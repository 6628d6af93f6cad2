/*
 * Builds the heartbeat report: shared player fields plus pflow, cflow and tflow, with act set to
 * the literal heartbeat. There is no act field and no bid override, so each heartbeat carries the
 * base bid 3.1.1. HeartbeatParamsBuilder stores the three values, and build copies them onto a new
 * report before fillParams copies the shared ones.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class HeartbeatParams extends BasePlayerParams {
    private static final String FIELD_PFLOW = "pflow";
    private static final String FIELD_CFLOW = "cflow";
    private static final String FIELD_TFLOW = "tflow";

    /**
     * Passed to put as they are; nothing here parses, adds or checks them, so an unset value is
     * put as null.
     */
    private String pflow;
    private String cflow;
    private String tflow;

    @Override
    public BaseParameterWrapper combineParams() {
        // Shared and common fields are put first, then act and the three values.
        super.combineParams();
        // Written as a literal, unlike the act fields kept by BufferParams and DragParams.
        put(BasePlayerParams.FIELD_ACT, "heartbeat");
        put(FIELD_PFLOW, pflow);
        put(FIELD_CFLOW, cflow);
        put(FIELD_TFLOW, tflow);
        return this;
    }

    public static class HeartbeatParamsBuilder extends BaseBuilder {
        private String pflow;
        private String cflow;
        private String tflow;

        public HeartbeatParamsBuilder setPflow(String pflow) {
            this.pflow = pflow;
            return this;
        }

        public HeartbeatParamsBuilder setCflow(String cflow) {
            this.cflow = cflow;
            return this;
        }

        public HeartbeatParamsBuilder setTflow(String tflow) {
            this.tflow = tflow;
            return this;
        }

        /**
         * Builds a fresh report from the current builder state on each call; the builder can be
         * reused, and later changes do not affect reports already returned.
         */
        public HeartbeatParams build() {
            HeartbeatParams heartbeatParams = new HeartbeatParams();
            heartbeatParams.pflow = pflow;
            heartbeatParams.cflow = cflow;
            heartbeatParams.tflow = tflow;
            fillParams(heartbeatParams);
            return heartbeatParams;
        }

        /**
         * Each override stores one shared value in the protected BaseBuilder field read by
         * fillParams and returns this builder typed as HeartbeatParamsBuilder.
         */
        @Override
        public HeartbeatParamsBuilder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setDef(String def) {
            this.def = def;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setSovid(String sovid) {
            this.sovid = sovid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setPay(String pay) {
            this.pay = pay;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        /**
         * setSoplid and setIdx exist only on the concrete builders, not in BaseBuilder.
         */
        public HeartbeatParamsBuilder setSoplid(String soplid) {
            this.soplid = soplid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setVts(String vts) {
            this.vts = vts;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setIstry(String istry) {
            this.istry = istry;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        public HeartbeatParamsBuilder setIdx(String idx) {
            this.idx = idx;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setBdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setBsid(String bsid) {
            this.bsid = bsid;
            return this;
        }

        @Override
        public HeartbeatParamsBuilder setCf(String cf) {
            this.cf = cf;
            return this;
        }

        /**
         * Any shared field left unset stays null, and fillParams copies it as null.
         */
        @Override
        public HeartbeatParamsBuilder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }
    }
}
