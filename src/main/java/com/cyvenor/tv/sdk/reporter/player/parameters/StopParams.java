/*
 * Builds the stop report: shared player fields plus a single td value, with act set to the literal
 * stop and the base bid 3.1.1 left in place. StopParamsBuilder stores td, and build copies it onto
 * a new report before fillParams copies the shared values.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class StopParams extends BasePlayerParams {
    private static final String FIELD_TD = "td";
    /**
     * Passed to put unchanged; an unset td is put as null.
     */
    private String td;

    @Override
    public BaseParameterWrapper combineParams() {
        // Shared fields go first, then act and td.
        super.combineParams();
        put(BasePlayerParams.FIELD_ACT, "stop");
        put(FIELD_TD, td);
        return this;
    }

    public static class StopParamsBuilder extends BaseBuilder {
        private String td;

        public StopParamsBuilder setTd(String td) {
            this.td = td;
            return this;
        }

        /**
         * Each call returns a new report; setter calls made afterwards leave reports already built
         * unchanged.
         */
        public StopParams build() {
            StopParams stopParams = new StopParams();
            stopParams.td = td;
            fillParams(stopParams);
            return stopParams;
        }

        /**
         * The overrides store into the protected BaseBuilder fields that fillParams reads and
         * return this builder typed as StopParamsBuilder, so setTd and build remain reachable in a
         * chain.
         */
        @Override
        public StopParamsBuilder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        @Override
        public StopParamsBuilder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        @Override
        public StopParamsBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        @Override
        public StopParamsBuilder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        @Override
        public StopParamsBuilder setDef(String def) {
            this.def = def;
            return this;
        }

        @Override
        public StopParamsBuilder setSovid(String sovid) {
            this.sovid = sovid;
            return this;
        }

        @Override
        public StopParamsBuilder setPay(String pay) {
            this.pay = pay;
            return this;
        }

        @Override
        public StopParamsBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public StopParamsBuilder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        @Override
        public StopParamsBuilder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        /**
         * setSoplid and setIdx are not part of BaseBuilder, so they can be called only through a
         * StopParamsBuilder reference.
         */
        public StopParamsBuilder setSoplid(String soplid) {
            this.soplid = soplid;
            return this;
        }

        @Override
        public StopParamsBuilder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public StopParamsBuilder setVts(String vts) {
            this.vts = vts;
            return this;
        }

        @Override
        public StopParamsBuilder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        @Override
        public StopParamsBuilder setIstry(String istry) {
            this.istry = istry;
            return this;
        }

        @Override
        public StopParamsBuilder setAp(String ap) {
            this.ap = ap;
            return this;
        }

        public StopParamsBuilder setIdx(String idx) {
            this.idx = idx;
            return this;
        }

        @Override
        public StopParamsBuilder setBdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        @Override
        public StopParamsBuilder setBsid(String bsid) {
            this.bsid = bsid;
            return this;
        }

        @Override
        public StopParamsBuilder setCf(String cf) {
            this.cf = cf;
            return this;
        }

        /**
         * Shared fields that are never set stay null, and fillParams copies them as null.
         */
        @Override
        public StopParamsBuilder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }
    }
}
